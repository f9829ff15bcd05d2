package com.lorrilix.mobileapp.Screen.AppMain.MoreTabScreen

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Suspends for 5 s, so cancelling the calling coroutine earlier leaves the message showing.
 */
suspend fun clearResendMessageAfterDelay(resendMessage: MutableState<Boolean>) {
    delay(5000) // Wait for 5 seconds
    resendMessage.value = false // Hide the resend message
}
