/*
 * Navigation option that pops the back stack back to the My Plans route and keeps that screen.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.navigation.NavOptionsBuilder
import com.lorrilix.mobileapp.NestedGraph.NavScreens


internal object PopUpToMyPlans : (NavOptionsBuilder) -> Unit {
    override fun invoke(navOptions: NavOptionsBuilder) {
        navOptions.popUpTo(NavScreens.MY_PLANS_SCREEN.route,PopUpToNotInclusive)
    }
}
