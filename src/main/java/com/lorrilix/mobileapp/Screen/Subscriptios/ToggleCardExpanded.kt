/*
 * Flips the shared cardExpanded flag on each call, so repeated clicks alternate true and false.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.runtime.MutableState

internal class ToggleCardExpanded(private val cardExpanded: MutableState<Boolean>): Function0<Unit> {
    override operator fun invoke() {
        cardExpanded.value = !cardExpanded.value;
    }
}
