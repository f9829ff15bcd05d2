/*
 * Text-change callback that stores the new name, clears any error and sets colorStatus true only
 * when the name has non-whitespace text, so "  " gives false.
 */
package com.lorrilix.mobileapp.Screen.Profile

import androidx.compose.runtime.MutableState

class UserNameChangeHandler(
    private val isError: MutableState<Boolean>,
    private val textUserName: MutableState<String?>,
    private val colorStatus: MutableState<Boolean>
) : (String) -> Unit {
    override fun invoke(it: String) {
        isError.value = false
        textUserName.value = it
        if (textUserName.value != null && textUserName.value?.isNotEmpty() == true && !textUserName.value?.isNullOrBlank()!!) colorStatus.value =
            true
        else colorStatus.value = false
    }
}
