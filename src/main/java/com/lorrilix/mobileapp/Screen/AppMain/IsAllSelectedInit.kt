/*
 * Each call produces a new MutableState holding false, so the select-all flag starts unset.
 */
package com.lorrilix.mobileapp.Screen.AppMain

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object IsAllSelectedInit : () -> MutableState<Boolean> {
    override fun invoke() = mutableStateOf(false)
}
