/*
 * A suspending function object that clears the shared resend-message flag after a wait, so it must
 * be called from a coroutine. Cancelling that coroutine during the delay leaves the flag set.
 */
package com.lorrilix.mobileapp.Screen.AppMain.MoreTabScreen

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Hides the resend message again after five seconds
class ResendMessageReset(
    private val resendMessageState: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(5000)
        resendMessageState.value = false
    }
}
