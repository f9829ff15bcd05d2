/*
 * Adapts the coupon screen to the two-argument composable content shape that navigation
 * destinations take, hiding the bottom bar before drawing ApplyCoupon with the held controller and
 * view model.
 */
package com.lorrilix.mobileapp.NestedGraph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

import com.lorrilix.mobileapp.Screen.Subscriptios.ApplyCoupon
import com.lorrilix.mobileapp.ViewModel.SharedViewModel

class HomeApplyCouponContent(
    private val showHideBottomBar: (Boolean) -> Unit,
    private val navController: NavController,
    private val sharedViewModel: SharedViewModel
) : @Composable ((AnimatedContentScope, NavBackStackEntry) -> Unit) {
    @Composable
    override fun invoke(animatedContentScope: AnimatedContentScope, it: NavBackStackEntry){
        // Called directly in the composable body, so it repeats on every recomposition.
        showHideBottomBar(false)
        ApplyCoupon(navController, sharedViewModel)
    }
}
