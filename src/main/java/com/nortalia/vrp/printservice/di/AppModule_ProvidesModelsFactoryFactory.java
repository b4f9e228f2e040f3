/*
 * Supplies a ModelsFactory by calling the module's providesModelsFactory, which takes no inputs,
 * and rejects a null result with NullPointerException.
 */
package com.nortalia.vrp.printservice.di;

import com.nortalia.vrp.printservice.posprinter.ModelsFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvidesModelsFactoryFactory implements Factory<ModelsFactory> {
  private final AppModule module;

  public AppModule_ProvidesModelsFactoryFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ModelsFactory get() {
    // Calls the module anew on each get(); this class stores nothing but the module.
    return Preconditions.checkNotNull(module.providesModelsFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ModelsFactory> create(AppModule module) {
    return new AppModule_ProvidesModelsFactoryFactory(module);
  }
}
