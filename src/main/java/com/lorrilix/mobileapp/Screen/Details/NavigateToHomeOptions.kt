/*
 * Navigation options that pop the back stack down to the home screen route while keeping home
 * itself on the stack.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.navigation.NavOptionsBuilder
import com.lorrilix.mobileapp.NestedGraph.DestinationScreens

object NavigateToHomeOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo(route = DestinationScreens.HomeScreen.route, popUpToBuilder = PopUpToNotInclusive)
    }
}
