package com.lorrilix.mobileapp;

/**
 * ActivityC implements this, so the activity-level component is what injects SplashActivity.
 */
public interface SplashActivity_GeneratedInjector {
  void injectSplashActivity(SplashActivity splashActivity);
}
