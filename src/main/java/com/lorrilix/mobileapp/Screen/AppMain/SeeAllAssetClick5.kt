/*
 * Function object that, when invoked, passes its captured asset, shared view model and nav
 * controller to CommonActions.assetClick, so it can go wherever a () -> Unit is expected.
 */
package com.lorrilix.mobileapp.Screen.AppMain

import androidx.navigation.NavController

import com.lorrilix.mobileapp.Model.Asset
import com.lorrilix.mobileapp.Utils.CommonActions
import com.lorrilix.mobileapp.ViewModel.SharedViewModel

class SeeAllAssetClick5(
    private val asset: Asset,
    private val sharedViewModel: SharedViewModel,
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        CommonActions.assetClick(asset, sharedViewModel, navController)
    }
}
