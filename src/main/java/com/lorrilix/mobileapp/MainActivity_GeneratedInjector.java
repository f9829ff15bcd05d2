package com.lorrilix.mobileapp;

/**
 * ActivityC implements this, so the activity-level component is what injects MainActivity.
 */
public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
