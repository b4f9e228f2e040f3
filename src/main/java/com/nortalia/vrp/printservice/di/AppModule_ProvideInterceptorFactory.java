/*
 * Dagger factory returning module.provideInterceptor() on each get(). Two calls give two
 * interceptors, so redirecting works only if every client receives the same cached one.
 */
package com.nortalia.vrp.printservice.di;

import com.nortalia.vrp.printservice.datamodel.retrofit.RetrofitInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideInterceptorFactory implements Factory<RetrofitInterceptor> {
  private final AppModule module;

  public AppModule_ProvideInterceptorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public RetrofitInterceptor get() {
    return Preconditions.checkNotNull(module.provideInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RetrofitInterceptor> create(AppModule module) {
    return new AppModule_ProvideInterceptorFactory(module);
  }
}
