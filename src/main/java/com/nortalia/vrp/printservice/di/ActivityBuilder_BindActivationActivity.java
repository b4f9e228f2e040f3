/*
 * Declares the subcomponent that injects ActivationActivity. It then adds the subcomponent's
 * builder to the map of injector factories keyed by activity class, where Android injection looks
 * up the factory for a given activity.
 */
package com.nortalia.vrp.printservice.di;

import android.app.Activity;

import com.nortalia.vrp.printservice.ActivationActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = ActivityBuilder_BindActivationActivity.ActivationActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindActivationActivity {
    /**
     * Private, because the module is used only through its abstract binding declarations.
     */
    private ActivityBuilder_BindActivationActivity() {
    }

    /**
     * The subcomponent builder is an AndroidInjector.Factory and is bound under the
     * ActivationActivity.class key; a second entry with the same key would be a duplicate map
     * binding.
     */
    @Binds
    @IntoMap
    @ActivityKey(ActivationActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(ActivityBuilder_BindActivationActivity.ActivationActivitySubcomponent.Builder builder);

    @Subcomponent(
        modules = {MainActivityModule.class}
    )
    public interface ActivationActivitySubcomponent extends AndroidInjector<ActivationActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ActivationActivity> {
        }
    }
}
