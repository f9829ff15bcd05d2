/*
 * Shows one bordered row whose look and behaviour depend on the coupon held in couponData. With no
 * coupon, tapping the whole row runs the handler from OpenApplyCouponScreen. With a coupon, the
 * row turns inert and only its close icon reacts, through the handler from ClearCoupon. Nothing
 * here writes couponData, so any write to it made elsewhere recomposes the row into the other
 * form.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.navigation.NavController

import com.lorrilix.mobileapp.Model.Coupon.CouponResult
import com.lorrilix.mobileapp.Model.Subscription.Pack
import com.lorrilix.mobileapp.Utils.fontDimensionResource
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

/**
 * The coupon row under the plan: "Apply Coupon" opens the coupon screen; once a coupon is applied
 * the row names it, and its close icon (ClearCoupon) takes it off, on this screen and the shared
 * copy, so the plan card and the amounts go back to the pack's price.
 */
@Composable
fun razorpayOptionsItem2(
    navController: NavController,
    couponData: MutableState<CouponResult?>,
    pack: MutableState<Pack?>,
    sharedViewModel: SharedViewModel
) {
    // Reading couponData.value during composition subscribes this composable to it. Taking it once
    // keeps the text, the click flag and the icon choice consistent within one pass.
    val coupon = couponData.value
    // One shape is used by the border only; the click ripple is not clipped to it.
    val shape = RoundedCornerShape(dimensionResource(R.dimen.eight_dp))
    // Modifier order matters: the outer padding sits outside the border and the touch area, and
    // the inner padding sits inside both. OpenApplyCouponScreen(navController) runs during
    // composition, and the handler it returns is cached until navController changes.
    Row(
        modifier = Modifier
            .padding(top = dimensionResource(R.dimen.eight_dp))
            .padding(horizontal = dimensionResource(R.dimen.sixteen_dp))
            .fillMaxWidth()
            .border(dimensionResource(R.dimen.one_dp), colorResource(R.color.billing_box_border_color), shape)
            .clickable(enabled = coupon == null, onClick = remember(navController) { OpenApplyCouponScreen(navController) })
            .padding(dimensionResource(R.dimen.sixteen_dp)),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Applied example: code "SAVE10", symbol "₹", finalPrice 99 gives "SAVE10 applied: ₹ 99".
        // With no pack or no symbol, the text reads "SAVE10 applied:  99", with two spaces.
        Text(
            text = if (coupon == null) stringResource(R.string.apply_coupon)
            else "${coupon.couponCode} applied: ${pack.value?.PMVSYMBOL ?: ""} ${coupon.finalPrice}",
            color = colorResource(R.color.text_color),
            fontSize = fontDimensionResource(R.dimen.sixteen_sp),
            fontWeight = FontWeight.Bold,
            fontFamily = customFontFamily
        )
        // The arrow only hints that the row opens something, so it has no content description; the
        // text already says what it does.
        if (coupon == null) {
            // Decorative here; the row's own clickable handles the tap.
            Icon(
                imageVector = Icons.Rounded.KeyboardArrowRight,
                contentDescription = null,
                tint = colorResource(R.color.text_color)
            )
        } else {
            // This icon's clickable is the only tap target while a coupon is applied, because the
            // row's clickable is disabled then. ClearCoupon(...) runs at composition, and its
            // returned handler is kept for as long as couponData is the same state object.
            Icon(
                painter = painterResource(R.drawable.close_icon),
                contentDescription = "Remove coupon",
                modifier = Modifier
                    .width(dimensionResource(R.dimen.twenty_four_dp))
                    .height(dimensionResource(R.dimen.twenty_four_dp))
                    .clickable(onClick = remember(couponData) { ClearCoupon(sharedViewModel, couponData) }),
                tint = colorResource(R.color.text_color)
            )
        }
    }
}
