/*
 * Calling the object returns a new Compose Boolean state set to false, so callers never share one
 * flag.
 */
package com.lorrilix.mobileapp.Screen.AppMain

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object IsWatchlistLoaded : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
