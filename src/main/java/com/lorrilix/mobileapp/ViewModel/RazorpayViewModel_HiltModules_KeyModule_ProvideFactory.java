/*
 * Returns RazorpayViewModel's key string for Dagger; create() hands out one shared instance, since
 * the factory keeps no state.
 */
package com.lorrilix.mobileapp.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RazorpayViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RazorpayViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // the key set never receives a null.
    return Preconditions.checkNotNullFromProvides(RazorpayViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final RazorpayViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RazorpayViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
