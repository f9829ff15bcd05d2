/*
 * Renders the asset's name on a banner card as the loading slot of a Coil subcompose image, shown
 * while the banner is still fetching.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

import com.lorrilix.mobileapp.Component.BannerCardWithName
import com.lorrilix.mobileapp.Model.AssetData.AssetData


internal class BannerLoadingContent(
    private val assetDataDelegate: State<AssetData?>
) {

    @Composable
    operator fun invoke(
        subcomposeAsyncImageScope: SubcomposeAsyncImageScope,
        loadingState: AsyncImagePainter.State.Loading
    ) {
            val assetData = assetDataDelegate.value
            // Throws if the asset data or its result is still null.
            BannerCardWithName(assetData!!.result!!.name)
    }
}
