package com.lorrilix.mobileapp.Utils

import com.google.firebase.FirebaseApp
import dagger.hilt.android.HiltAndroidApp

/**
 * The Hilt application (the manifest's android:name). Hilt_MobileApplication holds the root
 * component that MobileApplication_HiltComponents describes and injects this class in onCreate;
 * preferences, analytics and the network watcher are started by SplashActivity.
 */
@HiltAndroidApp
class MobileApplication : Hilt_MobileApplication() {
    override fun onCreate() {
        super.onCreate()
        // The default FirebaseApp (google_app_id settings) that Utils.getFireBaseToken() needs
        FirebaseApp.initializeApp(this)
    }
}
