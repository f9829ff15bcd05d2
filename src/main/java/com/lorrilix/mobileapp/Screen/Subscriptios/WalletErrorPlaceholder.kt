/*
 * Error-slot content for a wallet logo shown with a subcomposed async image. In place of the
 * failed image it shows a default card labelled with the wallet name.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import com.lorrilix.mobileapp.Component.DefaultCardWithName
import com.lorrilix.nexgtv.payment.razorpay_sdk.Model.Wallets

internal class WalletErrorPlaceholder(
    private val item: Wallets,
) {
    @Composable
    operator fun invoke(
        scope: SubcomposeAsyncImageScope,
        state: AsyncImagePainter.State.Error,
    ) {
        // Neither scope nor state is read, so every error cause shows the same fallback card.
        DefaultCardWithName(item.walletName)
    }
}
