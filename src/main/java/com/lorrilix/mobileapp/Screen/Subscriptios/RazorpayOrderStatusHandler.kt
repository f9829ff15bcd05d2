/*
 * Turns an order status result into a payment request and then hands off to the payment callback
 * once the UPI intent check passes. It reads the selected pack, the optional coupon, the order id
 * and the payment mode from Compose state that it shares with the screen. It builds the request
 * fields from them and passes them to sendPostRequest. When that request returns a response, a
 * RazorpayPaymentCallback is built over the same state objects. A null order status changes
 * nothing.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.lorrilix.mobileapp.Component.sendPostRequest
import com.lorrilix.mobileapp.Model.Coupon.CouponResult
import com.lorrilix.mobileapp.Model.Subscription.PAYMENTMODES
import com.lorrilix.mobileapp.Model.Subscription.Pack
import com.lorrilix.mobileapp.Utils.SharedPreferencesManager
import com.lorrilix.mobileapp.ViewModel.CouponViewModel
import com.lorrilix.mobileapp.ViewModel.RazorpayLogsViewModel
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.prideplex.payment.model.OrderStatus.OrderStatus

class RazorpayOrderStatusHandler(
    private val razorpayLogsViewModel: RazorpayLogsViewModel,
    private val isSendRequestToRazorpayState: MutableState<Boolean>,
    private val isCheckForUpiIntentCallbackState: MutableState<Boolean>,
    private val orderIdState: MutableState<String>,
    private val couponDataState: MutableState<CouponResult?>,
    private val packState: MutableState<Pack?>,
    private val paymentModeState: MutableState<PAYMENTMODES?>,
    private val couponViewModel: CouponViewModel,
    private val sharedViewModel: SharedViewModel,
    private val navController: NavController
) : (OrderStatus?) -> Unit {
    override fun invoke(orderStatus: OrderStatus?) {

        if (orderStatus != null){
            // Both flags are cleared before the request goes out, so they are already off even if
            // the request later returns no response.
            isSendRequestToRazorpayState.value = false
            isCheckForUpiIntentCallbackState.value = false
            // Only the first item's id is used, and an empty or null item list throws here, so the
            // order must hold at least one item.
            val itemId = orderStatus.items!![0].id
            val key = orderIdState.value!!
            // A coupon's final price wins over the pack price, and whichever is chosen is sent in
            // its string form.
            val amount =  if (couponDataState.value != null){
                couponDataState.value!!.finalPrice!!
            }else{
                packState.value!!.PMPRICE
            }.toString()
            // Each !! needs the payment mode, its charge code, the pack and its validity to be set
            // before this runs, or a NullPointerException stops the handler.
            val paymentMode = paymentModeState.value!!.PMCHARGECODE!!
            val validUntil = packState.value!!.PMVALIDITY!!
            // E-mail logins send the username itself, phone logins send country code + mobile number
            val contactNumber = if(SharedPreferencesManager.getSavedString("username", null)?.contains("@") == true){
               SharedPreferencesManager.getSavedString("username" ,"")!!
            }else{
                if(SharedPreferencesManager.getSavedString("username", null)
                        .isNullOrEmpty()
                ){
                    ""
                }else{
                    if(SharedPreferencesManager.getSavedString("username", null)!!.contains("@")){
                        ""
                    }else{
                       // The country code and mobile number are joined with no separator, and a
                       // missing part becomes an empty string.
                       SharedPreferencesManager.getSavedString("country_code", "")!!+SharedPreferencesManager.getSavedString("mobile","")!!
                    }

                }
            }
            sendPostRequest(
                key,
                amount,
                paymentMode,
                validUntil,
                contactNumber,
                itemId!!,
                razorpayLogsViewModel
            ) { response ->

                if (response != null) {
                    val razorpayPaymentCallback = RazorpayPaymentCallback(
                        endPointDetail = itemId,
                        couponViewModel = couponViewModel,
                        razorpayLogsViewModel = razorpayLogsViewModel,
                        sharedViewModel = sharedViewModel,
                        navController = navController,
                        packData = packState,
                        orderId = orderIdState,
                        couponData = couponDataState,
                        paymentModes = paymentModeState
                    )

                    // The callback is built before the check but is invoked, with an empty string,
                    // only when the check reports true.
                    checkForUPIIntentCallback(response.UPI_ORDER_TOKEN){
                        if(it){
                            razorpayPaymentCallback.invoke("")
                        }
                    }
                }
            }
        }
    }

}
