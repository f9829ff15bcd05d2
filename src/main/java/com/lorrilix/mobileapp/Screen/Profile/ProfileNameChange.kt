/*
 * Text-change handler for the profile name that stores the typed text, clears any error flag, and
 * sets colorStatus true only when the text has non-whitespace content.
 */
package com.lorrilix.mobileapp.Screen.Profile

import androidx.compose.runtime.MutableState

class ProfileNameChange(
    private val isError: MutableState<Boolean>,
    private val textUserName: MutableState<String>,
    private val colorStatus: MutableState<Boolean>
) : (String) -> Unit {
    override fun invoke(value: String) {
        isError.value = false

        textUserName.value = value

        // For example, "  " gives false and " ab" gives true.
        colorStatus.value = if (textUserName.value == null) {
            false
        } else if (textUserName.value?.isEmpty() == true || textUserName.value?.isBlank() == true) {
            false
        } else {
            true
        }
    }
}
