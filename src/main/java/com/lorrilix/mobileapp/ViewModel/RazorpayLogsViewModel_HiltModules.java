/*
 * Registers RazorpayLogsViewModel with Hilt's view model lookup: KeyModule feeds its class name
 * into the qualified key set, and BindsModule feeds the view model into the qualified map under
 * that name.
 */
package com.lorrilix.mobileapp.ViewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RazorpayLogsViewModel_HiltModules {
  private RazorpayLogsViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.lorrilix.mobileapp.ViewModel.RazorpayLogsViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.lorrilix.mobileapp.ViewModel.RazorpayLogsViewModel")
    public abstract ViewModel binds(RazorpayLogsViewModel vm);
  }
}
