/*
 * Supplies the EshopTestRetrofitService by taking a Retrofit instance from its provider and
 * passing it to the module's providesEshoTestRetrofitService. A null result raises
 * NullPointerException.
 */
package com.nortalia.vrp.printservice.di;

import com.nortalia.vrp.printservice.datamodel.retrofit.EshopTestRetrofitService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvidesEshoTestRetrofitServiceFactory implements Factory<EshopTestRetrofitService> {
  private final AppModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvidesEshoTestRetrofitServiceFactory(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public EshopTestRetrofitService get() {
    // Queries the Retrofit provider on every call; any reuse of the Retrofit instance depends on
    // how that provider is bound.
    return Preconditions.checkNotNull(module.providesEshoTestRetrofitService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EshopTestRetrofitService> create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvidesEshoTestRetrofitServiceFactory(module, retrofitProvider);
  }
}
