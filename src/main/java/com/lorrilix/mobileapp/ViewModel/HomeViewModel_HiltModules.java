/*
 * Registers HomeViewModel for Hilt's view model lookup. KeyModule contributes the class-name
 * string to the key set, and BindsModule binds the injected HomeViewModel into the view model map
 * under that same string.
 */
package com.lorrilix.mobileapp.ViewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HomeViewModel_HiltModules {
  private HomeViewModel_HiltModules() {}

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // Duplicated in @StringKey below; the two strings must be changed together or the set entry
      // will not find its map entry.
      return "com.lorrilix.mobileapp.ViewModel.HomeViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey(value = "com.lorrilix.mobileapp.ViewModel.HomeViewModel")
    public abstract ViewModel binds(HomeViewModel vm);
  }
}
