/*
 * Builds the wallet section of a payment-mode grid as a function over LazyGridScope: each entry of
 * the mode's wallet list becomes one column holding an asynchronously loaded logo above the wallet
 * name. Every tile shares the same view model and the same MutableState holders taken in by the
 * constructor. Each tile's click handler is a CreateRazorpayOrderAction built from that tile's
 * wallet plus all of these shared values, so a tap hands them on together. Loading and failure of
 * the logo are drawn by separate per-wallet placeholder objects.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest

import com.lorrilix.mobileapp.Model.Coupon.CouponResult
import com.lorrilix.mobileapp.Model.PaymentMode.PaymentModes
import com.lorrilix.mobileapp.Model.Subscription.Pack
import com.lorrilix.mobileapp.Utils.fontDimensionResource
import com.lorrilix.mobileapp.ViewModel.RazorpayLogsViewModel
import com.lorrilix.nexgtv.payment.razorpay_sdk.Model.Wallets
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

// Fills the wallet grid of a payment mode: one clickable tile (logo and name) per wallet.
internal class WalletGridContent(
    private val modes: PaymentModes,
    private val model: RazorpayLogsViewModel,
    private val selectedPaymentMode: MutableState<String>,
    private val selectedWallet: MutableState<Wallets?>,
    private val couponData: MutableState<CouponResult?>,
    private val pack: MutableState<Pack?>,
    private val customerId: MutableState<String?>,
    private val orderId: MutableState<String?>,
    private val isSendPreRequest: MutableState<Boolean>
) : Function1<androidx.compose.foundation.lazy.grid.LazyGridScope, Unit> {
    /**
     * Because the class implements Function1 over LazyGridScope, an instance can be passed
     * wherever a LazyGridScope.() -> Unit content block is expected, and Compose then calls this
     * with the grid's scope.
     */
    override fun invoke(scope: LazyGridScope) {
        // The wallet list must be non-null, or the assertion throws; an empty list adds no items.
        // No key is given, so items are tracked by position.
        scope.items(modes.wallet!!) { wallet ->
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.clickable(
                    onClick = CreateRazorpayOrderAction(
                        wallet,
                        model,
                        selectedPaymentMode,
                        selectedWallet,
                        couponData,
                        pack,
                        customerId,
                        orderId,
                        isSendPreRequest
                    )
                )
            ) {
                // The loading and error slots each create a placeholder for this wallet and invoke
                // it with the slot's scope and state. Centering overrides the column's Start
                // alignment for the logo only.
                SubcomposeAsyncImage(
                    model = ImageRequest.Builder(LocalContext.current).data(wallet.walletImage)
                        .crossfade(true).build(),
                    contentDescription = "square",
                    contentScale = ContentScale.Crop,
                    loading = { WalletLoadingPlaceholder(wallet)(this, it) },
                    error = { WalletErrorPlaceholder(wallet)(this, it) },
                    modifier = Modifier
                        .size(dimensionResource(id = R.dimen.sixty_dp))
                        .align(alignment = Alignment.CenterHorizontally)
                )
                // A null wallet name throws here. Full width lets TextAlign.Center center the name
                // under the logo.
                Text(
                    text = wallet.walletName!!,
                    fontSize = fontDimensionResource(id = R.dimen.twelve_sp),
                    fontWeight = FontWeight.Normal,
                    fontFamily = customFontFamily,
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    lineHeight = fontDimensionResource(id = R.dimen.fourteen_sp),
                    modifier = Modifier
                        .padding(top = dimensionResource(id = R.dimen.eight_dp))
                        .fillMaxWidth(),
                )
            }
        }
    }
}
