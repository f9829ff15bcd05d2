/*
 * Exposes the ForgotPasswordViewModelClass key string as a Factory. create() returns a single
 * shared object, and get() forwards to provide(), which null-checks KeyModule.provide().
 */
package com.lorrilix.mobileapp.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ForgotPasswordViewModelClass_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ForgotPasswordViewModelClass_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ForgotPasswordViewModelClass_HiltModules.KeyModule.provide());
  }

  /**
   * The holder keeps INSTANCE from being built until create() first runs, and class initialisation
   * builds it once.
   */
  private static final class InstanceHolder {
    private static final ForgotPasswordViewModelClass_HiltModules_KeyModule_ProvideFactory INSTANCE = new ForgotPasswordViewModelClass_HiltModules_KeyModule_ProvideFactory();
  }
}
