package com.lorrilix.mobileapp;

import dagger.hilt.internal.UnsafeCasts;

/** Base class that MainActivity extends itself, standing where Hilt's Gradle plugin would put it. */
public abstract class Hilt_MainActivity extends HiltEntryActivity {
  @Override
  protected void injectActivity() {
    // Safe only because MainActivity is the one class extending this base.
    ((MainActivity_GeneratedInjector) this.generatedComponent()).injectMainActivity(UnsafeCasts.<MainActivity>unsafeCast(this));
  }
}
