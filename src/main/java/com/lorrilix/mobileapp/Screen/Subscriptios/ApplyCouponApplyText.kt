/*
 * Renders the tappable Apply label on the coupon screen and, when tapped, sends the typed code to
 * the coupon view model. The click handler captures the shared pack mode and coupon code state
 * objects. It reads their values at tap time, not at composition.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.lorrilix.mobileapp.Model.Subscription.PAYMENTMODES
import com.lorrilix.mobileapp.Utils.fontDimensionResource
import com.lorrilix.mobileapp.ViewModel.CouponViewModel
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily
import com.lorrilix.mobileapp.Model.Subscription.CouponData
import com.lorrilix.mobileapp.Utils.SharedPreferencesManager

@Composable
internal fun ApplyCouponApplyText(
    couponViewModel: CouponViewModel,
    packMode: MutableState<PAYMENTMODES?>,
    couponCode: MutableState<String>
) {
    Text(
        text = stringResource(R.string.apply),
        modifier = Modifier.clickable { applyEnteredCoupon(couponViewModel, packMode, couponCode) },
        color = colorResource(R.color.text_button_color),
        fontSize = fontDimensionResource(R.dimen.fourteen_sp),
        fontWeight = FontWeight.Normal,
        fontFamily = customFontFamily,
        lineHeight = fontDimensionResource(R.dimen.sixteen_sp)
    )
}

// Applies the code typed by the user to the selected pack's payment mode.
internal fun applyEnteredCoupon(
    couponViewModel: CouponViewModel,
    packMode: MutableState<PAYMENTMODES?>,
    couponCode: MutableState<String>
) {
    // Any previously applied coupon is cleared before the new request is issued.
    couponViewModel.clearAppliedCoupon()
    // Requires a saved oauth_token and a selected pack mode with a charge code, or the !!
    // assertions throw. The code is trimmed, so "  SAVE10 " is sent as "SAVE10".
    couponViewModel.applyCoupons(
        SharedPreferencesManager.getSavedString("oauth_token", null)!!,
        CouponData(packMode.value!!.PMCHARGECODE!!, couponCode.value.trim())
    )
}
