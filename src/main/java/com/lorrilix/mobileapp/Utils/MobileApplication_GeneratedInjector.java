/*
 * Declares the single hook that injects dependencies into a MobileApplication instance.
 */
package com.lorrilix.mobileapp.Utils;

public interface MobileApplication_GeneratedInjector {
  void injectMobileApplication(MobileApplication mobileApplication);
}
