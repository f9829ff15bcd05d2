/*
 * Callable that hides an alert dialog by writing false into the shared open flag.
 */
package com.lorrilix.mobileapp.Screen.Profile

import androidx.compose.runtime.MutableState

data class DismissAlertDialog(
    val openAlertDialog: MutableState<Boolean>
): () -> Unit {
    override fun invoke() {
        openAlertDialog.value = false
    }

}
