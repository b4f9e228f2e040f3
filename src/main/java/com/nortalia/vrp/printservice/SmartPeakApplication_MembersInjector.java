/*
 * Injects the DispatchingAndroidInjector for activities into SmartPeakApplication.
 * dagger.android's AndroidInjection.inject(activity) obtains its injector through the application,
 * so this field must be set before any activity calls it. injectMembers checks for null and
 * assigns the field from its provider; the static method does the same assignment without the
 * check.
 */
package com.nortalia.vrp.printservice;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Keeps NullAway from flagging the injected field as uninitialized, since it is set by injection
 * after construction.
 */
@SuppressWarnings("NullAway.Init")
public final class SmartPeakApplication_MembersInjector implements MembersInjector<SmartPeakApplication> {
  private final Provider<DispatchingAndroidInjector<Activity>> activityDispatchingAndroidInjectorProvider;

  public SmartPeakApplication_MembersInjector(Provider<DispatchingAndroidInjector<Activity>> activityDispatchingAndroidInjectorProvider) {
    this.activityDispatchingAndroidInjectorProvider = activityDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<SmartPeakApplication> create(Provider<DispatchingAndroidInjector<Activity>> activityDispatchingAndroidInjectorProvider) {
    return new SmartPeakApplication_MembersInjector(activityDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(SmartPeakApplication instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called once per injection, so the application holds a single injector instance.
    instance.activityDispatchingAndroidInjector = activityDispatchingAndroidInjectorProvider.get();
  }

  public static void injectActivityDispatchingAndroidInjector(SmartPeakApplication instance,
      Provider<DispatchingAndroidInjector<Activity>> activityDispatchingAndroidInjectorProvider) {
    instance.activityDispatchingAndroidInjector = activityDispatchingAndroidInjectorProvider.get();
  }
}
