/*
 * Creates a new Compose string state starting empty; each invocation returns a separate instance
 * for the old-password text.
 */
package com.lorrilix.mobileapp.Screen.AppMain.MoreTabScreen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object OldPasswordInitializer : () -> MutableState<String> {

    override fun invoke(): MutableState<String> {
        return mutableStateOf("")
    }
}
