/*
 * Assigns MvvmViewModel's package-private SharedPreferences field from a Provider, the Dagger
 * pattern for @Inject fields. Both injectMembers and the static injectMPrefs call get() on the
 * provider at each injection. Only injectMembers rejects a null instance with an explicit message.
 */
package com.nortalia.vrp.printservice.viewmodel;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class MvvmViewModel_MembersInjector implements MembersInjector<MvvmViewModel> {
  private final Provider<SharedPreferences> mPrefsProvider;

  public MvvmViewModel_MembersInjector(Provider<SharedPreferences> mPrefsProvider) {
    this.mPrefsProvider = mPrefsProvider;
  }

  public static MembersInjector<MvvmViewModel> create(
      Provider<SharedPreferences> mPrefsProvider) {
    return new MvvmViewModel_MembersInjector(mPrefsProvider);
  }

  @Override
  public void injectMembers(MvvmViewModel instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.mPrefs = mPrefsProvider.get();
  }

  public static void injectMPrefs(MvvmViewModel instance,
      Provider<SharedPreferences> mPrefsProvider) {
    instance.mPrefs = mPrefsProvider.get();
  }
}
