/*
 * Supplies a new Compose boolean state starting at true; each invoke builds a separate state
 * object, never shared.
 */
package com.lorrilix.mobileapp.Screen.AppMain

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/* Important InitializationSearchScreen value*/
object SearchScreenGetDataFromDatabaseInit: () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(true)
    }
}
