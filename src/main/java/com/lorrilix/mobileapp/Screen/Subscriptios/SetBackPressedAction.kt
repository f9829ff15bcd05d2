/*
 * Callback that marks a back press by setting the shared flag to true.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.runtime.MutableState

private class SetBackPressedAction(private val isBackPressed: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        isBackPressed.value = true
    }
}
