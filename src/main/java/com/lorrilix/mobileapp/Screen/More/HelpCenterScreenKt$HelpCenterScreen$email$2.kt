/*
 * Each call returns a new Compose MutableState<String> whose initial value is the empty string.
 */
package com.lorrilix.mobileapp.Screen.More

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object EmailState : () -> MutableState<String> {

    override fun invoke(): MutableState<String> {
        return mutableStateOf("")
    }
}
