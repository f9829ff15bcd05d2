/*
 * Supplies list content for a subscription screen: an instance is a function over LazyListScope,
 * so it can be passed wherever such a content lambda is expected. On each invoke it reads the
 * current pack from packState and adds one list item per payment mode. Each item is a card whose
 * content is drawn by PaymentModeContent and whose click runs PaymentModeClickAction, built from
 * that mode together with the view models, navigation controller and state holders this class
 * received.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.navigation.NavController

import com.lorrilix.mobileapp.Model.Subscription.GroupPack
import com.lorrilix.mobileapp.Model.Subscription.Pack
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.mobileapp.ViewModel.SubscriptionViewModel
import com.lorrilix.p8.R

// Lists the selected pack's payment modes as clickable cards.
internal class BillingOptionsItems(
        private val packState: MutableState<Pack?>,
        private val sharedViewModel: SharedViewModel,
        private val navController: NavController,
        private val subscriptionViewModel: SubscriptionViewModel,
        private val isSdkState: MutableState<String?>,
        private val packsGroupState: MutableState<GroupPack?>,
        private val requestGooglePlayPackState: MutableState<Boolean>
    ): ((LazyListScope) -> Unit) {
        override fun invoke(scope: LazyListScope) {
            // Precondition: packState must hold a pack whenever this runs, or the non-null
            // assertion throws NullPointerException.
            val pack = packState.value!!
            // PAYMENTMODES must also be non-null; an empty list adds no items and leaves no error.
            val paymentModesList = pack.PAYMENTMODES!!
            // With a null key, items are identified by position, so three modes become indices 0,
            // 1 and 2.
            scope.items(
                count = paymentModesList.size,
                key = null,
                contentType = { null }
            ){
                // The lambda's argument is the item index, so each card gets the mode at that
                // index.
                val paymentModes = paymentModesList[it]
                // Clipping comes before clickable in the chain, so the click ripple stays inside
                // the same eight_dp rounded outline the card's shape draws.
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .clip(RoundedCornerShape(dimensionResource(R.dimen.eight_dp)))
                        .clickable(
                            onClick = PaymentModeClickAction(
                                paymentModes,
                                sharedViewModel,
                                navController,
                                subscriptionViewModel,
                                packState,
                                isSdkState,
                                packsGroupState,
                                requestGooglePlayPackState
                            )
                        ),
                    shape = RoundedCornerShape(dimensionResource(id = R.dimen.eight_dp)),
                    elevation = CardDefaults.cardElevation(
                        defaultElevation = dimensionResource(id = R.dimen.four_dp)
                    ),
                    content = { with(PaymentModeContent(paymentModes)) { invoke() } }
                )

            }
        }
    }
