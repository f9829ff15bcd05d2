/*
 * Registers ResetPasswordViewModel with Hilt: KeyModule adds its class name to the string set
 * qualified by HiltViewModelMap.KeySet, and BindsModule adds the view model to the
 * HiltViewModelMap map under the same key.
 */
package com.lorrilix.mobileapp.ViewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ResetPasswordViewModel_HiltModules {
  private ResetPasswordViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.lorrilix.mobileapp.ViewModel.ResetPasswordViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key and the KeyModule string must stay identical, so that the set entry and the map
     * entry refer to one class.
     */
    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.lorrilix.mobileapp.ViewModel.ResetPasswordViewModel")
    public abstract ViewModel binds(ResetPasswordViewModel vm);
  }
}
