package com.lorrilix.mobileapp.Component

import android.content.Context
import android.content.Intent
import android.speech.RecognizerIntent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult

/**
 * Starts the system speech recognizer for free-form speech. The spoken text comes back through the
 * launcher as RecognizerIntent.EXTRA_RESULTS.
 */
fun AskSpeechInput(context: Context, launcher: ManagedActivityResultLauncher<Intent, ActivityResult>) {
    val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
        putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        // Tells the recognizer which app is asking.
        putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, context.packageName)
    }
    launcher.launch(intent)
}
