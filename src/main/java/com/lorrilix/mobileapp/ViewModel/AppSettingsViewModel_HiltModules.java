/*
 * Makes AppSettingsViewModel known to Hilt's view model factory. KeyModule contributes the
 * class-name string to the KeySet-qualified set, while BindsModule maps that same string to the
 * injected instance in the HiltViewModelMap.
 */
package com.lorrilix.mobileapp.ViewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AppSettingsViewModel_HiltModules {
  private AppSettingsViewModel_HiltModules() {}

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // The returned text and the @StringKey value must stay identical, or the set entry and the
      // map entry no longer share a key.
      return "com.lorrilix.mobileapp.ViewModel.AppSettingsViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey(value = "com.lorrilix.mobileapp.ViewModel.AppSettingsViewModel")
    public abstract ViewModel binds(AppSettingsViewModel vm);
  }
}
