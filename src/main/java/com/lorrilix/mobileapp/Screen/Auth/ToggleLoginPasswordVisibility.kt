/*
 * Inverts the passwordVisiblity state each time it runs, and composables reading it recompose.
 */
package com.lorrilix.mobileapp.Screen.Auth

import androidx.compose.runtime.MutableState

class ToggleLoginPasswordVisibility(private val passwordVisiblity: MutableState<Boolean>):()->Unit {
    override fun invoke() {
       passwordVisiblity.value=!passwordVisiblity.value
    }


}
