/*
 * Forces landscape on the activity, clears the global RESET_ORIENTATION flag and marks the screen
 * state as landscape.
 */
package com.lorrilix.mobileapp.Screen.Details

import android.app.Activity
import android.content.pm.ActivityInfo

import androidx.compose.runtime.MutableState

import com.lorrilix.mobileapp.Utils.AppConstant

class LiveTvResetOrientationAction(
    private val activity: Activity,
    private val isScreenLandscape: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        reset()
    }

    private fun reset() {
        AppConstant.RESET_ORIENTATION = false
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        // Set here without waiting for the rotation to take effect.
        isScreenLandscape.value = true
    }
}
