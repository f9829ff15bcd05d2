/*
 * Registers CouponViewModel with Hilt's view model machinery. KeyModule places its class-name
 * string in the key set, and BindsModule binds the injected instance into the view model map under
 * that string.
 */
package com.lorrilix.mobileapp.ViewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CouponViewModel_HiltModules {
  private CouponViewModel_HiltModules() {}

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // Must equal the @StringKey literal below exactly, because both sides are matched by this
      // text.
      return "com.lorrilix.mobileapp.ViewModel.CouponViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey(value = "com.lorrilix.mobileapp.ViewModel.CouponViewModel")
    public abstract ViewModel binds(CouponViewModel vm);
  }
}
