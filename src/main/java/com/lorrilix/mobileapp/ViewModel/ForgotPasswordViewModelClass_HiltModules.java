/*
 * Enrols ForgotPasswordViewModelClass in Hilt's view model lookup. KeyModule adds the class-name
 * string to the KeySet-qualified set, and BindsModule maps that identical string to the injected
 * instance in HiltViewModelMap.
 */
package com.lorrilix.mobileapp.ViewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ForgotPasswordViewModelClass_HiltModules {
  private ForgotPasswordViewModelClass_HiltModules() {}

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // This literal is repeated in @StringKey below; a class rename needs both occurrences
      // updated to keep the set and the map aligned.
      return "com.lorrilix.mobileapp.ViewModel.ForgotPasswordViewModelClass";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey(value = "com.lorrilix.mobileapp.ViewModel.ForgotPasswordViewModelClass")
    public abstract ViewModel binds(ForgotPasswordViewModelClass vm);
  }
}
