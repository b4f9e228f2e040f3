/*
 * Supplies the JsonRetrofitService by taking a Retrofit instance from its provider and passing it
 * to the module's providesJsonRetrofitService, rejecting a null result with NullPointerException.
 */
package com.nortalia.vrp.printservice.di;

import com.nortalia.vrp.printservice.datamodel.retrofit.JsonRetrofitService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvidesJsonRetrofitServiceFactory implements Factory<JsonRetrofitService> {
  private final AppModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvidesJsonRetrofitServiceFactory(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public JsonRetrofitService get() {
    // A fresh provider query and module call on each get(); this class caches nothing itself.
    return Preconditions.checkNotNull(module.providesJsonRetrofitService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<JsonRetrofitService> create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvidesJsonRetrofitServiceFactory(module, retrofitProvider);
  }
}
