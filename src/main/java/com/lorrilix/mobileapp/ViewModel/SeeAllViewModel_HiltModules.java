/*
 * Registers SeeAllViewModel with Hilt: KeyModule adds its class name to the key set, and
 * BindsModule binds the view model into the map under the same name.
 */
package com.lorrilix.mobileapp.ViewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SeeAllViewModel_HiltModules {
  private SeeAllViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // Keep this identical to the @StringKey below; the two bindings are tied together only by
      // this text.
      return "com.lorrilix.mobileapp.ViewModel.SeeAllViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.lorrilix.mobileapp.ViewModel.SeeAllViewModel")
    public abstract ViewModel binds(SeeAllViewModel vm);
  }
}
