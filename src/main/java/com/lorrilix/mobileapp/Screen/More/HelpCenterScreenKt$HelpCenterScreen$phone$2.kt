/*
 * Each call yields a distinct observable Compose MutableState<String>, starting as an empty
 * string.
 */
package com.lorrilix.mobileapp.Screen.More

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object PhoneState : () -> MutableState<String> {

    override fun invoke(): MutableState<String> {
        return mutableStateOf("")
    }
}
