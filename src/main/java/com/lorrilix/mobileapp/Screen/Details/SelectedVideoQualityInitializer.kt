/*
 * Singleton function object whose every call creates a fresh primitive-backed Compose Int state
 * starting at -1.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

internal object SelectedVideoQualityInitializer: () -> MutableIntState {
    override fun invoke(): MutableIntState {
        return mutableIntStateOf(-1)
    }
}
