/*
 * Fills the three injected fields of ActivationActivity from Dagger providers. The constructor or
 * create only stores the providers, and nothing is looked up until injection. injectMembers
 * rejects null and then calls get on each provider once, assigning rxBus, mPrefs and
 * mViewModelFactory in turn. The static inject methods set a single field from its provider.
 * Whether repeated injections receive the same objects depends on how each provider is bound.
 */
package com.nortalia.vrp.printservice;

import android.content.SharedPreferences;

import com.nortalia.vrp.printservice.viewmodel.ViewModelFactory;
import com.nortalia.vrp.printservice.viewmodel.rxbus.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivationActivity_MembersInjector implements MembersInjector<ActivationActivity> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<SharedPreferences> mPrefsProvider;

  private final Provider<ViewModelFactory> mViewModelFactoryProvider;

  /**
   * Providers are stored rather than resolved here, so each dependency is created or fetched only
   * when injectMembers runs.
   */
  public ActivationActivity_MembersInjector(Provider<RxBus> rxBusProvider,
      Provider<SharedPreferences> mPrefsProvider,
      Provider<ViewModelFactory> mViewModelFactoryProvider) {
    this.rxBusProvider = rxBusProvider;
    this.mPrefsProvider = mPrefsProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<ActivationActivity> create(Provider<RxBus> rxBusProvider,
      Provider<SharedPreferences> mPrefsProvider,
      Provider<ViewModelFactory> mViewModelFactoryProvider) {
    return new ActivationActivity_MembersInjector(rxBusProvider, mPrefsProvider, mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ActivationActivity instance) {
    // Fails fast with a clear message before any provider is called, so no dependency is built for
    // a null target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.rxBus = rxBusProvider.get();
    instance.mPrefs = mPrefsProvider.get();
    instance.mViewModelFactory = mViewModelFactoryProvider.get();
  }

  /**
   * Each static helper assigns one field without a null check on instance, which lets a single
   * field be injected on its own.
   */
  public static void injectRxBus(ActivationActivity instance, Provider<RxBus> rxBusProvider) {
    instance.rxBus = rxBusProvider.get();
  }

  public static void injectMPrefs(ActivationActivity instance, Provider<SharedPreferences> mPrefsProvider) {
    instance.mPrefs = mPrefsProvider.get();
  }

  public static void injectMViewModelFactory(ActivationActivity instance,
      Provider<ViewModelFactory> mViewModelFactoryProvider) {
    instance.mViewModelFactory = mViewModelFactoryProvider.get();
  }
}
