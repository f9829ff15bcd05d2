/*
 * Click handler that inverts the shared passwordVisiblityForSecond flag on each call, so calling
 * it twice leaves the flag unchanged.
 */
package com.lorrilix.mobileapp.Screen.AppMain.MoreTabScreen

import androidx.compose.runtime.MutableState

internal class ToggleSecondPasswordVisibilityAction(
    private val passwordVisiblityForSecond: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        val currentValue = passwordVisiblityForSecond.value
        passwordVisiblityForSecond.value = !currentValue
    }
}
