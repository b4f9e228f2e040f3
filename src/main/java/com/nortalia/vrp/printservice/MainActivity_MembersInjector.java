/*
 * Fills the three injected fields of MainActivity, rxBus, mPrefs and mViewModelFactory, from
 * Dagger providers. The constructor or create only keeps the providers, so no dependency is
 * resolved until an injection call. injectMembers throws NullPointerException for a null target
 * and then calls get on each provider once, in that field order. The static inject methods each
 * assign one field from its provider without checking the target for null.
 */
package com.nortalia.vrp.printservice;

import android.content.SharedPreferences;

import com.nortalia.vrp.printservice.viewmodel.ViewModelFactory;
import com.nortalia.vrp.printservice.viewmodel.rxbus.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<SharedPreferences> mPrefsProvider;

  private final Provider<ViewModelFactory> mViewModelFactoryProvider;

  public MainActivity_MembersInjector(Provider<RxBus> rxBusProvider,
      Provider<SharedPreferences> mPrefsProvider,
      Provider<ViewModelFactory> mViewModelFactoryProvider) {
    this.rxBusProvider = rxBusProvider;
    this.mPrefsProvider = mPrefsProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<RxBus> rxBusProvider,
      Provider<SharedPreferences> mPrefsProvider,
      Provider<ViewModelFactory> mViewModelFactoryProvider) {
    return new MainActivity_MembersInjector(rxBusProvider, mPrefsProvider, mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Checked before any provider is touched, so a null target never triggers dependency creation.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.rxBus = rxBusProvider.get();
    instance.mPrefs = mPrefsProvider.get();
    instance.mViewModelFactory = mViewModelFactoryProvider.get();
  }

  /**
   * Lets a single field be injected on its own; callers must pass a non-null instance.
   */
  public static void injectRxBus(MainActivity instance, Provider<RxBus> rxBusProvider) {
    instance.rxBus = rxBusProvider.get();
  }

  public static void injectMPrefs(MainActivity instance, Provider<SharedPreferences> mPrefsProvider) {
    instance.mPrefs = mPrefsProvider.get();
  }

  public static void injectMViewModelFactory(MainActivity instance,
      Provider<ViewModelFactory> mViewModelFactoryProvider) {
    instance.mViewModelFactory = mViewModelFactoryProvider.get();
  }
}
