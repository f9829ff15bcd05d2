/*
 * Supplies fresh Compose state starting at 20, the same countdown value ResendOtpClick resets to.
 */
package com.lorrilix.mobileapp.Screen.AppMain.MoreTabScreen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object CountdownValueInitializer : Function0<MutableState<Int>> {
    override fun invoke(): MutableState<Int> {
        return mutableStateOf(20)
    }
}
