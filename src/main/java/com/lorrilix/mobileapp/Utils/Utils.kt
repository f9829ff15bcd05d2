package com.lorrilix.mobileapp.Utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.util.Log
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import com.google.firebase.messaging.FirebaseMessaging
import java.util.Locale

/**
 * Device, build, language, push-token and player helpers used across the app.
 */
object Utils {

    private const val TAG = "Utils"

    /**
     * Asks Firebase Messaging for this device's push token and saves it under "firebaseToken",
     * where the registration and login calls read it. A failed request leaves the saved value as
     * it was.
     */
    fun getFireBaseToken() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Log.w(TAG, "Fetching FCM registration token failed", task.exception)
                return@addOnCompleteListener
            }
            SharedPreferencesManager.saveSavedString("firebaseToken", task.result)
        }
    }

    /**
     * Applies the saved language ("language", written when the user picks one) to the app's
     * resources and to AppConstant.LANGUAGE, which the API calls send. Without a saved one the
     * current AppConstant.LANGUAGE is applied.
     */
    fun changeAppLanguage(context: Context) {
        val language = SharedPreferencesManager.getSavedString("language", AppConstant.LANGUAGE)!!
        AppConstant.LANGUAGE = language
        val locale = Locale(language)
        Locale.setDefault(locale)
        val resources = context.resources
        val configuration = resources.configuration
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    /**
     * The device's ANDROID_ID.
     */
    @SuppressLint("HardwareIds")
    fun getDeviceId(context: Context): String? {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    fun getOsVersion(): String? {
        return Build.VERSION.RELEASE
    }

    /**
     * The app's versionName, e.g. "1.0.3".
     */
    fun getBuildVersion(context: Context): String {
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }

    /**
     * Applies the quality at index quality of videoQualityList. An entry with a number in it
     * ("720p") caps the video height at that number; any other entry ("Auto") lifts the cap.
     */
    fun changeQuality(trackSelector: DefaultTrackSelector, quality: Int, videoQualityList: List<String>) {
        val height = videoQualityList[quality].filter { it.isDigit() }.toIntOrNull()
        val parameters = trackSelector.buildUponParameters()
        if (height == null) {
            parameters.clearVideoSizeConstraints()
        } else {
            parameters.setMaxVideoSize(Int.MAX_VALUE, height)
        }
        trackSelector.setParameters(parameters)
    }

    /**
     * The asset's languages and genres as one line, e.g. "Hindi, English | News".
     */
    fun getAssetText(languages: List<String?>?, genre: List<String?>?): String {
        return listOfNotNull(
            languages?.filterNotNull()?.joinToString(", ")?.takeIf { it.isNotEmpty() },
            genre?.filterNotNull()?.joinToString(", ")?.takeIf { it.isNotEmpty() }
        ).joinToString(" | ")
    }
}
