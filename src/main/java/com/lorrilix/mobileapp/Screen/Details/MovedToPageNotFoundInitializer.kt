/*
 * Singleton function object whose every call creates a fresh Compose Boolean state starting at
 * false.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object MovedToPageNotFoundInitializer: () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
