/*
 * Registers AddProfileViewModel for Hilt's view model lookup in two parts. KeyModule adds its
 * class-name string to the key set, and BindsModule puts the injected instance into the view model
 * map under that same string.
 */
package com.lorrilix.mobileapp.ViewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AddProfileViewModel_HiltModules {
  private AddProfileViewModel_HiltModules() {}

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // This must match the @StringKey text below character for character; both are literals, so
      // renaming the class means changing both.
      return "com.lorrilix.mobileapp.ViewModel.AddProfileViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey(value = "com.lorrilix.mobileapp.ViewModel.AddProfileViewModel")
    public abstract ViewModel binds(AddProfileViewModel vm);
  }
}
