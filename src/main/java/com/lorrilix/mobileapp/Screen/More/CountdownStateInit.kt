/*
 * Creates a new Compose state holder that starts at 20, and each call to invoke returns a separate
 * holder.
 */
package com.lorrilix.mobileapp.Screen.More

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object CountdownStateInit : () -> MutableState<Int> {
    override fun invoke(): MutableState<Int> {
        return mutableStateOf(20)
    }
}
