/*
 * Runs a Google Play purchase for one subscription pack. It starts billing once, watches the
 * billing helper's subscription flow, and sends any purchase that has a token to the backend
 * through the view model. It then routes to a success or failure screen based on the backend's
 * reply. The billing helper is remembered so the same flow is collected across recompositions.
 */
package com.lorrilix.mobileapp.Component

import android.app.Activity
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.lorrilix.mobileapp.Model.Subscription.Pack
import com.lorrilix.mobileapp.Model.Subscription.PackData
import com.lorrilix.mobileapp.NestedGraph.NavScreens
import com.lorrilix.mobileapp.Utils.ChooseSubscription
import com.lorrilix.mobileapp.Utils.SharedPreferencesManager
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.mobileapp.ViewModel.SubscriptionViewModel

@Composable
fun requestGooglePlayPack(
    navController: NavController, sharedViewModel: SharedViewModel,
    pack: Pack, dissmissLoading: (Boolean) -> Unit
) {
    val context = LocalContext.current
    // The cast throws if the composable is hosted by a context that is not an Activity.
    val subscription = remember { ChooseSubscription(context as Activity) }
    val subscriptionViewModel = hiltViewModel<SubscriptionViewModel>()



    // Any casing of "Y" makes the pack renewable; any other value, including null, does not.
    val isRenewable = pack.PMAUTORENEWFLAG.equals("Y", ignoreCase = true)

    // The constant key runs billing setup only once while this composable stays in composition; a
    // null charge code or saved username throws here.
    LaunchedEffect(true) {
        subscription.billingSetup(
            isRenewable,
            pack.PMCHARGECODE!!.lowercase(),
            SharedPreferencesManager.getSavedString("username", null)!!
        )
    }


    val currentSubscription by subscription.subscriptions.collectAsState()
    val packData by subscriptionViewModel.packData.collectAsState()

    LaunchedEffect(currentSubscription) {
        // Only a purchase with a non-empty token is reported. The expiry is purchaseTime plus the
        // validity, so a validity of "30" adds 2,592,000,000 ms; a validity that is not a number
        // throws.
        if (currentSubscription != null && !currentSubscription?.purchaseToken.isNullOrEmpty()) {
            subscriptionViewModel.updatePack(
                SharedPreferencesManager.getSavedString("oauth_token", null)!!,
                PackData(
                    currentSubscription?.purchaseToken,
                    pack.PMCHARGECODE,
                    currentSubscription?.packageName,
                    currentSubscription?.purchaseTime.toString(),
                    // validity is in days; expiry is computed in milliseconds
                    (currentSubscription?.purchaseTime!! + pack.PMVALIDITY!!.toInt() * 24L * 60 * 60 * 1000).toString()
                )
            )
        }
    }

    LaunchedEffect(packData) {
        Log.e("TAG", "requestGooglePlayPack: $packData")
        if (packData != null) {
            if (packData!!.responseCode == 200) {
                Log.e("TAG", "requestGooglePlayPack:::: $packData")
                dissmissLoading(false)
                sharedViewModel.addSuccessBillingData(pack)
                navController.navigate(NavScreens.PLAN_SUCCESS_SCREEN.route) {
                    // Popping up to My Plans, not inclusive, keeps that screen under the success
                    // screen on the back stack.
                    popUpTo(NavScreens.MY_PLANS_SCREEN.route) { inclusive = false }
                }
            } else {
                // Any non-200 code, not only errors, counts as failure; loading is dismissed on
                // both paths.
                dissmissLoading(false)
                navController.navigate(NavScreens.PLAN_FAILURE_SCREEN.route)
            }
        }
    }

}
