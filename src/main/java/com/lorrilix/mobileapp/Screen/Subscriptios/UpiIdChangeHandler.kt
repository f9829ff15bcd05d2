/*
 * Writes each edited UPI id straight into the shared text state.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.runtime.MutableState

class UpiIdChangeHandler(
    private val upiIdState: MutableState<String>
) : (String) -> Unit {
    override fun invoke(id: String) {
        upiIdState.value = id
    }
}
