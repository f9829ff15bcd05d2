/*
 * Supplies RazorpayLogsViewModel's key string to Dagger through a single stateless factory; get()
 * delegates to the static provide(), which null-checks KeyModule.provide().
 */
package com.lorrilix.mobileapp.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RazorpayLogsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RazorpayLogsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(RazorpayLogsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: JVM class initialisation builds INSTANCE once, on the first create().
   */
  private static final class InstanceHolder {
    private static final RazorpayLogsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RazorpayLogsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
