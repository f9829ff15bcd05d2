/*
 * Gives back a new Compose state holder that starts at 10 each time the object is invoked.
 */
package com.lorrilix.mobileapp.Screen.Profile

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object CountdownValueState : () -> MutableState<Int> {
    override fun invoke(): MutableState<Int> {
        return mutableStateOf(10)
    }
}
