package com.lorrilix.mobileapp;

import dagger.hilt.internal.UnsafeCasts;

/** Base class that SplashActivity extends itself, standing where Hilt's Gradle plugin would put it. */
public abstract class Hilt_SplashActivity extends HiltEntryActivity {
  @Override
  protected void injectActivity() {
    // Safe only because SplashActivity is the one class extending this base.
    ((SplashActivity_GeneratedInjector) this.generatedComponent()).injectSplashActivity(UnsafeCasts.<SplashActivity>unsafeCast(this));
  }
}
