/*
 * Provides the GetAvatarViewModel key string through a shared Factory object; get() and provide()
 * both return KeyModule.provide()'s value once it passes the null check.
 */
package com.lorrilix.mobileapp.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GetAvatarViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GetAvatarViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(GetAvatarViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Lazy singleton holder: the object is created on first access and only once.
   */
  private static final class InstanceHolder {
    private static final GetAvatarViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GetAvatarViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
