/*
 * Builds the coupon picker's list by adding one gradient card per coupon to a LazyColumn, since
 * the class is itself a function of LazyListScope that can be passed as list content. Each card
 * shows a "Save …" line worked out from the coupon's type, the coupon code inside a dashed rounded
 * border, a divider, and a "tap to apply" label. The three MutableState holders and the view model
 * are not used while drawing; they are only handed on to onCouponSelected when a card's label is
 * tapped, so any screen that shares those states sees what that call writes into them.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.lorrilix.mobileapp.Model.Coupon.CouponData
import com.lorrilix.mobileapp.Model.Coupon.CouponResult
import com.lorrilix.mobileapp.Model.Subscription.PAYMENTMODES
import com.lorrilix.mobileapp.Utils.fontDimensionResource
import com.lorrilix.mobileapp.ViewModel.CouponViewModel
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

import kotlin.jvm.internal.Ref

// Helper class for LazyListScope items
internal class ApplyCouponListContent(
    private val couponData: State<CouponData?>,
    private val gradient: Brush,
    private val currency: Ref.ObjectRef<String>,
    private val couponViewModel: CouponViewModel,
    private val appliedCoupon: MutableState<CouponResult?>,
    private val couponCode: MutableState<String>,
    private val packMode: MutableState<PAYMENTMODES?>
) : (LazyListScope) -> Unit {
    /**
     * Runs when the owning LazyColumn builds its content, and reads couponData again on each run,
     * so a new coupon list replaces the items on the next build.
     */
    override fun invoke(lazyColumn: LazyListScope) {
        // Both !! assertions throw a NullPointerException if the state value or its couponResult
        // list is null, so this must only be invoked once coupon data has loaded; an empty list
        // simply adds no items.
        lazyColumn.items(couponData.value!!.couponResult!!) { coupon ->
            Card(modifier = Modifier.fillMaxWidth()) {
                // The gradient background comes before the padding in the modifier chain, so it
                // fills the whole card while the sixteen-dp padding only insets the content.
                Column(
                    modifier = Modifier
                        .background(gradient)
                        .clip(RoundedCornerShape(dimensionResource(id = R.dimen.twelve_dp)))
                        .padding(dimensionResource(id = R.dimen.sixteen_dp)),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Type "3" is shown as a percentage, e.g. discountPercent 20 gives "Save 20%
                    // OFF with this code"; any other type shows currency plus amount. A null
                    // couponType throws here.
                    val discountSymbol = if (coupon.couponType!! == "3") {
                        "${coupon.discountPercent}% OFF"
                    } else {
                        // The Ref.ObjectRef is a plain mutable holder rather than Compose state,
                        // so a later change to currency.element does not by itself redraw the
                        // cards; the value read is whatever it holds when this item composes.
                        currency.element + coupon.discountAmount
                    }
                    // "Save" text
                    Text(
                        "Save $discountSymbol with this code",
                        color = Color.White,
                        style = TextStyle(
                            fontSize = fontDimensionResource(R.dimen.eighteen_sp),
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = customFontFamily,
                            lineHeight = fontDimensionResource(R.dimen.twenty_sp)
                        )
                    )
                    // Coupon Code Display
                    Text(
                        coupon.couponCode.toString(),
                        Modifier
                            .padding(top = dimensionResource(id = R.dimen.sixteen_dp))
                            .drawBehind {
                                // Custom Drawing for Dashed Border
                                val borderSize = 2.dp.toPx()
                                // These lengths are in dp and converted to pixels with the draw
                                // scope's density, e.g. at density 2 the 8dp dash becomes 16px.
                                val dashWidth = 8f.dp.toPx()
                                // The 5dp gap follows each dash in the repeating pattern given to
                                // dashPathEffect, whose phase of 0 starts the pattern on a dash.
                                val spaceWidth = 5f.dp.toPx()
                                // The same 12dp radius is used for both corner axes of the border.
                                val cornerRadius = 12f.dp.toPx()
                                // drawBehind comes before the inner padding in the chain, so
                                // this.size includes the 10dp by 4dp padding and the border
                                // surrounds it; the stroke is centred on the edge, so half its
                                // width falls outside those bounds.
                                drawRoundRect(
                                    color = Color.White,
                                    topLeft = Offset.Zero,
                                    size = this.size,
                                    cornerRadius = CornerRadius(cornerRadius),
                                    style = Stroke(
                                        width = borderSize,
                                        pathEffect = PathEffect.dashPathEffect(
                                            floatArrayOf(
                                                dashWidth,
                                                spaceWidth
                                            ), 0f
                                        )
                                    )
                                )
                            }
                            .padding(
                                horizontal = dimensionResource(id = R.dimen.ten_dp),
                                vertical = dimensionResource(id = R.dimen.four_dp)
                            ),
                        color = Color.White,
                        style = TextStyle(
                            fontSize = fontDimensionResource(R.dimen.fourteen_sp),
                            fontWeight = FontWeight.Bold,
                            fontFamily = customFontFamily,
                            lineHeight = fontDimensionResource(R.dimen.sixteen_sp)
                        )
                    )
                    // Spacer
                    Spacer(
                        modifier = Modifier
                            .padding(
                                top = dimensionResource(id = R.dimen.sixteen_dp),
                                bottom = dimensionResource(id = R.dimen.sixteen_dp)
                            )
                            .fillMaxWidth()
                            .height(1.dp)
                            .background(color = colorResource(id = R.color.spacer_color))
                    )
                    // "Tap to Apply" button
                    Text(
                        text = stringResource(id = R.string.tap_to_apply),
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .clickable {
                                // Passes the tapped coupon together with the same state holders
                                // and view model this class was built with, so every card shares
                                // one set of applied-coupon, code and pack-mode state.
                                onCouponSelected(
                                    coupon,
                                    appliedCoupon,
                                    couponCode,
                                    couponViewModel,
                                    packMode
                                )
                            },
                        color = Color.White,
                        style = TextStyle(
                            fontSize = fontDimensionResource(R.dimen.twelve_sp),
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = customFontFamily,
                            lineHeight = fontDimensionResource(R.dimen.fourteen_sp)
                        )
                    )
                }
            }
        }
    }
}
