/*
 * Registers MainActivity and ActivationActivity for Android injection, each in its own
 * activity-scoped subcomponent.
 */
package com.nortalia.vrp.printservice.di;

import com.nortalia.vrp.printservice.ActivationActivity;
import com.nortalia.vrp.printservice.MainActivity;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class ActivityBuilder {

    @ActivityScope
    @ContributesAndroidInjector(modules = MainActivityModule.class)
    abstract MainActivity bindMainActivity();

    /**
     * Reuses MainActivityModule, so ActivationActivity receives the same kinds of bindings as
     * MainActivity, though from a separate subcomponent instance.
     */
    @ActivityScope
    @ContributesAndroidInjector(modules = MainActivityModule.class)
    abstract ActivationActivity bindActivationActivity();
}
