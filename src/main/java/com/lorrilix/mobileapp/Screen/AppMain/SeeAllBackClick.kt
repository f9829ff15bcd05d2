/*
 * Click action that sets the captured flag to true and never resets it.
 */
package com.lorrilix.mobileapp.Screen.AppMain

import androidx.compose.runtime.MutableState

class SeeAllBackClick(private val isBackPressed: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        isBackPressed.value = true
    }
}
