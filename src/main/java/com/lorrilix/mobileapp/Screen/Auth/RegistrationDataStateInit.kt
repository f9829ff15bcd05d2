/*
 * Supplies a fresh Compose MutableState<Boolean> initialised to true on every call.
 */
package com.lorrilix.mobileapp.Screen.Auth

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object RegistrationDataStateInit:()->MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
       return mutableStateOf(true)
    }

}
