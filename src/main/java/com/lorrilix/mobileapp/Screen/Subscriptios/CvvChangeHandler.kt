/*
 * Writes new CVV text to the shared state and ignores any edit longer than three characters.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.runtime.MutableState

internal class CvvChangeHandler(
    private val cvv: MutableState<String>
) : (String) -> Unit {
    override fun invoke(it: String) {
        if (it.length <= 3) {
            cvv.value = it
        }
    }
}
