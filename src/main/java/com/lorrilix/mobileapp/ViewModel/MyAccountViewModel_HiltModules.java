/*
 * Registers MyAccountViewModel with Hilt: KeyModule contributes its class name to the key set, and
 * BindsModule adds the view model to the map keyed by the same name.
 */
package com.lorrilix.mobileapp.ViewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MyAccountViewModel_HiltModules {
  private MyAccountViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    /**
     * Private constructors here and on the outer class stop these holders from being instantiated;
     * Dagger only uses their static or abstract methods.
     */
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.lorrilix.mobileapp.ViewModel.MyAccountViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.lorrilix.mobileapp.ViewModel.MyAccountViewModel")
    public abstract ViewModel binds(MyAccountViewModel vm);
  }
}
