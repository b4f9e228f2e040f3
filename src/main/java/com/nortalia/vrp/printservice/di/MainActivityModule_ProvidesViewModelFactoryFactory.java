/*
 * Adapts MainActivityModule.providesViewModelFactory to the Provider interface: it holds the
 * module and four dependency providers, and on each get it resolves them and calls the module
 * method. DaggerAppComponent passes in a memoized data model provider, so within one subcomponent
 * every ViewModelFactory made here would wrap the same MvvmDataModel.
 */
package com.nortalia.vrp.printservice.di;

import com.nortalia.vrp.printservice.datamodel.MvvmDataModel;
import com.nortalia.vrp.printservice.posprinter.ModelsFactory;
import com.nortalia.vrp.printservice.viewmodel.ViewModelFactory;
import com.nortalia.vrp.printservice.viewmodel.rxbus.RxBus;
import com.nortalia.vrp.printservice.viewmodel.schedulers.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_ProvidesViewModelFactoryFactory
    implements Factory<ViewModelFactory> {
  private final MainActivityModule module;

  private final Provider<MvvmDataModel> datamodelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<ModelsFactory> modelsFactoryProvider;

  private final Provider<RxBus> rxBusProvider;

  /**
   * Stores references only and resolves nothing, so building the factory creates no data model
   * yet.
   */
  public MainActivityModule_ProvidesViewModelFactoryFactory(
      MainActivityModule module,
      Provider<MvvmDataModel> datamodelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ModelsFactory> modelsFactoryProvider,
      Provider<RxBus> rxBusProvider) {
    this.module = module;
    this.datamodelProvider = datamodelProvider;
    this.schedulerProvider = schedulerProvider;
    this.modelsFactoryProvider = modelsFactoryProvider;
    this.rxBusProvider = rxBusProvider;
  }

  /**
   * Resolves the data model, scheduler, models factory and event bus in that order; a null result
   * from the module method turns into a NullPointerException with the message below.
   */
  @Override
  public ViewModelFactory get() {
    return Preconditions.checkNotNull(
        module.providesViewModelFactory(
            datamodelProvider.get(),
            schedulerProvider.get(),
            modelsFactoryProvider.get(),
            rxBusProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Called once per subcomponent with that subcomponent's own data model provider and the root's
   * shared scheduler, models factory and RxBus providers.
   */
  public static Factory<ViewModelFactory> create(
      MainActivityModule module,
      Provider<MvvmDataModel> datamodelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ModelsFactory> modelsFactoryProvider,
      Provider<RxBus> rxBusProvider) {
    return new MainActivityModule_ProvidesViewModelFactoryFactory(
        module, datamodelProvider, schedulerProvider, modelsFactoryProvider, rxBusProvider);
  }
}
