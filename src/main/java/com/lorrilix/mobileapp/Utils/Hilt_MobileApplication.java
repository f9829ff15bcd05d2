package com.lorrilix.mobileapp.Utils;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class that MobileApplication extends itself, standing where Hilt's Gradle plugin would put
 * it. It holds the root component (SingletonC), which activities reach through getApplication(),
 * and injects MobileApplication in onCreate.
 */
public abstract class Hilt_MobileApplication extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  // The component is built on the first generatedComponent() call, not when the application is
  // constructed.
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerMobileApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_MobileApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      injected = true;
      // Safe only because MobileApplication is the one class extending this base.
      ((MobileApplication_GeneratedInjector) generatedComponent()).injectMobileApplication(UnsafeCasts.<MobileApplication>unsafeCast(this));
    }
  }
}
