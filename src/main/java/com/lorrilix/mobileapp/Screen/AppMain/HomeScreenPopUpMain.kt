package com.lorrilix.mobileapp.Screen.AppMain

import androidx.navigation.NavOptionsBuilder

object HomeScreenPopUpMain : (NavOptionsBuilder) -> kotlin.Unit {
    override fun invoke(p1: NavOptionsBuilder) {
        // Clears the back stack through "main" itself, so Back cannot return there.
        p1.popUpTo("main") { inclusive = true }
    }
}
