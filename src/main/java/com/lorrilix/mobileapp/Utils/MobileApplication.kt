package com.lorrilix.mobileapp.Utils

import dagger.hilt.android.HiltAndroidApp

/**
 * The Hilt application (the manifest's android:name). Hilt_MobileApplication holds the root
 * component that MobileApplication_HiltComponents describes and injects this class in onCreate;
 * preferences, Firebase and the network watcher are started by SplashActivity.
 */
@HiltAndroidApp
class MobileApplication : Hilt_MobileApplication()
