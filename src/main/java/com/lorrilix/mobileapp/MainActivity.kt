package com.lorrilix.mobileapp

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.provider.Settings
import android.view.OrientationEventListener
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.core.view.WindowCompat
import com.lorrilix.mobileapp.Model.NotificationData
import com.lorrilix.mobileapp.Utils.AppConstant
import com.lorrilix.mobileapp.Utils.FirebaseAnalyticsLogs
import com.lorrilix.mobileapp.Utils.SharedPreferencesManager
import com.lorrilix.mobileapp.Utils.Utils
import com.example.sampleapp.ui.theme.SampleAppTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MainActivity : ComponentActivity() {

    private val TAG: String = "MainActivity"
    private var orientationEventListener: OrientationEventListener? = null

    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content draws behind the system bars, so composables must apply insets themselves.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        FirebaseAnalyticsLogs.screenView("Main")
        Utils.getFireBaseToken()
        // The safe cast yields null when the extra is absent or of another type, so
        // MobileAppScreen must accept null.
        val data = intent.getSerializableExtra("notificationData") as? NotificationData
        // Start locked to portrait (either way up, following the sensor)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT

        setContent {
            SampleAppTheme {
                // Runs on each composition of this block, always before MobileAppScreen reads
                // preferences.
                SharedPreferencesManager.init(this)
                MobileAppScreen(data)
            }
        }

        // Initialize OrientationEventListener
        orientationEventListener = object : OrientationEventListener(this) {
            // Runs on every sensor update. Once auto-rotate is on and the tilt lands in a range,
            // the portrait lock is released and this code never sets it again. ORIENTATION_UNKNOWN
            // (-1, device flat) falls in neither range.
            override fun onOrientationChanged(orientation: Int) {
                // Check if auto-rotate is allowed
                val rotationSetting = Settings.System.getInt(contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0)

                // If the device is tilted towards landscape (40-90 or 300-320 degrees), release the portrait lock
                if (rotationSetting == 1 &&
                    ((orientation in 40..90) || (orientation in 300..320)) &&
                    AppConstant.RESET_ORIENTATION
                ) {
                    // Let the system choose the orientation
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                }
            }
        }

        // Enable the OrientationEventListener
        orientationEventListener?.enable()
    }

    /**
     * Stops the sensor listener, which would otherwise keep firing after the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Disable the OrientationEventListener
        orientationEventListener?.disable()
    }
}
