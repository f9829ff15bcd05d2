/*
 * Navigation option that pops the back stack up to and including the profile destination while
 * navigating.
 */
package com.lorrilix.mobileapp.Screen.AppMain

import androidx.navigation.NavOptionsBuilder

private object ProfileNavOptions : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(navigate: NavOptionsBuilder) {
        navigate.popUpTo("profile") { inclusive = true }
    }
}
