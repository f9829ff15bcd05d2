/*
 * Registers RazorpayViewModel with Hilt: KeyModule puts the class name into the
 * HiltViewModelMap.KeySet string set, and BindsModule places the view model in the
 * HiltViewModelMap map under that same string.
 */
package com.lorrilix.mobileapp.ViewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RazorpayViewModel_HiltModules {
  private RazorpayViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.lorrilix.mobileapp.ViewModel.RazorpayViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * No body is needed; Dagger maps this entry to its existing RazorpayViewModel binding.
     */
    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.lorrilix.mobileapp.ViewModel.RazorpayViewModel")
    public abstract ViewModel binds(RazorpayViewModel vm);
  }
}
