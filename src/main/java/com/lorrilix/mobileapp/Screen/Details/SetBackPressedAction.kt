/*
 * Click callback that sets the shared back-pressed state to true; nothing here resets it.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.compose.runtime.MutableState


internal class SetBackPressedAction(
    private val isBackPressedDelegate: MutableState<Boolean>
) : Function0<Unit> {

    override fun invoke() {
        isBackPressedDelegate.value = true
    }
}
