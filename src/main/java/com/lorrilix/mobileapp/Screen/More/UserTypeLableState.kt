/*
 * Works as a function: every call yields a separate MutableState<String>, so two calls never share
 * a value.
 */
package com.lorrilix.mobileapp.Screen.More

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object UserTypeLableState: () -> MutableState<String> {
    override fun invoke(): MutableState<String> {
        return mutableStateOf("")
    }
}
