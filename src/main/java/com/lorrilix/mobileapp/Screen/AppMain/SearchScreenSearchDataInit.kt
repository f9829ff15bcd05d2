/*
 * Returns a newly made Compose boolean state holding false; repeated calls give independent
 * states, not one instance.
 */
package com.lorrilix.mobileapp.Screen.AppMain

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/* Important InitializationSearchScreen value*/
object SearchScreenSearchDataInit: () ->  MutableState<Boolean>{
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
