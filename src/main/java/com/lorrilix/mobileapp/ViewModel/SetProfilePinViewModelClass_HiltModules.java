/*
 * Registers SetProfilePinViewModelClass with Hilt: KeyModule puts its class name into the string
 * set qualified by HiltViewModelMap.KeySet, and BindsModule binds the view model into the
 * HiltViewModelMap map under that name.
 */
package com.lorrilix.mobileapp.ViewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SetProfilePinViewModelClass_HiltModules {
  private SetProfilePinViewModelClass_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.lorrilix.mobileapp.ViewModel.SetProfilePinViewModelClass";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.lorrilix.mobileapp.ViewModel.SetProfilePinViewModelClass")
    public abstract ViewModel binds(SetProfilePinViewModelClass vm);
  }
}
