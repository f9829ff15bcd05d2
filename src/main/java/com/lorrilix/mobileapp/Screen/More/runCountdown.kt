package com.lorrilix.mobileapp.Screen.More

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Ticks once a second, so 20 ends after about 20 seconds; zero or less ends at once.
 */
suspend fun runCountdown(countdownValue: MutableState<Int>, isCountdownRunning: MutableState<Boolean>, isTimerExpired: MutableState<Boolean>) {
    while (countdownValue.value > 0) {
        delay(1000L) // Wait for 1 second
        countdownValue.value -= 1 // Decrement the countdown value
    }
    // Countdown has finished
    isCountdownRunning.value = false // Reset the countdown running status
    isTimerExpired.value = true // Set the timer expired status
}
