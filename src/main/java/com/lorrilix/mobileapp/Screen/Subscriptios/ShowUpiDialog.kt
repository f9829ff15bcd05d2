/*
 * Click handler that sets the shared showUpiDialog flag to true and never clears it.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.runtime.MutableState

internal class ShowUpiDialog(private val showUpiDialog: MutableState<Boolean>): Function0<Unit> {
    override operator fun invoke() {
        showUpiDialog.value = true;
    }
}
