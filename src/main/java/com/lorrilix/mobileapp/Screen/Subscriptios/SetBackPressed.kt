/*
 * Click callback that sets the given boolean state to true; repeated clicks leave it true.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.runtime.MutableState

internal class SetBackPressed(
    private val isBackPressed: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isBackPressed.value = true
    }
}
