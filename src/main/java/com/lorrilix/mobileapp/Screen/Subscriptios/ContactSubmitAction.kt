/*
 * Returns a submit callback for the contact field. It checks the current contact state each time
 * it is invoked rather than when the callback is built.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
fun ContactSubmitAction(
    contact: MutableState<String>,
    isShowErrorMsg : MutableState<Boolean>,
    contactDialog : (Pair<Boolean, String>) -> Unit
) : () -> Unit  {
    return {
        // An empty string shows the error message and never reaches the dialog callback.
        // Whitespace-only input is not empty, so it passes.
        if (contact.value.isEmpty()) {
            isShowErrorMsg.value = true
        } else {
            // The false in the pair appears to close the dialog, and the entered contact is passed
            // along with it.
            contactDialog(Pair(false, contact.value))
        }
    }
}
