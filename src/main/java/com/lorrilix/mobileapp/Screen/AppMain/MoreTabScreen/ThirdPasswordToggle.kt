/*
 * Flips the third field's shared visibility flag on each invocation, so repeated clicks alternate
 * between true and false.
 */
package com.lorrilix.mobileapp.Screen.AppMain.MoreTabScreen

import androidx.compose.runtime.MutableState

class ThirdPasswordToggle(private val passwordVisiblityForThird: MutableState<Boolean>) :
    () -> Unit {

    override fun invoke() {
        passwordVisiblityForThird.value = !passwordVisiblityForThird.value
    }
}
