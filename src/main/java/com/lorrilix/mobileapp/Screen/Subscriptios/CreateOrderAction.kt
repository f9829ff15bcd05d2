/*
 * Validates the card form and, if it passes, builds a Razorpay order request, logs it and starts
 * order creation. It reads the card fields, coupon, pack, customer and payment mode from shared
 * Compose state, and it writes isRecurring as a side effect. It hands OrderIdReceived the orderId
 * and isSendPreRequest states so that a later response can fill them. Pack and payment mode must
 * be set before a valid form is submitted, since both are dereferenced with !!.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.lorrilix.mobileapp.Component.creteRazorpayOrder
import com.lorrilix.mobileapp.Model.Coupon.CouponResult
import com.lorrilix.mobileapp.Model.Razorpay.OrderData
import com.lorrilix.mobileapp.Model.Razorpay.RazorpayLogs
import com.lorrilix.mobileapp.Model.Razorpay.RazorpayLogsData
import com.lorrilix.mobileapp.Model.Razorpay.Token
import com.lorrilix.mobileapp.Model.Subscription.PAYMENTMODES
import com.lorrilix.mobileapp.Model.Subscription.Pack
import com.lorrilix.mobileapp.Utils.AppConstant
import com.lorrilix.mobileapp.Utils.SharedPreferencesManager
import com.lorrilix.mobileapp.ViewModel.RazorpayLogsViewModel
import java.util.Calendar
import kotlin.math.roundToInt


internal class CreateOrderAction(
    private val context: Context,
    private val razorpayLogsViewModel: RazorpayLogsViewModel,
    private val cardNumber: MutableState<String>,
    private val expiryMonth: MutableState<String>,
    private val expiryYear: MutableState<String>,
    private val cvv: MutableState<String>,
    private val couponData: MutableState<CouponResult?>,
    private val packState: MutableState<Pack?>,
    private val customerId: MutableState<String>,
    private val paymentMode: MutableState<PAYMENTMODES?>,
    private val isRecurring: MutableState<Int>,
    private val orderId: MutableState<String>,
    private val isSendPreRequest: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Checks run in order, and only the first failing one shows a toast; nothing is sent. Only
        // length is checked, so 16 or more characters pass.
        if (cardNumber.value.length == 0 || cardNumber.value.length < 16){
            Toast.makeText(
                context,
                "Card number must be 16 digits",
                Toast.LENGTH_SHORT
            ).show()

        }else if (expiryMonth.value.length == 0){
            Toast.makeText(
                context,
                "Please enter expiry month",
                Toast.LENGTH_SHORT
            ).show()

        }else if (expiryYear.value.length == 0){
            Toast.makeText(
                context,
                "Please enter expiry year",
                Toast.LENGTH_SHORT
            ).show()

        }else if (cvv.value.length == 0){
            Toast.makeText(
                context,
                "Please enter card cvv",
                Toast.LENGTH_SHORT
            ).show()

        }else{
            val orderRequest = OrderData()
            val coupon = couponData.value
            // Amount is in currency subunits, and a coupon's finalPrice overrides the pack price:
            // for example, "499.50" gives 49950.
            if (coupon != null){
                orderRequest.amount =
                    (coupon.finalPrice!!.toDouble() * 100).roundToInt()
            }else{
                orderRequest.amount = (packState.value!!.PMPRICE!!.toDouble() * 100).roundToInt()
            }

            orderRequest.currency = packState.value!!.CURRENCY
            orderRequest.customer_id = customerId.value
            // Recurring payments attach a token. isRecurring is set to 1 or 0 on every validated
            // submit, so it matches the last order built.
            if (paymentMode.value!!.SDKRENEWFLAG == "Y") {
                isRecurring.value = 1
                val token = Token()
                // max_amount uses the pack price even when a coupon applied, doubled and converted
                // to subunits: for example, 499 gives 99800.
                token.max_amount = (packState.value!!.PMPRICE!!.toDouble() * 200).roundToInt()
                val instance = Calendar.getInstance()
                instance.add(Calendar.YEAR, 4)
                // Token expiry is four years from now, in epoch seconds truncated to Int.
                token.expire_at =
                    (instance.timeInMillis / 1000).toInt()
                token.frequency = "as_presented"
                orderRequest.token = token
            }else{
                isRecurring.value = 0
            }

            orderRequest.method = "card"

            // Log entries accumulate in the shared list, and the whole list is sent each time. The
            // !! throws if no oauth_token is saved.
            AppConstant.razorpayLogsData.add(
                RazorpayLogsData(
                    "CREATE ORDER",
                    orderRequest.toString(),
                    ""
                )
            )
            razorpayLogsViewModel.sendRazorpayLogs(
                SharedPreferencesManager.getSavedString(
                    "oauth_token",
                    null
                )!!,
                RazorpayLogs(
                    "android",
                    AppConstant.razorpayLogsData
                )
            )

            // Runs after logging. OrderIdReceived updates orderId and isSendPreRequest only once
            // an id arrives.
            creteRazorpayOrder(
                orderRequest,
                razorpayLogsViewModel,
                OrderIdReceived(orderId,isSendPreRequest)
            )

        }
    }
}
