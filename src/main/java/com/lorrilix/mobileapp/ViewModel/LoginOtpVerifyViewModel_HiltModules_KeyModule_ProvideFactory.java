/*
 * Supplies the LoginOtpVerifyViewModel key string to Dagger through one shared, stateless factory
 * whose get() and static provide() return the same value.
 */
package com.lorrilix.mobileapp.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginOtpVerifyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LoginOtpVerifyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if the module method ever returns null.
    return Preconditions.checkNotNullFromProvides(LoginOtpVerifyViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Class initialisation on the first create() builds INSTANCE once, without explicit locking.
   */
  private static final class InstanceHolder {
    private static final LoginOtpVerifyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LoginOtpVerifyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
