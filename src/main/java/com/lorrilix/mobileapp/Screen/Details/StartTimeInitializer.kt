/*
 * Singleton function object whose every call creates a fresh Compose Long state holding the
 * current epoch milliseconds.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import java.util.Calendar

internal object StartTimeInitializer: () -> MutableState<Long> {
    override fun invoke(): MutableState<Long> {
        // The clock is read on each invoke, not once when the object loads.
        return mutableStateOf(Calendar.getInstance().timeInMillis)
    }
}
