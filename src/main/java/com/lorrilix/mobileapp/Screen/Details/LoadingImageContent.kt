/*
 * Draws the loading placeholder for an asynchronously loaded image as a default card titled with
 * the asset's name.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import com.lorrilix.mobileapp.Component.DefaultCardWithName
import com.lorrilix.mobileapp.Model.AssetData.AssetData

private class LoadingImageContent(private val assetData : State<AssetData?>) {
    @Composable
    operator fun invoke(scope: SubcomposeAsyncImageScope, loading: AsyncImagePainter.State.Loading) {
        // Requires assetData.value and its result to be non-null whenever this loading state is
        // drawn, because a null in either throws here.
        DefaultCardWithName(title = assetData.value!!.result!!.name)
    }
}
