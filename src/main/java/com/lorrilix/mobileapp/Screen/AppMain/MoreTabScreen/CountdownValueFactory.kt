/*
 * Produces a new mutable state starting at 20 on each call, for use as a state initializer.
 */
package com.lorrilix.mobileapp.Screen.AppMain.MoreTabScreen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object CountdownValueFactory : Function0<MutableState<Int>> {
    override fun invoke(): MutableState<Int> {
        return mutableStateOf(20)
    }
}
