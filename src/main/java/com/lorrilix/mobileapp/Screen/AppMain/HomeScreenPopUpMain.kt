/*
 * Navigation options lambda that pops the back stack up to and including the "main" route.
 */
package com.lorrilix.mobileapp.Screen.AppMain

import androidx.navigation.NavOptionsBuilder

object HomeScreenPopUpMain : (NavOptionsBuilder) -> kotlin.Unit {
    override fun invoke(navOptions: NavOptionsBuilder) {
        navOptions.popUpTo("main") { inclusive = true }
    }
}
