/*
 * Draws the card for the wallet payment option: a gradient box with a rounded border, a header row
 * with the mode name and a wallet icon, and a four-column wallet grid shown only while
 * walletExpanded is true. The class holds caller-owned state holders. It reads modes and
 * walletExpanded itself and forwards the selection, coupon, pack, customer, order and pre-request
 * state unchanged to WalletGridContent, which supplies the grid's cells. Because
 * walletExpanded.value is read during composition, changing it recomposes the card, adding or
 * removing the grid.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight

import com.lorrilix.mobileapp.Model.Coupon.CouponResult
import com.lorrilix.mobileapp.Model.PaymentMode.PaymentModes
import com.lorrilix.mobileapp.Model.Subscription.Pack
import com.lorrilix.mobileapp.Utils.fontDimensionResource
import com.lorrilix.mobileapp.ViewModel.RazorpayLogsViewModel
import com.lorrilix.nexgtv.payment.razorpay_sdk.Model.Wallets
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

/**
 * Every field except modes is a MutableState created elsewhere, so this card shares those values
 * with its caller and with the grid content. It does not copy them.
 */
class WalletsCardContent(
    private val modes: PaymentModes,
    private val walletExpanded: MutableState<Boolean>,
    private val razorpayLogsViewModel: RazorpayLogsViewModel,
    private val selectedPaymentMode: MutableState<String>,
    private val selectedWallet: MutableState<Wallets?>,
    private val couponData: MutableState<CouponResult?>,
    private val pack: MutableState<Pack?>,
    private val customerId: MutableState<String?>,
    private val orderId: MutableState<String?>,
    private val isSendPreRequest: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(receiver: ColumnScope): Unit {
        // Modifier order matters here. The background and border are applied before the padding,
        // so the sixteen_dp inset moves only the content inward and leaves the gradient and border
        // at the box edges. With no start or end given, linearGradient runs diagonally from the
        // top-left corner to the bottom-right corner.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(
                    brush = Brush.linearGradient(
                        colors = listOf(
                            colorResource(id = R.color.billing_box_top_color),
                            colorResource(id = R.color.billing_box_bottom_color)
                        )
                    ),
                )
                .border(
                    width = dimensionResource(id = R.dimen.two_dp),
                    color = colorResource(id = R.color.billing_box_border_color),
                    shape = RoundedCornerShape(
                        size = dimensionResource(id = R.dimen.eight_dp)
                    )
                )
                .padding(
                    dimensionResource(id = R.dimen.sixteen_dp)
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            // Stacks the header row above the optional grid. Its bare Modifier lets it take the
            // size of its content.
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Because the row spans the full width and uses SpaceBetween, the mode name sits
                // at the start edge and the icon at the end edge.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // If modeName is null, the header shows an empty string.
                    Text(
                        text = modes?.modeName ?: "",
                        fontSize = fontDimensionResource(R.dimen.sixteen_sp),
                        lineHeight = fontDimensionResource(R.dimen.eighteen_sp),
                        fontFamily = customFontFamily,
                        fontWeight = FontWeight.Bold,
                        color = Color.White,
                    )

                    // An Unspecified tint draws the drawable in its own colours. A null
                    // contentDescription marks the icon as decorative, so accessibility services
                    // skip it.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_wallet),
                        contentDescription = null,
                        tint = androidx.compose.ui.graphics.Color.Unspecified
                    )
                }

                // The grid is in the composition only while this is true. Collapsing the card
                // removes the grid along with its scroll position, and expanding it again builds
                // the grid from scratch.
                if (walletExpanded.value) {
                    // Four fixed columns match the divisor in the height below. If the
                    // hundred_sixteen_dp dimension is D, eight wallets give 2D, one D per row.
                    // Five wallets also give 2D, as a partly filled last row counts whole. When expanded,
                    // modes.wallet must be non-null or the !! throws.
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(4),
                        // Grid height scales with the number of wallets, four per row
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(
                                dimensionResource(id = R.dimen.hundred_sixteen_dp) * ((modes.wallet?.size!! + 3) / 4)
                            ),
                        contentPadding = PaddingValues(
                            top = dimensionResource(id = R.dimen.sixteen_dp),
                            bottom = dimensionResource(id = R.dimen.sixteen_dp)
                        ),
                        reverseLayout = false,
                        verticalArrangement = Arrangement.spacedBy(
                            dimensionResource(id = R.dimen.twelve_dp)
                        ),
                        horizontalArrangement = Arrangement.spacedBy(
                            dimensionResource(id = R.dimen.sixteen_dp)
                        ),
                        content = WalletGridContent(
                            modes = modes,
                            model = razorpayLogsViewModel,
                            selectedPaymentMode = selectedPaymentMode,
                            selectedWallet = selectedWallet,
                            couponData = couponData,
                            pack = pack,
                            customerId = customerId,
                            orderId = orderId,
                            isSendPreRequest = isSendPreRequest
                        )
                    )
                }

            }
        }
    }
}
