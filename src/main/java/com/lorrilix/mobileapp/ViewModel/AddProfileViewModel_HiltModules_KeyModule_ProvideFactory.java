/*
 * Hands the injector the AddProfileViewModel key string through one shared factory object; get()
 * and provide() both return KeyModule.provide()'s value after a null check.
 */
package com.lorrilix.mobileapp.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddProfileViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AddProfileViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AddProfileViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class defers building INSTANCE until create() first touches it, and the JVM
   * initialises it exactly once.
   */
  private static final class InstanceHolder {
    private static final AddProfileViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddProfileViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
