/*
 * Singleton function object whose every call creates a fresh Compose nullable String state
 * starting at null.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object VideoPlayUrlInitializer: () -> MutableState<String?> {
    override fun invoke(): MutableState<String?> {
        return mutableStateOf(null)
    }
}
