/*
 * Writes new card number text to the shared state and drops any edit longer than 16 characters.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.runtime.MutableState

internal class CardNumberChangeHandler(
    private val cardNumber: MutableState<String>
) : (String) -> Unit {
    override fun invoke(it: String) {
        // Characters are counted, not digits, so a spaced 19-character number is rejected and the
        // old value is kept.
        if (it.length <= 16) {
            cardNumber.value = it
        }
    }
}
