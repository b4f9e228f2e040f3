/*
 * Supplies an OkHttpClient by pulling a cache, a RetrofitInterceptor and a logging interceptor
 * from their providers and handing them to the module's provideOkHttpClient. This class keeps no
 * result, so every get() asks the providers and the module again. A null from the module becomes a
 * NullPointerException with a fixed message.
 */
package com.nortalia.vrp.printservice.di;

import com.nortalia.vrp.printservice.datamodel.retrofit.RetrofitInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final AppModule module;

  private final Provider<Cache> cacheProvider;

  private final Provider<RetrofitInterceptor> interceptorProvider;

  private final Provider<HttpLoggingInterceptor> interceptorLoggingProvider;

  public AppModule_ProvideOkHttpClientFactory(AppModule module, Provider<Cache> cacheProvider,
      Provider<RetrofitInterceptor> interceptorProvider,
      Provider<HttpLoggingInterceptor> interceptorLoggingProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.interceptorProvider = interceptorProvider;
    this.interceptorLoggingProvider = interceptorLoggingProvider;
  }

  @Override
  public OkHttpClient get() {
    // Arguments are evaluated left to right, so the cache provider is queried before the two
    // interceptor providers.
    return Preconditions.checkNotNull(module.provideOkHttpClient(cacheProvider.get(), interceptorProvider.get(), interceptorLoggingProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  // Wraps the module and the three providers without calling any of them; the work happens only in
  // get().
  public static Factory<OkHttpClient> create(AppModule module, Provider<Cache> cacheProvider,
      Provider<RetrofitInterceptor> interceptorProvider,
      Provider<HttpLoggingInterceptor> interceptorLoggingProvider) {
    return new AppModule_ProvideOkHttpClientFactory(module, cacheProvider, interceptorProvider, interceptorLoggingProvider);
  }

  /**
   * Proxies {@link AppModule#provideOkHttpClient(Cache, RetrofitInterceptor, HttpLoggingInterceptor)}.
   */
  public static OkHttpClient proxyProvideOkHttpClient(AppModule instance, Cache cache,
      RetrofitInterceptor interceptor, HttpLoggingInterceptor interceptorLogging) {
    // Calls the module directly with values the caller supplies, skipping both the providers and
    // the null check.
    return instance.provideOkHttpClient(cache, interceptor, interceptorLogging);
  }
}
