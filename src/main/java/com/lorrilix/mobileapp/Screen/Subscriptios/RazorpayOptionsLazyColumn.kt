/*
 * Assembles the lazy list for a subscription checkout screen: a billing plan summary, a second
 * options block, then the payment method content. All state is hoisted by the caller and passed
 * through, so the list keeps none of its own. The same packState, couponDataState, navController
 * and sharedViewModel instances reach more than one section, so a value written by one section can
 * be read by another on recomposition.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController

import com.lorrilix.mobileapp.Model.Coupon.CouponResult
import com.lorrilix.mobileapp.Model.PaymentMode.PaymentModes
import com.lorrilix.mobileapp.Model.Subscription.GroupPack
import com.lorrilix.mobileapp.Model.Subscription.Pack
import com.lorrilix.mobileapp.ViewModel.RazorpayLogsViewModel
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.nexgtv.payment.razorpay_sdk.Model.Wallets
import com.razorpay.Razorpay

import java.util.ArrayList

/**
 * Returns an extension lambda for LazyColumn content. Nothing is emitted until the caller applies
 * it to a LazyListScope, and the three items then appear in declaration order.
 */
fun razorpayOptionsLazyColumn(
    packsGroupState: MutableState<GroupPack?>,
    packState: MutableState<Pack?>,
    couponDataState: MutableState<CouponResult?>,
    navController: NavController,
    sharedViewModel: SharedViewModel,
    apiPaymentModesState: State<PaymentModes?>,
    razorpayDataState: MutableState<String>,
    isListingDataMappedState: MutableState<Boolean>,
    paymentsModeArrayListState: MutableState<ArrayList<PaymentModes>>,
    razorpayState: MutableState<Razorpay?>,
    isSdkRenewFlagState: MutableState<String>,
    upiExpandedState: MutableState<Boolean>,
    cardExpandedState: MutableState<Boolean>,
    walletExpandedState: MutableState<Boolean>,
    showUpiDialogState: MutableState<Boolean>,
    razorpayLogsViewModel: RazorpayLogsViewModel,
    selectedPaymentModeState: MutableState<String>,
    customerIdState: MutableState<String?>,
    orderIdState: MutableState<String?>,
    isSendPreRequestState: MutableState<Boolean>,
    selectedWalletState: MutableState<Wallets?>
): (LazyListScope.() -> Unit) {
    return {
        item {
            // BillingPlanItem returns a lambda that is invoked at once with this item's
            // LazyItemScope as receiver.
            BillingPlanItem(packsGroupState, packState, couponDataState)(this)
        }

        item {
            razorpayOptionsItem2(navController, couponDataState, packState, sharedViewModel)
        }

        // RazorpayItemContent also yields a lambda applied to this item scope. It receives the
        // UPI, card and wallet expansion flags, the dialog flag, the selected mode and wallet, and
        // the customer and order ids as MutableState, so it can write them back to the caller.
        item {
            //Payment Options UPI – CARDS - Wallets
            RazorpayItemContent(
                apiPaymentModesState = apiPaymentModesState,
                razorpayDataState = razorpayDataState,
                isListingDataMappedState = isListingDataMappedState,
                paymentsModeArrayListState = paymentsModeArrayListState,
                razorpayState = razorpayState,
                isSdkRenewFlagState = isSdkRenewFlagState,
                upiExpandedState = upiExpandedState,
                cardExpandedState = cardExpandedState,
                walletExpandedState = walletExpandedState,
                showUpiDialogState = showUpiDialogState,
                razorpayLogsViewModel = razorpayLogsViewModel,
                selectedPaymentModeState = selectedPaymentModeState,
                couponDataState = couponDataState,
                packState = packState,
                customerIdState = customerIdState,
                orderIdState = orderIdState,
                isSendPreRequestState = isSendPreRequestState,
                sharedViewModel = sharedViewModel,
                navController = navController,
                selectedWalletState = selectedWalletState
            )(this)
        }
    }
}
