/*
 * Supplies a SchedulerProvider by calling the module's providesSchedulerProvider, which takes no
 * inputs, and rejects a null result with NullPointerException.
 */
package com.nortalia.vrp.printservice.di;

import com.nortalia.vrp.printservice.viewmodel.schedulers.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvidesSchedulerProviderFactory implements Factory<SchedulerProvider> {
  private final AppModule module;

  public AppModule_ProvidesSchedulerProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SchedulerProvider get() {
    // Each get() triggers a new module call; any sharing of the result is left to whatever scope
    // wraps this factory.
    return Preconditions.checkNotNull(module.providesSchedulerProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SchedulerProvider> create(AppModule module) {
    return new AppModule_ProvidesSchedulerProviderFactory(module);
  }
}
