/*
 * Wraps one asset tap as a () -> Unit, so it can be passed wherever a click lambda is expected.
 */
package com.lorrilix.mobileapp.Screen.AppMain

import androidx.navigation.NavController
import com.lorrilix.mobileapp.Model.Asset
import com.lorrilix.mobileapp.Utils.CommonActions
import com.lorrilix.mobileapp.ViewModel.SharedViewModel

class SeeAllAssetClick9(val asset: Asset, val sharedViewModel: SharedViewModel, val navController: NavController): () -> Unit {
    override fun invoke() {
        // Forwards all three constructor values unchanged on every call.
        CommonActions.assetClick(asset, sharedViewModel, navController)
    }
}
