/*
 * Copies each checkbox toggle into the shared Boolean state that the dialog reads.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.runtime.MutableState

class UpiCheckedChangeHandler(
    private val isCheckedState: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        isCheckedState.value = checked
    }
}
