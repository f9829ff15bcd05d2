/*
 * Registers LoginOtpVerifyViewModel with Hilt's view model lookup: KeyModule adds its class name
 * to a qualified string set, and BindsModule puts the view model into a map under that same
 * string.
 */
package com.lorrilix.mobileapp.ViewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LoginOtpVerifyViewModel_HiltModules {
  private LoginOtpVerifyViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // Must match the @StringKey in BindsModule exactly; renaming or moving the class means
      // changing both.
      return "com.lorrilix.mobileapp.ViewModel.LoginOtpVerifyViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.lorrilix.mobileapp.ViewModel.LoginOtpVerifyViewModel")
    public abstract ViewModel binds(LoginOtpVerifyViewModel vm);
  }
}
