package com.lorrilix.mobileapp.Component

import android.content.Context
import android.speech.SpeechRecognizer

/**
 * Holds the screen's SpeechRecognizer; destroy() releases it when the screen leaves composition.
 */
class SpeechRecognizerHelper(context: Context) {
    private val speechRecognizer: SpeechRecognizer = SpeechRecognizer.createSpeechRecognizer(context)

    fun destroy() {
        speechRecognizer.destroy()
    }
}
