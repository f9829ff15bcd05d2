/*
 * Makes LiveTvDetailViewModel available to Hilt's view model factory. KeyModule adds its
 * class-name string to the key set, and BindsModule maps the same string to the injected instance
 * in the view model map.
 */
package com.lorrilix.mobileapp.ViewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LiveTvDetailViewModel_HiltModules {
  private LiveTvDetailViewModel_HiltModules() {}

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // Must match the @StringKey text below exactly; a class rename needs both literals updated,
      // because neither is tied to the class reference.
      return "com.lorrilix.mobileapp.ViewModel.LiveTvDetailViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey(value = "com.lorrilix.mobileapp.ViewModel.LiveTvDetailViewModel")
    public abstract ViewModel binds(LiveTvDetailViewModel vm);
  }
}
