/*
 * Starts a UPI payment by marking upi as the selected mode and building an OrderData from the
 * coupon's final price or the pack price. It then logs and uploads the request and asks
 * creteRazorpayOrder for an order. A returned order id is stored and also sets isSendPreRequest to
 * true.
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

internal class PayWithUpi(private val razorpayLogsViewModel: RazorpayLogsViewModel, private val selectedPaymentMode: MutableState<String>, private val couponData: MutableState<CouponResult?>, private val pack: MutableState<Pack?>, private val customerId: MutableState<String?>, private val orderId: MutableState<String?>, private val isSendPreRequest: MutableState<Boolean>): Function0<Unit> {
    override operator fun invoke() {
        selectedPaymentMode.value = "upi"
        val orderRequest: OrderData = OrderData()
        // amount is sent in minor currency units
        if (couponData.value != null) {
            // A coupon's finalPrice overrides the pack price; for example "499.50" becomes 49950
            // after multiplying by 100 and rounding.
            orderRequest.amount = Math.round(couponData.value!!.finalPrice!!.toDouble() * 100).toInt()
        } else {
            orderRequest.amount = Math.round(pack.value!!.PMPRICE!!.toDouble() * 100).toInt()
        }
        orderRequest.currency = pack.value!!.CURRENCY
        orderRequest.customer_id = customerId.value
        orderRequest.method = "upi"
        // The entry is appended to the shared AppConstant.razorpayLogsData list, and the next line
        // sends that whole accumulated list, not just this entry.
        AppConstant.razorpayLogsData.add(RazorpayLogsData("CREATE ORDER", orderRequest.toString(), ""))
        razorpayLogsViewModel.sendRazorpayLogs(SharedPreferencesManager.getSavedString("oauth_token", null)!!, RazorpayLogs("android", AppConstant.razorpayLogsData))
        // On a null order id nothing changes, so orderId keeps its previous value and no
        // pre-request is flagged.
        creteRazorpayOrder(orderRequest, razorpayLogsViewModel, { createdOrderId ->
            if (createdOrderId != null) {
                orderId.value = createdOrderId
                isSendPreRequest.value = true
            }
        })
    }
}
