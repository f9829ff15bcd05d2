/*
 * Lists HelpCenterViewModel in Hilt's view model registry. KeyModule puts its fully qualified name
 * into the key set, and BindsModule places the injected instance in the view model map under that
 * name.
 */
package com.lorrilix.mobileapp.ViewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HelpCenterViewModel_HiltModules {
  private HelpCenterViewModel_HiltModules() {}

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // Keep this text equal to the @StringKey value below; both are literals and are not derived
      // from the class itself.
      return "com.lorrilix.mobileapp.ViewModel.HelpCenterViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey(value = "com.lorrilix.mobileapp.ViewModel.HelpCenterViewModel")
    public abstract ViewModel binds(HelpCenterViewModel vm);
  }
}
