/*
 * Destroys the speech recognizer helper when the owning disposable effect leaves composition or
 * restarts.
 */
package com.lorrilix.mobileapp.Screen.AppMain

import androidx.compose.runtime.DisposableEffectResult

import com.lorrilix.mobileapp.Component.SpeechRecognizerHelper

private class SpeechRecognizerDisposable(
    private val speechRecognizerHelper: SpeechRecognizerHelper
) : DisposableEffectResult {
    override fun dispose() {
        speechRecognizerHelper.destroy()
    }
}
