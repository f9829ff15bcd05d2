/*
 * Navigation options block that pops the back stack back to the auth route.
 */
package com.lorrilix.mobileapp.Screen.Auth

import androidx.navigation.NavOptionsBuilder
import com.lorrilix.mobileapp.NestedGraph.NavScreens

object NavigateToAuth : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        // PopUpToInclusive also removes the auth entry itself.
        builder.popUpTo(NavScreens.AUTH.route, PopUpToInclusive)
    }
}
