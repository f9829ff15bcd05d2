/*
 * Flips the shared upiExpanded flag on each call, so repeated clicks alternate true and false.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.runtime.MutableState

internal class ToggleUpiExpanded(private val upiExpanded: MutableState<Boolean>): Function0<Unit> {
    override operator fun invoke() {
        upiExpanded.value = !upiExpanded.value;
    }
}
