package com.lorrilix.mobileapp.Screen.AppMain.MoreTabScreen

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.delay

/**
 * Counts down once per second until zero, then marks the timer as expired.
 */

    internal suspend fun countdownTimer(
        countdownValue: MutableState<Int>,
        isCountdownRunning: MutableState<Boolean>,
        isTimerExpired: MutableState<Boolean>
    ) {
        // A start value of zero or below skips the loop but still marks the timer expired.
        while (countdownValue.value > 0) {
            delay(1000L)
            countdownValue.value--
        }
        isCountdownRunning.value = false
        isTimerExpired.value =true
    }
