/*
 * Writes new expiry month text to the shared state; an edit longer than two characters is
 * discarded whole.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.runtime.MutableState

internal class ExpiryMonthChangeHandler(
    private val expiryMonth: MutableState<String>
) : (String) -> Unit {
    override fun invoke(it: String) {
        if (it.length <= 2) {
            expiryMonth.value = it
        }
    }
}
