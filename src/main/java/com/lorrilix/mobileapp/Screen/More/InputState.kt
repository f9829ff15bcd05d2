/*
 * Each call to invoke builds a new Compose MutableState<String>, so callers never share state
 * through this object.
 */
package com.lorrilix.mobileapp.Screen.More

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object InputState: () -> MutableState<String> {
    override fun invoke(): MutableState<String> {
        return mutableStateOf("")
    }
}
