/*
 * Renders the asset's name on a banner card as the error slot of a Coil subcompose image, so a
 * failed banner load still shows a titled card.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

import com.lorrilix.mobileapp.Component.BannerCardWithName
import com.lorrilix.mobileapp.Model.AssetData.AssetData


internal class BannerErrorContent(
    private val assetDataDelegate: State<AssetData?>
) {

    @Composable
    operator fun invoke(
        subcomposeAsyncImageScope: SubcomposeAsyncImageScope,
        errorState: AsyncImagePainter.State.Error
    ) {
            val assetData = assetDataDelegate.value
            // Throws if the asset data or its result is still null.
            BannerCardWithName(assetData!!.result!!.name)
    }
}
