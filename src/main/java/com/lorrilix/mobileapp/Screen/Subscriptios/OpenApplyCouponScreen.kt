/*
 * Click handler that pushes the apply-coupon route onto the given NavController's back stack.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.navigation.NavController
import com.lorrilix.mobileapp.NestedGraph.NavScreens

internal class OpenApplyCouponScreen(private val navController: NavController): Function0<Unit> {
    override operator fun invoke() {
        navController.navigate(NavScreens.APPLY_COUPON_SCREEN.route)
    }
}
