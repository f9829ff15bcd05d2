/*
 * Loading-slot content for a wallet logo shown with a subcomposed async image. While the image
 * loads it shows a default card labelled with the wallet name.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import com.lorrilix.mobileapp.Component.DefaultCardWithName
import com.lorrilix.nexgtv.payment.razorpay_sdk.Model.Wallets

internal class WalletLoadingPlaceholder(
    private val item: Wallets,
) {
    @Composable
    operator fun invoke(
        scope: SubcomposeAsyncImageScope,
        state: AsyncImagePainter.State.Loading,
    ) {
        // Neither scope nor state is read. The card is the same one the error slot shows.
        DefaultCardWithName(item.walletName)
    }
}
