/*
 * Dagger factory for the device serial string: each get() fetches the Application from its
 * provider and calls providesDeviceSn. If that yields null, checkNotNull throws
 * NullPointerException, so get() never returns null.
 */
package com.nortalia.vrp.printservice.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvidesDeviceSnFactory implements Factory<String> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvidesDeviceSnFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public String get() {
    return Preconditions.checkNotNull(module.providesDeviceSn(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(AppModule module, Provider<Application> applicationProvider) {
    return new AppModule_ProvidesDeviceSnFactory(module, applicationProvider);
  }
}
