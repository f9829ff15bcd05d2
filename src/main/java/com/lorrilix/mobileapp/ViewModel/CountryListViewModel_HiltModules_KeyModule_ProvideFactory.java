/*
 * Factory that yields the CountryListViewModel key string. Callers get one shared instance from
 * create(), and get() and provide() both return the null-checked result of KeyModule.provide().
 */
package com.lorrilix.mobileapp.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CountryListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CountryListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CountryListViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is built only when create() first loads this nested class.
   */
  private static final class InstanceHolder {
    private static final CountryListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CountryListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
