/*
 * Draws one payment-mode card for a subscription checkout, with the mode name and a UPI icon in a
 * header row. When the caller's expand flag is set, it adds a tappable row for paying through any
 * UPI app, a thin divider, and a tappable row for entering a UPI ID. All state lives in
 * MutableState holders passed in from outside, so taps here write into state that the caller also
 * holds. Nothing here decides when the card expands or when the dialog shows.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.rounded.KeyboardArrowRight
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource

/**
 * Holds references to the caller's state holders rather than copies, so writes made from its click
 * handlers reach the caller. The class itself keeps no state of its own between recompositions.
 */
internal class RazorpayPaymentModeContent(private val showUpiDialog: androidx.compose.runtime.MutableState<kotlin.Boolean>, private val modes: com.lorrilix.mobileapp.Model.PaymentMode.PaymentModes, private val upiExpanded: androidx.compose.runtime.MutableState<kotlin.Boolean>, private val razorpayLogsViewModel: com.lorrilix.mobileapp.ViewModel.RazorpayLogsViewModel, private val selectedPaymentMode: androidx.compose.runtime.MutableState<kotlin.String>, private val couponData: androidx.compose.runtime.MutableState<com.lorrilix.mobileapp.Model.Coupon.CouponResult?>, private val pack: androidx.compose.runtime.MutableState<com.lorrilix.mobileapp.Model.Subscription.Pack?>, private val customerId: androidx.compose.runtime.MutableState<kotlin.String?>, private val orderId: androidx.compose.runtime.MutableState<kotlin.String?>, private val isSendPreRequest: androidx.compose.runtime.MutableState<kotlin.Boolean>) {
    @androidx.compose.runtime.Composable
    operator fun invoke(cardScope: androidx.compose.foundation.layout.ColumnScope) {
        // The gradient runs from the top colour to the bottom colour. The 16dp padding comes after
        // the border, so the content sits inside the bordered, rounded area.
        androidx.compose.foundation.layout.Box(modifier = (Modifier.fillMaxWidth().wrapContentHeight()
                .background(brush = (androidx.compose.ui.graphics.Brush.linearGradient(colors = (listOf(colorResource(com.lorrilix.p8.R.color.billing_box_top_color), colorResource(com.lorrilix.p8.R.color.billing_box_bottom_color))))))
                .border(width = (dimensionResource(com.lorrilix.p8.R.dimen.two_dp)), color = (colorResource(com.lorrilix.p8.R.color.billing_box_border_color)), shape = (RoundedCornerShape(dimensionResource(com.lorrilix.p8.R.dimen.eight_dp))))
                .padding((dimensionResource(com.lorrilix.p8.R.dimen.sixteen_dp))))) {
            androidx.compose.foundation.layout.Column(modifier = (Modifier.wrapContentSize()), verticalArrangement = (androidx.compose.foundation.layout.Arrangement.Top), horizontalAlignment = (androidx.compose.ui.Alignment.Start)) {
                androidx.compose.foundation.layout.Row(modifier = (Modifier.fillMaxWidth().wrapContentHeight()), horizontalArrangement = (androidx.compose.foundation.layout.Arrangement.SpaceBetween), verticalAlignment = (androidx.compose.ui.Alignment.CenterVertically)) {
                    // A null mode name shows as empty text rather than failing, so the header row
                    // still lays out with only the icon.
                    androidx.compose.material3.Text(text = (modes.modeName ?: ""), color = (androidx.compose.ui.graphics.Color.Companion.White), fontSize = (com.lorrilix.mobileapp.Utils.fontDimensionResource(com.lorrilix.p8.R.dimen.sixteen_sp)), fontWeight = (androidx.compose.ui.text.font.FontWeight.Companion.Bold), fontFamily = (com.example.sampleapp.ui.theme.customFontFamily), lineHeight = (com.lorrilix.mobileapp.Utils.fontDimensionResource(com.lorrilix.p8.R.dimen.eighteen_sp)))
                    // An Unspecified tint leaves the drawable's own colours untouched, unlike the
                    // white-tinted arrow further down.
                    androidx.compose.material3.Icon(painter = (androidx.compose.ui.res.painterResource(com.lorrilix.p8.R.drawable.ic_upi)), contentDescription = null, tint = (androidx.compose.ui.graphics.Color.Companion.Unspecified))
                }
                // The UPI options appear only while this flag is true. This class never changes
                // the flag, so the caller controls expansion.
                if (upiExpanded.value) {
                    // The click handler is a PayWithUpi instance built from the same state holders
                    // the caller supplied, so anything it reads or writes goes through shared
                    // state. A new instance is created on every recomposition of this branch.
                    androidx.compose.foundation.layout.Row(modifier = (Modifier.fillMaxWidth().wrapContentHeight().padding(top = (dimensionResource(com.lorrilix.p8.R.dimen.twenty_four_dp))).clickable(onClick = (com.lorrilix.mobileapp.Screen.Subscriptios.PayWithUpi(razorpayLogsViewModel, selectedPaymentMode, couponData, pack, customerId, orderId, isSendPreRequest)))), horizontalArrangement = (androidx.compose.foundation.layout.Arrangement.SpaceBetween), verticalAlignment = (androidx.compose.ui.Alignment.CenterVertically)) {
                        androidx.compose.material3.Text(text = (stringResource(com.lorrilix.p8.R.string.pay_with_any_upi_app)), color = (androidx.compose.ui.graphics.Color.Companion.White), fontSize = (com.lorrilix.mobileapp.Utils.fontDimensionResource(com.lorrilix.p8.R.dimen.sixteen_sp)), fontWeight = (androidx.compose.ui.text.font.FontWeight.Companion.Bold), fontFamily = (com.example.sampleapp.ui.theme.customFontFamily), lineHeight = (com.lorrilix.mobileapp.Utils.fontDimensionResource(com.lorrilix.p8.R.dimen.eighteen_sp)))
                        androidx.compose.material3.Icon(painter = (androidx.compose.ui.res.painterResource(com.lorrilix.p8.R.drawable.ic_upi_modes)), contentDescription = null, tint = (androidx.compose.ui.graphics.Color.Companion.Unspecified))
                    }
                    // Serves as a horizontal divider. The padding is applied before the height, so
                    // the modifier takes 12dp + 1dp = 13dp of space but paints only the inner 1dp
                    // line.
                    androidx.compose.foundation.layout.Spacer(modifier = (Modifier.padding(top = (dimensionResource(com.lorrilix.p8.R.dimen.twelve_dp)))
                            .fillMaxWidth()
                            .height((dimensionResource(com.lorrilix.p8.R.dimen.one_dp)))
                            .background((colorResource(com.lorrilix.p8.R.color.spacer_color)))))
                    // Keyed on the state holder, so the lambda is rebuilt only if the caller
                    // passes a different holder. It only sets the flag to true; showing any dialog
                    // is left to code that observes it.
                    val onExpandUpiClick = remember(showUpiDialog) { { ->
                        showUpiDialog.value = true
                    } }
                    // Unlike the pay-with-any-app row, this row wraps its content, so only the
                    // text and arrow area respond to taps.
                    androidx.compose.foundation.layout.Row(modifier = (Modifier.wrapContentSize().padding(top = (dimensionResource(com.lorrilix.p8.R.dimen.twelve_dp))).clickable(onClick = (onExpandUpiClick))), horizontalArrangement = (androidx.compose.foundation.layout.Arrangement.Start), verticalAlignment = (androidx.compose.ui.Alignment.CenterVertically)) {
                        androidx.compose.material3.Text(text = (stringResource(com.lorrilix.p8.R.string.enter_your_upi_id)), color = (androidx.compose.ui.graphics.Color.Companion.White), fontSize = (com.lorrilix.mobileapp.Utils.fontDimensionResource(com.lorrilix.p8.R.dimen.sixteen_sp)), fontWeight = (androidx.compose.ui.text.font.FontWeight.Companion.Bold), fontFamily = (com.example.sampleapp.ui.theme.customFontFamily), lineHeight = (com.lorrilix.mobileapp.Utils.fontDimensionResource(com.lorrilix.p8.R.dimen.eighteen_sp)))
                        // The arrow is tinted white to match the text, so its colour does not come
                        // from the icon set's default.
                        androidx.compose.material3.Icon(imageVector = (androidx.compose.material.icons.Icons.Rounded.KeyboardArrowRight), contentDescription = null, tint = (androidx.compose.ui.graphics.Color.Companion.White))
                    }
                }
            }
        }
    }
}
