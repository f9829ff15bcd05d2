package com.lorrilix.mobileapp

import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.WindowManager
import androidx.activity.compose.setContent
import com.lorrilix.mobileapp.Model.NotificationData
import com.lorrilix.mobileapp.Network.WifiService
import com.lorrilix.mobileapp.Utils.FirebaseAnalyticsLogs
import com.lorrilix.mobileapp.Utils.SharedPreferencesManager
import com.lorrilix.mobileapp.Utils.Utils
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.example.sampleapp.ui.theme.SampleAppTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity() {
    private val TAG = "SplashActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_LAYOUT_NO_LIMITS lets the splash content draw under the system bars.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
        )
        setupServices()
        // Stays empty if reading the default preferences throws, which skips the copy below.
        var sessionId = ""
        try {
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
            sessionId = sharedPreferences.getString("session_id", "").toString()
        } catch (ex: Exception) {
            Log.e("TAG", "onCreate: $ex")
        }
        // Initialised before saveSavedString is used below.
        SharedPreferencesManager.init(this) // Init preferences manager
        Utils.getFireBaseToken()
        FirebaseAnalyticsLogs.init(this)
        FirebaseAnalyticsLogs.screenView("Splash")
        val i = this.intent
        var assetType: String? = i.getStringExtra("asset_type")
        var assetCode: String? = i.getStringExtra("asset_code")

        var notification: NotificationData? = null
        var mSharedViewModel: SharedViewModel = SharedViewModel()
        // Copies the session id into SharedPreferencesManager, skipping empty values and the
        // literal text "null" in any case.
        if (sessionId.isNotEmpty() && !sessionId.equals("null", ignoreCase = true)) {
            SharedPreferencesManager.saveSavedString("session_id", sessionId)
        }
        var data: Uri? = if (intent?.data != null) {
            intent.data
        } else {
            null
        }
        // A deep link yields NotificationData from the URI host and the first path segment, which
        // is null when the path is empty.
        if (data != null) {
            var host = data.host // deeplink host
            var segments: List<String>? = data.pathSegments
            notification = NotificationData(
                null, null, segments?.elementAtOrNull(0), host
            )
        }
        // Checked after the deep link, so when both are present the asset type and code replace
        // it.
        if (assetType != null && assetType.isNotEmpty()) {
            notification = NotificationData(
                assetType, assetCode, null, null
            )
        }
        setContent {
            SampleAppTheme {
                SplashScreen(notification, mSharedViewModel)
            }
        }
    }

    private fun setupServices() {
        // Wi-fi service
        WifiService.getInstance().initializeWithApplicationContext(this)
    }
}
