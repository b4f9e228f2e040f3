/*
 * Supplies an OkHttpClient from the module's provideUnSafeOkHttpClient, fed with a cache, a
 * RetrofitInterceptor and a logging interceptor taken from their providers. It keeps no result, so
 * each get() queries the providers and calls the module anew. A null return becomes a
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
public final class AppModule_ProvideUnSafeOkHttpClientFactory implements Factory<OkHttpClient> {
  private final AppModule module;

  private final Provider<Cache> cacheProvider;

  private final Provider<RetrofitInterceptor> interceptorProvider;

  private final Provider<HttpLoggingInterceptor> interceptorLoggingProvider;

  public AppModule_ProvideUnSafeOkHttpClientFactory(AppModule module,
      Provider<Cache> cacheProvider, Provider<RetrofitInterceptor> interceptorProvider,
      Provider<HttpLoggingInterceptor> interceptorLoggingProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.interceptorProvider = interceptorProvider;
    this.interceptorLoggingProvider = interceptorLoggingProvider;
  }

  @Override
  public OkHttpClient get() {
    // Arguments are evaluated left to right: the cache first, then the RetrofitInterceptor, then
    // the logging interceptor.
    return Preconditions.checkNotNull(module.provideUnSafeOkHttpClient(cacheProvider.get(), interceptorProvider.get(), interceptorLoggingProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  // Only stores its arguments; no provider or module method runs until get().
  public static Factory<OkHttpClient> create(AppModule module, Provider<Cache> cacheProvider,
      Provider<RetrofitInterceptor> interceptorProvider,
      Provider<HttpLoggingInterceptor> interceptorLoggingProvider) {
    return new AppModule_ProvideUnSafeOkHttpClientFactory(module, cacheProvider, interceptorProvider, interceptorLoggingProvider);
  }

  /**
   * Proxies {@link AppModule#provideUnSafeOkHttpClient(Cache, RetrofitInterceptor, HttpLoggingInterceptor)}.
   */
  public static OkHttpClient proxyProvideUnSafeOkHttpClient(AppModule instance, Cache cache,
      RetrofitInterceptor interceptor, HttpLoggingInterceptor interceptorLogging) {
    // Calls the module straight away with values the caller passes in, so the providers and the
    // null check are bypassed.
    return instance.provideUnSafeOkHttpClient(cache, interceptor, interceptorLogging);
  }
}
