/*
 * Builds the application's object graph: a root component holds shared providers for preferences,
 * scheduling, the event bus, JSON and HTTP clients, and two per-activity subcomponents inject
 * MainActivity and ActivationActivity. The Builder collects the Application, then the constructor
 * runs initialize once, which wires every provider in dependency order. Most root providers are
 * wrapped in DoubleCheck, so each object is created at most once per component and is shared with
 * the subcomponents through DaggerAppComponent.this. Activities are reached through a
 * DispatchingAndroidInjector keyed by activity class, which the application receives via inject;
 * each entry hands out a new subcomponent builder that seeds the activity, builds an impl and
 * injects its fields.
 */
package com.nortalia.vrp.printservice.di;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;

import com.nortalia.vrp.printservice.ActivationActivity;
import com.nortalia.vrp.printservice.ActivationActivity_MembersInjector;
import com.nortalia.vrp.printservice.MainActivity;
import com.nortalia.vrp.printservice.MainActivity_MembersInjector;
import com.nortalia.vrp.printservice.SmartPeakApplication;
import com.nortalia.vrp.printservice.SmartPeakApplication_MembersInjector;
import com.nortalia.vrp.printservice.datamodel.MvvmDataModel;
import com.nortalia.vrp.printservice.datamodel.retrofit.EshopTestRetrofitService;
import com.nortalia.vrp.printservice.datamodel.retrofit.JsonRetrofitService;
import com.nortalia.vrp.printservice.datamodel.retrofit.RetrofitInterceptor;
import com.nortalia.vrp.printservice.posprinter.ModelsFactory;
import com.nortalia.vrp.printservice.viewmodel.ViewModelFactory;
import com.nortalia.vrp.printservice.viewmodel.rxbus.RxBus;
import com.nortalia.vrp.printservice.viewmodel.schedulers.SchedulerProvider;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * Implements AppComponent by exposing inject for the application and two accessors that return the
 * root's memoized ModelsFactory and SchedulerProvider.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * An InstanceFactory around the Application from the Builder; it returns that same object on
   * every get and feeds the preferences, cache and device serial providers.
   */
  private Provider<Application> applicationProvider;

  private Provider<ModelsFactory> providesModelsFactoryProvider;

  private Provider<SchedulerProvider> providesSchedulerProvider;

  private Provider<RxBus> providesRxBusProvider;

  private Provider<SharedPreferences> providesSharedPreferencesProvider;

  private Provider<RetrofitInterceptor> provideInterceptorProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<Cache> provideOkHttpCacheProvider;

  private Provider<HttpLoggingInterceptor> provideHttpLoggingInterceptorProvider;

  /**
   * Client behind provideRetrofitProvider and so behind JsonRetrofitService, built from the same
   * cache, interceptor and logging interceptor as provideOkHttpClientProvider.
   */
  private Provider<OkHttpClient> provideUnSafeOkHttpClientProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<JsonRetrofitService> providesJsonRetrofitServiceProvider;

  private Provider<String> providesDeviceSnProvider;

  /**
   * Second client made from the same three parts, used only by the Eshop test Retrofit.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Retrofit> provideRetrofitEshopTestProvider;

  private Provider<EshopTestRetrofitService> providesEshoTestRetrofitServiceProvider;

  private Provider<DispatchingAndroidInjector<Activity>>
      dispatchingAndroidInjectorProvider;

  private Provider<ActivityBuilder_BindMainActivity.MainActivitySubcomponent.Builder>
      mainActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuilder_BindActivationActivity.ActivationActivitySubcomponent.Builder>
      activationActivitySubcomponentBuilderProvider;

  /**
   * Maps each injectable activity class to a provider of its injector factory; the dispatcher
   * looks up an activity's class here.
   */
  private Provider<Map<Class<? extends Activity>,
      Provider<AndroidInjector.Factory<? extends Activity>>>>
      mapOfClassOfAndProviderOfFactoryOfProvider;

  /**
   * The MainActivity builder provider seen through the factory type the map needs.
   */
  private Provider<AndroidInjector.Factory<? extends Activity>> bindAndroidInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<? extends Activity>> bindAndroidInjectorFactoryProvider2;

  /**
   * Fills SmartPeakApplication's injected members with the dispatching injector.
   */
  private MembersInjector<SmartPeakApplication> smartPeakApplicationMembersInjector;

  /**
   * Private, so instances only come from Builder.build, which has already checked that the
   * Application is set before initialize reads it.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each create call captures a provider field's current value, so a provider must
   * be assigned before any statement that passes it on; moving the applicationProvider assignment
   * below the SharedPreferences one would hand a null provider to that factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Returns a fresh builder on every get, so each activity injection starts from its own builder
    // and ends with its own subcomponent and its own cached objects.
    this.mainActivitySubcomponentBuilderProvider =
        new dagger.internal.Factory<ActivityBuilder_BindMainActivity.MainActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuilder_BindMainActivity.MainActivitySubcomponent.Builder get() {
            return new MainActivitySubcomponentBuilder();
          }
        };

    // The raw cast bridges the generics: the subcomponent builder is used as an
    // AndroidInjector.Factory, which the map's value type requires.
    this.bindAndroidInjectorFactoryProvider = (Provider) mainActivitySubcomponentBuilderProvider;

    this.activationActivitySubcomponentBuilderProvider =
        new dagger.internal.Factory<ActivityBuilder_BindActivationActivity.ActivationActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuilder_BindActivationActivity.ActivationActivitySubcomponent.Builder get() {
            return new ActivationActivitySubcomponentBuilder();
          }
        };

    this.bindAndroidInjectorFactoryProvider2 =
        (Provider) activationActivitySubcomponentBuilderProvider;

    // A two-entry map. For a MainActivity, the dispatcher finds the MainActivity.class entry,
    // calls get for a new builder, seeds the activity, builds a MainActivitySubcomponentImpl and
    // injects it; a class missing from the map has no entry to use.
    this.mapOfClassOfAndProviderOfFactoryOfProvider =
        MapProviderFactory.<Class<? extends Activity>,
                AndroidInjector.Factory<? extends Activity>>builder(2)
            .put(MainActivity.class, bindAndroidInjectorFactoryProvider)
            .put(ActivationActivity.class, bindAndroidInjectorFactoryProvider2)
            .build();

    // Built from the map provider, so the dispatcher sees both activity entries wired above.
    this.dispatchingAndroidInjectorProvider =
        DispatchingAndroidInjector_Factory.create(mapOfClassOfAndProviderOfFactoryOfProvider);

    this.smartPeakApplicationMembersInjector =
        SmartPeakApplication_MembersInjector.create(dispatchingAndroidInjectorProvider);

    // DoubleCheck memoizes: the first get runs the AppModule factory and later gets return that
    // same ModelsFactory, including gets from the subcomponents.
    this.providesModelsFactoryProvider =
        DoubleCheck.provider(AppModule_ProvidesModelsFactoryFactory.create(builder.appModule));

    this.providesSchedulerProvider =
        DoubleCheck.provider(AppModule_ProvidesSchedulerProviderFactory.create(builder.appModule));

    this.providesRxBusProvider =
        DoubleCheck.provider(AppModule_ProvidesRxBusFactory.create(builder.appModule));

    // Must be set before the preferences, cache and device serial providers, which capture it.
    this.applicationProvider = InstanceFactory.create(builder.application);

    this.providesSharedPreferencesProvider =
        DoubleCheck.provider(
            AppModule_ProvidesSharedPreferencesFactory.create(builder.appModule, applicationProvider));

    this.provideInterceptorProvider =
        DoubleCheck.provider(AppModule_ProvideInterceptorFactory.create(builder.appModule));

    this.provideGsonProvider =
        DoubleCheck.provider(AppModule_ProvideGsonFactory.create(builder.appModule));

    // Memoized, so both OkHttp clients below are built on one shared Cache instance.
    this.provideOkHttpCacheProvider =
        DoubleCheck.provider(
            AppModule_ProvideOkHttpCacheFactory.create(builder.appModule, applicationProvider));

    this.provideHttpLoggingInterceptorProvider =
        DoubleCheck.provider(AppModule_ProvideHttpLoggingInterceptorFactory.create(builder.appModule));

    this.provideUnSafeOkHttpClientProvider =
        DoubleCheck.provider(
            AppModule_ProvideUnSafeOkHttpClientFactory.create(
                builder.appModule,
                provideOkHttpCacheProvider,
                provideInterceptorProvider,
                provideHttpLoggingInterceptorProvider));

    // Combines the shared Gson with provideUnSafeOkHttpClientProvider; JsonRetrofitService is
    // created from this Retrofit.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            AppModule_ProvideRetrofitFactory.create(
                builder.appModule, provideGsonProvider, provideUnSafeOkHttpClientProvider));

    this.providesJsonRetrofitServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvidesJsonRetrofitServiceFactory.create(
                builder.appModule, provideRetrofitProvider));

    // Device serial String derived from the Application, later passed into every MvvmDataModel.
    this.providesDeviceSnProvider =
        DoubleCheck.provider(
            AppModule_ProvidesDeviceSnFactory.create(builder.appModule, applicationProvider));

    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            AppModule_ProvideOkHttpClientFactory.create(
                builder.appModule,
                provideOkHttpCacheProvider,
                provideInterceptorProvider,
                provideHttpLoggingInterceptorProvider));

    // Same Gson as the other Retrofit but the second client, so the two services share
    // serialization and cache yet use separate client instances.
    this.provideRetrofitEshopTestProvider =
        DoubleCheck.provider(
            AppModule_ProvideRetrofitEshopTestFactory.create(
                builder.appModule, provideGsonProvider, provideOkHttpClientProvider));

    this.providesEshoTestRetrofitServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvidesEshoTestRetrofitServiceFactory.create(
                builder.appModule, provideRetrofitEshopTestProvider));
  }

  /**
   * Gives the application its DispatchingAndroidInjector, built from the two-activity map.
   */
  @Override
  public void inject(SmartPeakApplication app) {
    smartPeakApplicationMembersInjector.injectMembers(app);
  }

  /**
   * Returns the same ModelsFactory on every call, because its provider is memoized.
   */
  @Override
  public ModelsFactory providesModelsFactory() {
    return providesModelsFactoryProvider.get();
  }

  @Override
  public SchedulerProvider providesSchedulerProvider() {
    return providesSchedulerProvider.get();
  }

  /**
   * Per-activity graph for ActivationActivity; it has its own cached data model and view model
   * factory while reading shared objects from the enclosing component.
   */
  private final class ActivationActivitySubcomponentImpl
      implements ActivityBuilder_BindActivationActivity.ActivationActivitySubcomponent {
    private MembersInjector<ActivationActivity> activationActivityMembersInjector;

    private Provider<MvvmDataModel> providesMvvmDataModelProvider;

    private Provider<ViewModelFactory> providesViewModelFactoryProvider;

    private ActivationActivitySubcomponentImpl(ActivationActivitySubcomponentBuilder builder) {

      initialize(builder);
    }

    /**
     * The data model is wired before the view model factory, and that before the members injector,
     * since each later step captures the earlier provider.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ActivationActivitySubcomponentBuilder builder) {

      // Memoized per subcomponent: one MvvmDataModel per built subcomponent, made from the root's
      // interceptor, models factory, JSON service, preferences, device serial and Eshop test
      // service.
      this.providesMvvmDataModelProvider =
          DoubleCheck.provider(
              MainActivityModule_ProvidesMvvmDataModelFactory.create(
                  builder.mainActivityModule,
                  DaggerAppComponent.this.provideInterceptorProvider,
                  DaggerAppComponent.this.providesModelsFactoryProvider,
                  DaggerAppComponent.this.providesJsonRetrofitServiceProvider,
                  DaggerAppComponent.this.providesSharedPreferencesProvider,
                  DaggerAppComponent.this.providesDeviceSnProvider,
                  DaggerAppComponent.this.providesEshoTestRetrofitServiceProvider));

      // Takes this subcomponent's data model provider, so the ViewModelFactory and its data model
      // belong to the same activity injection.
      this.providesViewModelFactoryProvider =
          DoubleCheck.provider(
              MainActivityModule_ProvidesViewModelFactoryFactory.create(
                  builder.mainActivityModule,
                  providesMvvmDataModelProvider,
                  DaggerAppComponent.this.providesSchedulerProvider,
                  DaggerAppComponent.this.providesModelsFactoryProvider,
                  DaggerAppComponent.this.providesRxBusProvider));

      // The activity receives the root's RxBus and SharedPreferences plus this subcomponent's
      // ViewModelFactory.
      this.activationActivityMembersInjector =
          ActivationActivity_MembersInjector.create(
              DaggerAppComponent.this.providesRxBusProvider,
              DaggerAppComponent.this.providesSharedPreferencesProvider,
              providesViewModelFactoryProvider);
    }

    @Override
    public void inject(ActivationActivity activity) {
      activationActivityMembersInjector.injectMembers(activity);
    }
  }

  /**
   * Same wiring as the ActivationActivity subcomponent, but it injects MainActivity; each instance
   * holds its own memoized data model and view model factory.
   */
  private final class MainActivitySubcomponentImpl
      implements ActivityBuilder_BindMainActivity.MainActivitySubcomponent {
    private MembersInjector<MainActivity> mainActivityMembersInjector;

    private Provider<MvvmDataModel> providesMvvmDataModelProvider;

    private Provider<ViewModelFactory> providesViewModelFactoryProvider;

    private MainActivitySubcomponentImpl(MainActivitySubcomponentBuilder builder) {

      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MainActivitySubcomponentBuilder builder) {

      // A separate MvvmDataModel from the one in any other subcomponent, built from the same
      // shared root providers.
      this.providesMvvmDataModelProvider =
          DoubleCheck.provider(
              MainActivityModule_ProvidesMvvmDataModelFactory.create(
                  builder.mainActivityModule,
                  DaggerAppComponent.this.provideInterceptorProvider,
                  DaggerAppComponent.this.providesModelsFactoryProvider,
                  DaggerAppComponent.this.providesJsonRetrofitServiceProvider,
                  DaggerAppComponent.this.providesSharedPreferencesProvider,
                  DaggerAppComponent.this.providesDeviceSnProvider,
                  DaggerAppComponent.this.providesEshoTestRetrofitServiceProvider));

      this.providesViewModelFactoryProvider =
          DoubleCheck.provider(
              MainActivityModule_ProvidesViewModelFactoryFactory.create(
                  builder.mainActivityModule,
                  providesMvvmDataModelProvider,
                  DaggerAppComponent.this.providesSchedulerProvider,
                  DaggerAppComponent.this.providesModelsFactoryProvider,
                  DaggerAppComponent.this.providesRxBusProvider));

      // Shared RxBus and SharedPreferences come from the root; the ViewModelFactory is this
      // subcomponent's own.
      this.mainActivityMembersInjector =
          MainActivity_MembersInjector.create(
              DaggerAppComponent.this.providesRxBusProvider,
              DaggerAppComponent.this.providesSharedPreferencesProvider,
              providesViewModelFactoryProvider);
    }

    @Override
    public void inject(MainActivity activity) {
      mainActivityMembersInjector.injectMembers(activity);
    }
  }

  /**
   * Collects inputs for the root component; only the Application can be set from outside.
   */
  private static final class Builder implements AppComponent.Builder {
    private AppModule appModule;

    private Application application;

    @Override
    public AppComponent build() {
      // No setter for appModule exists here, so build always creates a default AppModule.
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // The Application is required; building without it throws IllegalStateException naming the
      // Application class.
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    @Override
    public Builder application(Application application) {
      // Rejects null at once with a NullPointerException, so build never sees a half-set value.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }
  }

  /**
   * An inner, non-static class, so build can create an impl bound to this root component's
   * providers.
   */
  private final class MainActivitySubcomponentBuilder
      extends ActivityBuilder_BindMainActivity.MainActivitySubcomponent.Builder {
    private MainActivityModule mainActivityModule;

    private MainActivity seedInstance;

    @Override
    public ActivityBuilder_BindMainActivity.MainActivitySubcomponent build() {
      // Defaults the module when none was set, as the root Builder does for AppModule.
      if (mainActivityModule == null) {
        this.mainActivityModule = new MainActivityModule();
      }
      // build fails with IllegalStateException unless seedInstance was called first.
      if (seedInstance == null) {
        throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
      }
      return new MainActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MainActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }
  }

  /**
   * Uses MainActivityModule as well, so both activities get the same kinds of data model and view
   * model factory.
   */
  private final class ActivationActivitySubcomponentBuilder
      extends ActivityBuilder_BindActivationActivity.ActivationActivitySubcomponent.Builder {
    private MainActivityModule mainActivityModule;

    private ActivationActivity seedInstance;

    @Override
    public ActivityBuilder_BindActivationActivity.ActivationActivitySubcomponent build() {
      if (mainActivityModule == null) {
        this.mainActivityModule = new MainActivityModule();
      }
      if (seedInstance == null) {
        // Same rule as the MainActivity builder: seedInstance must come before build.
        throw new IllegalStateException(ActivationActivity.class.getCanonicalName() + " must be set");
      }
      return new ActivationActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ActivationActivity arg0) {
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }
  }
}
