/*
 * Records the asset's code on the shared view model, then navigates to the subscription screen.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.navigation.NavController
import com.lorrilix.mobileapp.Model.Asset
import com.lorrilix.mobileapp.NestedGraph.NavScreens
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import kotlin.jvm.internal.Ref

class SubscribeForPackAction(
    private val sharedViewModel: SharedViewModel,
    private val asset: Ref.ObjectRef<Asset>,
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        // Read at call time, so the ref's latest asset is used; a null element or code throws
        // before navigation.
        sharedViewModel.addCodeForPack(asset.element!!.code!!)
        navController.navigate(NavScreens.SUBSCRIPTION_SCREEN.route)
    }
}
