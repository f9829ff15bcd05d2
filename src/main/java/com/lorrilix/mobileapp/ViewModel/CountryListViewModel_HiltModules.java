/*
 * Hooks CountryListViewModel into Hilt's view model lookup. KeyModule contributes the class-name
 * string to the key set, and BindsModule files the injected instance in the view model map under
 * the same key.
 */
package com.lorrilix.mobileapp.ViewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CountryListViewModel_HiltModules {
  private CountryListViewModel_HiltModules() {}

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // Keep this literal equal to the @StringKey value below; a mismatch would leave the key set
      // pointing at no map entry.
      return "com.lorrilix.mobileapp.ViewModel.CountryListViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey(value = "com.lorrilix.mobileapp.ViewModel.CountryListViewModel")
    public abstract ViewModel binds(CountryListViewModel vm);
  }
}
