/*
 * Factory lambda that creates a new Compose MutableState<Boolean> starting at false on each call.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object MutableBooleanStateFactory : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
