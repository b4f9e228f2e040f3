/*
 * Adapts MainActivityModule.providesMvvmDataModel to the Provider interface. It keeps the module
 * and six dependency providers, and on each get it resolves every dependency and passes them to
 * the module method. The constructor only stores references, so nothing in the graph is resolved
 * until get runs. DaggerAppComponent wraps this factory in DoubleCheck, which turns the build on
 * each get into one shared result per subcomponent.
 */
package com.nortalia.vrp.printservice.di;

import android.content.SharedPreferences;

import com.nortalia.vrp.printservice.datamodel.MvvmDataModel;
import com.nortalia.vrp.printservice.datamodel.retrofit.EshopTestRetrofitService;
import com.nortalia.vrp.printservice.datamodel.retrofit.JsonRetrofitService;
import com.nortalia.vrp.printservice.datamodel.retrofit.RetrofitInterceptor;
import com.nortalia.vrp.printservice.posprinter.ModelsFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_ProvidesMvvmDataModelFactory
    implements Factory<MvvmDataModel> {
  private final MainActivityModule module;

  private final Provider<RetrofitInterceptor> interceptorProvider;

  private final Provider<ModelsFactory> modelsFactoryProvider;

  private final Provider<JsonRetrofitService> jsonretrofitserviceProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  /**
   * Supplies the device serial String; in DaggerAppComponent this is providesDeviceSnProvider.
   */
  private final Provider<String> deviceSnProvider;

  private final Provider<EshopTestRetrofitService> etRetrofitServiceProvider;

  /**
   * Stores references only; create does the same and is what the component calls.
   */
  public MainActivityModule_ProvidesMvvmDataModelFactory(
      MainActivityModule module,
      Provider<RetrofitInterceptor> interceptorProvider,
      Provider<ModelsFactory> modelsFactoryProvider,
      Provider<JsonRetrofitService> jsonretrofitserviceProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<String> deviceSnProvider,
      Provider<EshopTestRetrofitService> etRetrofitServiceProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
    this.modelsFactoryProvider = modelsFactoryProvider;
    this.jsonretrofitserviceProvider = jsonretrofitserviceProvider;
    this.preferencesProvider = preferencesProvider;
    this.deviceSnProvider = deviceSnProvider;
    this.etRetrofitServiceProvider = etRetrofitServiceProvider;
  }

  /**
   * Each call asks all six providers in parameter order, so without an outer cache every get
   * builds a new data model. If the module method returns null, checkNotNull throws a
   * NullPointerException carrying the message below.
   */
  @Override
  public MvvmDataModel get() {
    return Preconditions.checkNotNull(
        module.providesMvvmDataModel(
            interceptorProvider.get(),
            modelsFactoryProvider.get(),
            jsonretrofitserviceProvider.get(),
            preferencesProvider.get(),
            deviceSnProvider.get(),
            etRetrofitServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Both activity subcomponents call this, each with its own MainActivityModule and the root
   * component's shared providers.
   */
  public static Factory<MvvmDataModel> create(
      MainActivityModule module,
      Provider<RetrofitInterceptor> interceptorProvider,
      Provider<ModelsFactory> modelsFactoryProvider,
      Provider<JsonRetrofitService> jsonretrofitserviceProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<String> deviceSnProvider,
      Provider<EshopTestRetrofitService> etRetrofitServiceProvider) {
    return new MainActivityModule_ProvidesMvvmDataModelFactory(
        module,
        interceptorProvider,
        modelsFactoryProvider,
        jsonretrofitserviceProvider,
        preferencesProvider,
        deviceSnProvider,
        etRetrofitServiceProvider);
  }
}
