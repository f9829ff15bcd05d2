/*
 * Callback that copies each new text value into the shared card holder name state.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.runtime.MutableState


internal class CardHolderNameChange(private val cardHolderName: MutableState<String>) :  (String) -> Unit {
    override fun invoke(name: String) {
        cardHolderName.value = name
    }
}
