/*
 * Yields the LiveTvDetailViewModel key string through a shared Factory instance; get() and
 * provide() both return the null-checked value of KeyModule.provide().
 */
package com.lorrilix.mobileapp.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LiveTvDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LiveTvDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(LiveTvDetailViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * This holder delays creating INSTANCE until create() first reads it, and the JVM creates it
   * only once.
   */
  private static final class InstanceHolder {
    private static final LiveTvDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LiveTvDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
