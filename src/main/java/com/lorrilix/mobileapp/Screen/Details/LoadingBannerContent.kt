/*
 * Loading slot content for Coil's SubcomposeAsyncImage that shows a BannerCardWithName card with
 * the asset's name while the image is still loading.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import com.lorrilix.mobileapp.Component.BannerCardWithName
import com.lorrilix.mobileapp.Model.AssetData.AssetData

private class LoadingBannerContent(private val assetData: State<AssetData?>) {
    @Composable
    operator fun SubcomposeAsyncImageScope.invoke(it: AsyncImagePainter.State.Loading) {
        // Requires assetData and its result to be non-null, otherwise it throws
        // NullPointerException.
        val result = assetData.value!!.result!!
        val name = result.name
        BannerCardWithName(name)
    }
}
