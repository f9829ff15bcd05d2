/*
 * Singleton function object whose every call creates a fresh Compose state holding an empty
 * read-only string list.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object VideoQualityListInitializer: () -> MutableState<List<String>> {
    override fun invoke(): MutableState<List<String>> {
        // The list is read-only, so readers see a change only when a new list is assigned.
        return mutableStateOf(emptyList())
    }
}
