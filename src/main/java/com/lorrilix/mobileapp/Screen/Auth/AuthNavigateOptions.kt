/*
 * Configures a navigation to pop the back stack up to and including the "auth" route.
 */
package com.lorrilix.mobileapp.Screen.Auth

import androidx.navigation.NavOptionsBuilder

object AuthNavigateOptions:(NavOptionsBuilder)->Unit {
    override fun invoke(navOptionsBuilder: NavOptionsBuilder) {
        navOptionsBuilder.apply {
            popUpTo("auth") { inclusive = true }
        }
    }

}
