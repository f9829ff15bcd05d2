/*
 * Decrements a Compose counter once per second until zero, then flags the timer as stopped and
 * expired; cancelling the coroutine during a delay skips those flags.
 */
package com.lorrilix.mobileapp.Screen.AppMain.MoreTabScreen

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.delay

internal class CountdownTimer(
    private val countdownValue: MutableState<Int>,
    private val isCountdownRunning: MutableState<Boolean>,
    private val isTimerExpired: MutableState<Boolean>
) {
    suspend fun countdown() {
        // Starting at 20 takes about 20 seconds; zero or below expires at once.
        while (countdownValue.value > 0) {
            delay(1000L)
            var i = countdownValue.value
            countdownValue.value = i - 1
        }
        isCountdownRunning.value = false
        isTimerExpired.value = true
    }
}
