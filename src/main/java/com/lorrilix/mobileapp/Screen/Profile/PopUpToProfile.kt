/*
 * Navigation options that pop back to the "profile" route and also remove that entry, through
 * PopUpToInclusive.
 */
package com.lorrilix.mobileapp.Screen.Profile

import androidx.navigation.NavOptionsBuilder

object PopUpToProfile : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.apply {
            popUpTo("profile", PopUpToInclusive)
        }
    }
}
