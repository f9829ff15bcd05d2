/*
 * Locks the screen in landscape in three steps: it sets the shared isScreenLocked state to true,
 * clears the global RESET_ORIENTATION flag, and asks the activity for sensor landscape, which lets
 * the device turn between both landscape directions.
 */
package com.lorrilix.mobileapp.Screen.Details

import android.app.Activity
import android.content.pm.ActivityInfo
import androidx.compose.runtime.MutableState
import com.lorrilix.mobileapp.Utils.AppConstant

internal class LockScreenAction(private val activity: Activity, private val isScreenLocked: MutableState<Boolean>) : ()->Unit{
    override fun invoke() {
        isScreenLocked.value = true
        AppConstant.RESET_ORIENTATION = false
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    }
}
