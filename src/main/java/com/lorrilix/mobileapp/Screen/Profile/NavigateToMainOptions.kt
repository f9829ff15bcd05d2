/*
 * Navigation options that pop every back stack entry up to and including the "main" route.
 */
package com.lorrilix.mobileapp.Screen.Profile

import androidx.navigation.NavOptionsBuilder

internal object NavigateToMainOptions : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(options: NavOptionsBuilder) {
        options.popUpTo("main") { inclusive = true }
    }
}
