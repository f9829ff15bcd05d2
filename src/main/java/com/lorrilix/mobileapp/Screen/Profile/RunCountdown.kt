/*
 * Counts a state value down by one each second until it reaches zero, then marks the countdown
 * stopped and the timer expired.
 */
package com.lorrilix.mobileapp.Screen.Profile

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.delay

suspend fun runCountdown(
    countdownValue: MutableState<Int>,
    isCountdownRunning: MutableState<Boolean>,
    isTimerExpired: MutableState<Boolean>
) {
    // A start value of zero or less expires at once.
    while (countdownValue.value > 0) {
        delay(1000L) // Wait for 1 second
        countdownValue.value = countdownValue.value - 1
    }
    // Countdown finished
    isCountdownRunning.value = false
    isTimerExpired.value = true
}
