package com.lorrilix.mobileapp.Network

import android.util.Log
import com.lorrilix.mobileapp.Model.Coupon.ApplyCouponData
import com.lorrilix.mobileapp.Model.Coupon.CouponData
import com.lorrilix.mobileapp.Model.ErrorResponse
import com.lorrilix.mobileapp.Model.PaymentMode.PaymentModes
import com.lorrilix.mobileapp.Model.Razorpay.RazorpayLogs
import com.lorrilix.mobileapp.Model.Subscription.PackData
import com.lorrilix.mobileapp.Model.Subscription.RedeemCouponData
import com.lorrilix.mobileapp.Utils.AppConstant
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

// Network calls for packs, payment modes, coupons and Razorpay logs; results are pushed into the state flows.
class Repository(
    private val api:Api
) {

    /**
     * The state flows start at null, so a collector sees null until the first call emits.
     * StateFlow drops a value equal to the current one, so a repeated identical result does not
     * notify collectors again.
     */
    private val _packData = MutableStateFlow< PackData?>(null)
    val packData: Flow<PackData?> get() = _packData

    private val _paymentMode = MutableStateFlow< PaymentModes?>(null)
    /**
     * Exposed as StateFlow so callers can read the current value without collecting.
     */
    val paymentModes: StateFlow<PaymentModes?> get() = _paymentMode

    private val _couponData = MutableStateFlow< CouponData?>(null)
    val couponData: Flow<CouponData?> get() = _couponData

    private val _applyCouponData = MutableStateFlow< ApplyCouponData?>(null)
    val applyCouponData: Flow<ApplyCouponData?> get() = _applyCouponData

    private val _redeemCouponData = MutableStateFlow< ApplyCouponData?>(null)
    val redeemCouponData: Flow<ApplyCouponData?> get() = _redeemCouponData

    /**
     * Any status other than 200, 201 or a successful 202 with a body, that has no error body,
     * emits nothing, and collectors keep the previous value.
     */
    suspend fun updatePack(token: String, packData: PackData) {
        val response =
            api.updatePack(
                AppConstant.LANGUAGE,"YOUR_REFERENCE_CODE", "android", "Bearer $token", packData
            )

        // 200 and 201 are taken as they are; 202 only when successful with a body
        if (response.code() == 200 || response.code() == 201 || (response.code() == 202 && response.isSuccessful && response.body() != null)) {
            // On 200 or 201 the body may still be null, which puts the flow back to null.
            _packData.emit(response.body())
        } else if ((response.errorBody() != null)) {
            val gson = Gson()
            // An empty error body makes fromJson return null, and the !! below then throws out of
            // this suspend function.
            var errorResponse: ErrorResponse? =
                gson.fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
            // string() reads the error body once; it cannot be read again after this.
            response.errorBody()?.close()
            val responseCode = errorResponse!!.responseCode
            val message = errorResponse.message
            // Failures are sent on the same flow as successes, carrying the server's responseCode
            // and message rather than the HTTP status.
            val packData = PackData(message = message, responseCode = responseCode)
            _packData.emit(packData)
        }
    }

    /**
     * Pushes a pack into the flow without a network call, for example to reset or set it locally.
     */
    suspend fun updatePackLocal(packData: PackData){
        _packData.emit(packData)
    }


    suspend fun getPaymentModes(token: String) {
        val response =
            api.getPaymentModes(
                AppConstant.LANGUAGE,"YOUR_REFERENCE_CODE", "android", "Bearer $token"
            )

        if (response.code() == 200 || response.code() == 201 || (response.code() == 202 && response.isSuccessful && response.body() != null)) {
            _paymentMode.emit(response.body())
        } else if ((response.errorBody() != null)) {
            val gson = Gson()
            var errorResponse: ErrorResponse? =
                gson.fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
            response.errorBody()?.close()
            val responseCode = errorResponse!!.responseCode
            val message = errorResponse.message
            val packData = PaymentModes(message = message, responseCode = responseCode)
            _paymentMode.emit(packData)
        }
    }

    suspend fun getCoupons(token: String,couponData: com.lorrilix.mobileapp.Model.Subscription.CouponData) {
        val response =
            api.getCoupons(
                AppConstant.LANGUAGE,"YOUR_REFERENCE_CODE", "android", "Bearer $token",couponData
            )

        if (response.code() == 200 || response.code() == 201 || (response.code() == 202 && response.isSuccessful && response.body() != null)) {
            _couponData.emit(response.body())
        } else if ((response.errorBody() != null)) {
            val gson = Gson()
            var errorResponse: ErrorResponse? =
                gson.fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
            response.errorBody()?.close()
            val responseCode = errorResponse!!.responseCode
            val message = errorResponse.message
            val couponData = CouponData(responseCode= responseCode,message = message)
            _couponData.emit(couponData)
        }
    }

    suspend fun applyCoupons(token: String,couponData: com.lorrilix.mobileapp.Model.Subscription.CouponData) {
        val response =
            api.applyCoupons(
                AppConstant.LANGUAGE,"YOUR_REFERENCE_CODE", "android", "Bearer $token",couponData
            )

        if (response.code() == 200 || response.code() == 201 || (response.code() == 202 && response.isSuccessful && response.body() != null)) {
            _applyCouponData.emit(response.body())
        } else if ((response.errorBody() != null)) {
            val gson = Gson()
            var errorResponse: ErrorResponse? =
                gson.fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
            response.errorBody()?.close()
            val responseCode = errorResponse!!.responseCode
            val message = errorResponse.message
            val couponData = ApplyCouponData(responseCode= responseCode,message = message)
            _applyCouponData.emit(couponData)
        }
    }

    fun clearAppliedCoupon(){
        // Assigns directly so it can be called without a coroutine. Clearing to null also lets a
        // later apply result equal to the previous one reach collectors.
        _applyCouponData.value = null
    }

    suspend fun redeemCoupons(token: String,redeemCouponData: RedeemCouponData) {
        val response =
            api.redeemCoupons(
                AppConstant.LANGUAGE,"YOUR_REFERENCE_CODE", "android", "Bearer $token",redeemCouponData
            )

        if (response.code() == 200 || response.code() == 201 || (response.code() == 202 && response.isSuccessful && response.body() != null)) {
            // Redeem results reuse the ApplyCouponData type but have their own flow, so they never
            // overwrite the applied coupon state.
            _redeemCouponData.emit(response.body())
        } else if ((response.errorBody() != null)) {
            val gson = Gson()
            var errorResponse: ErrorResponse? =
                gson.fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
            response.errorBody()?.close()
            val responseCode = errorResponse!!.responseCode
            val message = errorResponse.message
            val couponData = ApplyCouponData(responseCode= responseCode,message = message)
            _redeemCouponData.emit(couponData)
        }
    }

    /**
     * The outcome is only logged. No flow is updated, so callers cannot observe whether the logs
     * were accepted.
     */
    suspend fun sendRazorpayLogs(token: String,razorpayLogs: RazorpayLogs){
        val response =  api.sendRazorpayLogs(
            AppConstant.LANGUAGE,"YOUR_REFERENCE_CODE", "android", "Bearer $token",razorpayLogs
        )
                if (response.code() == 200 || response.code() == 201 || (response.code() == 202 && response.isSuccessful && response.body() != null)){
                    Log.e("TAG", "sendRazorpayLogs: ${response.body()}", )
                }else{
                    if (response.errorBody() != null){
                        val gson = Gson()
                        var errorResponse: ErrorResponse? =
                            gson.fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
                        response.errorBody()?.close()

                        Log.e("TAG", "sendRazorpayLogs: ${errorResponse}", )
                    }
                }
    }
}
