/*
 * Callback that writes each new checked value straight into shared Boolean state.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.runtime.MutableState


internal class IsCheckedChange(private val isChecked: MutableState<Boolean>) :  (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        isChecked.value = checked
    }
}
