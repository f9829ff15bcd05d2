/*
 * Singleton function object whose every call creates a fresh Compose String state starting empty.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object ScreenStateInitializer: () -> MutableState<String> {
    override fun invoke(): MutableState<String> {
        return mutableStateOf("")
    }
}
