/*
 * Pops the back stack up to and including the "auth" route when passed as navigation options.
 */
package com.lorrilix.mobileapp.Screen.Auth

import androidx.navigation.NavOptionsBuilder

object NavigateToAuth : (NavOptionsBuilder) -> Unit {

    override fun invoke(navOptionsBuilder: NavOptionsBuilder) {
        navOptionsBuilder.popUpTo("auth",
            { inclusive = true })
    }
}
