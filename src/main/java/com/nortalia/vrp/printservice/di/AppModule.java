/*
 * Provides the app-wide singletons: preferences, event bus, schedulers, Gson and the networking
 * stack. Two OkHttp clients share one cache, one RetrofitInterceptor and one logging interceptor.
 * The client named "safe" is built directly, and the client named "unsafe" is derived from it. The
 * licence Retrofit uses the client named "unsafe", and the download Retrofit uses the client named
 * "safe". Each Retrofit is built by the same helper with Gson and RxJava2 adapters and then turned
 * into its service interface. Because the interceptor is a single shared instance, one
 * setInterceptor call redirects both servers.
 */
package com.nortalia.vrp.printservice.di;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.nortalia.vrp.printservice.datamodel.retrofit.EshopTestRetrofitService;
import com.nortalia.vrp.printservice.datamodel.retrofit.JsonRetrofitService;
import com.nortalia.vrp.printservice.datamodel.retrofit.RetrofitInterceptor;
import com.nortalia.vrp.printservice.posprinter.ModelsFactory;
import com.nortalia.vrp.printservice.posprinter.ModelsFactoryImpl;
import com.nortalia.vrp.printservice.viewmodel.rxbus.RxBus;
import com.nortalia.vrp.printservice.viewmodel.schedulers.SchedulerProvider;

import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.inject.Named;
import javax.inject.Singleton;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import dagger.Module;
import dagger.Provides;
import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Application-wide bindings. The two base URLs are the app's server settings; the stand-ins in
 * stubs/ listen there on this machine.
 */
@Module
public class AppModule {
    /** Licence server (JsonRetrofitService). */
    public static final String LICENCE_BASE_URL = "http://localhost:8081/";
    /** App download server (EshopTestRetrofitService). */
    public static final String ESHOP_TEST_BASE_URL = "http://localhost:8082/";

    @Provides @Singleton
    ModelsFactory providesModelsFactory() {
        return new ModelsFactoryImpl();
    }

    @Provides @Singleton
    SchedulerProvider providesSchedulerProvider() {
        return new SchedulerProvider();
    }

    @Provides @Singleton
    RxBus providesRxBus() {
        return new RxBus();
    }

    @Provides @Singleton
    SharedPreferences providesSharedPreferences(Application application) {
        // The default preferences file is the one MainActivity reads "btaddress" from and the one
        // tests read back through PreferenceManager.
        return PreferenceManager.getDefaultSharedPreferences(application);
    }

    @Provides @Singleton
    RetrofitInterceptor provideInterceptor() {
        // Singleton so both clients hold the same instance; with two instances, setInterceptor
        // would redirect only one client.
        return new RetrofitInterceptor();
    }

    @Provides @Singleton
    Gson provideGson() {
        return new Gson();
    }

    @Provides @Singleton
    Cache provideOkHttpCache(Application application) {
        // 10 * 1024 * 1024 = 10,485,760 bytes of response cache under the app's cache directory,
        // shared by both clients.
        return new Cache(application.getCacheDir(), 10 * 1024 * 1024);
    }

    @Provides @Singleton
    HttpLoggingInterceptor provideHttpLoggingInterceptor() {
        // BASIC logs each request line and response status with size and timing, but no headers or
        // bodies.
        return new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC);
    }

    @Provides @Singleton @Named("safe")
    OkHttpClient provideOkHttpClient(Cache cache, RetrofitInterceptor interceptor, HttpLoggingInterceptor interceptorLogging) {
        // Application interceptors run in the order added, so the logging interceptor already sees
        // the rewritten host.
        return new OkHttpClient.Builder()
                .cache(cache)
                .addInterceptor(interceptor)
                .addInterceptor(interceptorLogging)
                .build();
    }

    /**
     * Like provideOkHttpClient, but it accepts any server certificate and host name.
     */
    @Provides @Singleton @Named("unsafe")
    OkHttpClient provideUnSafeOkHttpClient(Cache cache, RetrofitInterceptor interceptor, HttpLoggingInterceptor interceptorLogging) {
        try {
            X509TrustManager trustAll = new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[]{};
                }
            };
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustAll}, new SecureRandom());
            return provideOkHttpClient(cache, interceptor, interceptorLogging).newBuilder()
                    .sslSocketFactory(sslContext.getSocketFactory(), trustAll)
                    .hostnameVerifier((hostname, session) -> true)
                    .build();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Provides @Singleton @Named("licence")
    Retrofit provideRetrofit(Gson gson, @Named("unsafe") OkHttpClient okHttpClient) {
        // Licence requests start at LICENCE_BASE_URL unless the interceptor has been given another
        // target.
        return retrofit(LICENCE_BASE_URL, gson, okHttpClient);
    }

    @Provides @Singleton
    JsonRetrofitService providesJsonRetrofitService(@Named("licence") Retrofit retrofit) {
        return retrofit.create(JsonRetrofitService.class);
    }

    /**
     * The device's serial number, sent with the licence request.
     */
    @Provides @Singleton @Named("deviceSn")
    String providesDeviceSn(Application application) {
        return Build.SERIAL;
    }

    @Provides @Singleton @Named("eshopTest")
    Retrofit provideRetrofitEshopTest(Gson gson, @Named("safe") OkHttpClient okHttpClient) {
        return retrofit(ESHOP_TEST_BASE_URL, gson, okHttpClient);
    }

    private static Retrofit retrofit(String baseUrl, Gson gson, OkHttpClient okHttpClient) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();
    }

    @Provides @Singleton
    EshopTestRetrofitService providesEshoTestRetrofitService(@Named("eshopTest") Retrofit retrofit) {
        return retrofit.create(EshopTestRetrofitService.class);
    }
}
