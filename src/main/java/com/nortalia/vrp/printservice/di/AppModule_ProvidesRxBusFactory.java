/*
 * Dagger factory calling providesRxBus() on each get(). Each call makes a separate bus, so senders
 * and subscribers meet only if they get a cached instance.
 */
package com.nortalia.vrp.printservice.di;

import com.nortalia.vrp.printservice.viewmodel.rxbus.RxBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvidesRxBusFactory implements Factory<RxBus> {
  private final AppModule module;

  public AppModule_ProvidesRxBusFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public RxBus get() {
    return Preconditions.checkNotNull(module.providesRxBus(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RxBus> create(AppModule module) {
    return new AppModule_ProvidesRxBusFactory(module);
  }
}
