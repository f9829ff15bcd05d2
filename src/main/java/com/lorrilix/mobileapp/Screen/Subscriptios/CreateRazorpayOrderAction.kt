/*
 * Click handler for picking a wallet: it sets the payment mode to wallet, remembers the chosen
 * wallet, builds an order request and passes it to creteRazorpayOrder. The amount comes from the
 * applied coupon's final price if a coupon is present, otherwise from the pack price. The currency
 * always comes from the pack. Before the order call, the request is added to the shared
 * AppConstant.razorpayLogsData list and the whole list is sent with the saved oauth token. The
 * order call gets a SetOrderIdAndSendPreRequest callback tied to the order-id and pre-request
 * states.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.runtime.MutableState
import com.lorrilix.mobileapp.Component.creteRazorpayOrder
import com.lorrilix.mobileapp.Model.Coupon.CouponResult
import com.lorrilix.mobileapp.Model.Razorpay.OrderData
import com.lorrilix.mobileapp.Model.Razorpay.RazorpayLogs
import com.lorrilix.mobileapp.Model.Razorpay.RazorpayLogsData
import com.lorrilix.mobileapp.Model.Subscription.Pack
import com.lorrilix.mobileapp.Utils.AppConstant
import com.lorrilix.mobileapp.Utils.SharedPreferencesManager
import com.lorrilix.mobileapp.ViewModel.RazorpayLogsViewModel
import com.lorrilix.nexgtv.payment.razorpay_sdk.Model.Wallets
import kotlin.math.round

internal class CreateRazorpayOrderAction(
    private val item: Wallets,
    private val razorpayLogsViewModel: RazorpayLogsViewModel,
    private val selectedPaymentModeState: MutableState<String>,
    private val selectedWalletState: MutableState<Wallets?>,
    private val couponDataState: MutableState<CouponResult?>,
    private val packState: MutableState<Pack?>,
    private val customerIdState: MutableState<String?>,
    private val orderIdState: MutableState<String?>,
    private val isSendPreRequestState: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        selectedPaymentModeState.value = "wallet"
        selectedWalletState.value = item

        val data = OrderData()

        // Amount is sent in the currency's smallest unit
        couponDataState.value?.let {
            // Rounding before toInt stops truncation errors: 0.29 * 100 is 28.999999999999996 and
            // becomes 29, not 28. A finalPrice of "499" gives 49900.
            data.amount = round(it.finalPrice!!.toDouble() * 100).toInt()
        } ?: run {
            data.amount = round(packState.value!!.PMPRICE!!.toDouble() * 100).toInt()
        }

        // packState must be non-null even when a coupon set the price, because the currency is
        // always read from the pack.
        data.currency = packState.value!!.CURRENCY
        data.customer_id = customerIdState.value

        // The shared log list grows by one entry on each call, and each call sends the full list
        // so far.
        AppConstant.razorpayLogsData.add(RazorpayLogsData("CREATE ORDER", data.toString(), ""))
        razorpayLogsViewModel.sendRazorpayLogs(
            SharedPreferencesManager.getSavedString("oauth_token", null)!!, RazorpayLogs(
                "android", AppConstant.razorpayLogsData
            )
        )
        creteRazorpayOrder(
            data, razorpayLogsViewModel,
            SetOrderIdAndSendPreRequest(orderIdState, isSendPreRequestState)
        )
    }
}
