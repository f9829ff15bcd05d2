/*
 * Supplies a new Compose mutable state starting at 10 each time it is invoked.
 */
package com.lorrilix.mobileapp.Screen.Auth

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object CountdownStateInitializer : () -> MutableState<Int> {
    override fun invoke(): MutableState<Int> {
        return mutableStateOf(10)
    }
}
