/*
 * Registers RegistrationViewModel with Hilt: KeyModule contributes the class name to a qualified
 * string set, and BindsModule binds the view model into a qualified map under that name.
 */
package com.lorrilix.mobileapp.ViewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RegistrationViewModel_HiltModules {
  private RegistrationViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // Must equal the @StringKey in BindsModule; if the class is renamed or moved, both strings
      // need updating.
      return "com.lorrilix.mobileapp.ViewModel.RegistrationViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.lorrilix.mobileapp.ViewModel.RegistrationViewModel")
    public abstract ViewModel binds(RegistrationViewModel vm);
  }
}
