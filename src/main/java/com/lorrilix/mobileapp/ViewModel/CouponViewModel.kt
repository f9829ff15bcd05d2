/*
 * Lists, applies, clears and redeems coupons through the repository, starting each network call in
 * viewModelScope and exposing the repository's couponData, applyCouponData and redeemCouponData
 * flows for the results. Two CouponData types meet here: the Subscription one is the request sent,
 * and the imported Coupon one is the listing result.
 */
package com.lorrilix.mobileapp.ViewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorrilix.mobileapp.Model.Coupon.ApplyCouponData
import com.lorrilix.mobileapp.Model.Coupon.ApplyCouponRequestModel
import com.lorrilix.mobileapp.Model.Coupon.CouponData
import com.lorrilix.mobileapp.Model.Subscription.RedeemCouponData
import com.lorrilix.mobileapp.Network.Repository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class CouponViewModel@Inject constructor(private val repository: Repository)  : ViewModel() {

    fun getCoupons(token: String,couponData: com.lorrilix.mobileapp.Model.Subscription.CouponData){

        viewModelScope.launch {
            repository.getCoupons(token,couponData)
        }
    }


    fun applyCoupons(token: String,couponData: com.lorrilix.mobileapp.Model.Subscription.CouponData){

        viewModelScope.launch {
            repository.applyCoupons(token,couponData)
        }
    }
    /**
     * The apply-coupon screen's form of applyCoupons: the pack group's code and the coupon go to the
     * same coupons/apply request; its action ("APPLY" or "CLAIM") has no field there.
     */
    fun applyCoupon(token: String, applyCouponRequestModel: ApplyCouponRequestModel) {
        // group_code and coupon_code are passed by position, so their order must match
        // CouponData's constructor. For example, group "G1" with coupon "SAVE10" becomes
        // CouponData("G1", "SAVE10").
        applyCoupons(
            token,
            com.lorrilix.mobileapp.Model.Subscription.CouponData(applyCouponRequestModel.group_code, applyCouponRequestModel.coupon_code)
        )
    }
    /**
     * Runs directly on the caller's thread with no coroutine, unlike the other repository calls
     * here.
     */
    fun clearAppliedCoupon() {
        repository.clearAppliedCoupon()
    }

    fun redeemCoupons(token: String,redeemCouponData: RedeemCouponData){

        viewModelScope.launch {
            repository.redeemCoupons(token,redeemCouponData)
        }
    }


    val couponData: StateFlow<CouponData?> get() = repository.couponData
    val applyCouponData: StateFlow<ApplyCouponData?> get() = repository.applyCouponData
    /**
     * Redeem results have the same ApplyCouponData type as apply results but come through a
     * separate flow.
     */
    val redeemCouponData: StateFlow<ApplyCouponData?> get() = repository.redeemCouponData


}
