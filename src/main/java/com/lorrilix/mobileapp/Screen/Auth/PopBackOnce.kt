/*
 * Uses the shared temp flag as a guard. Setting the flag before popBackStack turns later calls
 * into no-ops until something resets it to false.
 */
package com.lorrilix.mobileapp.Screen.Auth

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

class PopBackOnce(private val navController: NavController, private val temp: MutableState<Boolean>):()->Unit {
    override fun invoke() {
        // Only the first invocation pops the back stack
        if (!temp.value) {
            temp.value = true
            navController.popBackStack();
        }

    }


}
