/*
 * Text-change callback that writes each new text into the shared searchString state, replacing the
 * previous value.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.runtime.MutableState

// FUNCTION CLASS
internal class SearchTextChangeHandler(
    private val searchString: MutableState<String>
) : (String) -> Unit {
    override fun invoke(text: String) {
        searchString.value = text
    }
}
