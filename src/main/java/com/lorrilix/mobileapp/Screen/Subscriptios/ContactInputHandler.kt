/*
 * Returns a callback that writes each typed string into the given contact state.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
fun ContactInputHandler (contact : MutableState<String>) : (String) -> Unit = {
    contact.value = it
}
