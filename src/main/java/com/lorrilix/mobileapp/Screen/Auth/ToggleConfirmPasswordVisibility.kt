/*
 * Negates the shared passwordVisiblityForSecond state on each call, so two calls restore the
 * original value.
 */
package com.lorrilix.mobileapp.Screen.Auth

import androidx.compose.runtime.MutableState

class ToggleConfirmPasswordVisibility(private val passwordVisiblityForSecond: MutableState<Boolean>):()->Unit {
    override fun invoke() {
       passwordVisiblityForSecond.value=!passwordVisiblityForSecond.value
    }
}
