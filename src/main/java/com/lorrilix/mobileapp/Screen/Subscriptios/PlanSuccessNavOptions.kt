/*
 * Navigation options that pop the back stack to My Plans using PopUpToNotInclusive.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.navigation.NavOptionsBuilder

import com.lorrilix.mobileapp.NestedGraph.NavScreens

val PlanSuccessNavOptions: NavOptionsBuilder.() -> Unit = {
    popUpTo(NavScreens.MY_PLANS_SCREEN.route, PopUpToNotInclusive)
}
