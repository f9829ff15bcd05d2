/*
 * Requests microphone permission when invoked, and starts speech input only if the observed grant
 * state is already true.
 */
package com.lorrilix.mobileapp.Screen.AppMain

import android.Manifest
import android.content.Context
import android.content.Intent

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.State

import com.lorrilix.mobileapp.Component.AskSpeechInput

private class AudioPermissionAction(
    private val audioPermissionRequester: ManagedActivityResultLauncher<String, Boolean>,
    private val context: Context,
    private val speechResultLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val isAudioPermissionGrantedState: State<Boolean>
) : () -> Unit {
    override fun invoke() {
        audioPermissionRequester.launch(Manifest.permission.RECORD_AUDIO)
        // The permission result arrives later, so this check sees the state at call time; a grant
        // from this very request only counts on a later invoke.
        if (isAudioPermissionGrantedState.value) AskSpeechInput(context, speechResultLauncher)
    }
}
