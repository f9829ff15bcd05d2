/*
 * Registers SearchViewModel with Hilt's view model factory. KeyModule adds its class name to the
 * set of keys Hilt checks, and BindsModule puts the injected instance into the ViewModel map under
 * that same name, so the two entries must agree.
 */
package com.lorrilix.mobileapp.Screen.RoomDatabaseClass;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SearchViewModel_HiltModules {
  private SearchViewModel_HiltModules() {}

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // Must equal the @StringKey in BindsModule exactly; renaming or moving SearchViewModel means
      // both strings have to change together.
      return "com.lorrilix.mobileapp.Screen.RoomDatabaseClass.SearchViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey(value = "com.lorrilix.mobileapp.Screen.RoomDatabaseClass.SearchViewModel")
    public abstract ViewModel binds(SearchViewModel vm);
  }
}
