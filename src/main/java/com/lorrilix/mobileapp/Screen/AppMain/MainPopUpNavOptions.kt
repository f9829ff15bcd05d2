/*
 * Navigation option that pops the back stack up to and including the main destination while
 * navigating.
 */
package com.lorrilix.mobileapp.Screen.AppMain

import androidx.navigation.NavOptionsBuilder

private object MainPopUpNavOptions : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(navigate: NavOptionsBuilder) {
        navigate.popUpTo("main") { inclusive = true }
    }
}
