/*
 * Provides PlanViewModel's key string to Dagger; get() and the static provide() return the same
 * null-checked value from KeyModule.
 */
package com.lorrilix.mobileapp.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlanViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PlanViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PlanViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Created once, when create() first touches InstanceHolder; JVM class initialisation makes
     * this thread-safe.
     */
    private static final PlanViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PlanViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
