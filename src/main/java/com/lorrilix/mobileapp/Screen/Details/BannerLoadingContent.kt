package com.lorrilix.mobileapp.Screen.Details

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

import com.lorrilix.mobileapp.Component.BannerCardWithName
import com.lorrilix.mobileapp.Model.AssetData.AssetData

import kotlin.jvm.functions.Function4

/**
 * Shown while the banner image loads: the asset's name card stands in for the picture.
 */
internal class BannerLoadingContent(
    private val assetDataDelegate: State<AssetData?>
) : Function4<SubcomposeAsyncImageScope, AsyncImagePainter.State.Loading, Composer, Int, Unit> {

    override fun invoke(
        subcomposeAsyncImageScope: SubcomposeAsyncImageScope,
        loadingState: AsyncImagePainter.State.Loading,
        composer: Composer,
        changed: Int
    ) {
        // The body is skipped, keeping the earlier output, only when both the changed mask and the
        // composer allow it.
        if ((changed and 641) != 128 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -672264383,
                    changed,
                    -1,
                    "com.lorrilix.mobileapp.Screen.Details.LiveTvDetailScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (LiveTvDetailScreen.kt:1498)"
                )
            }

            // Needs assetData and its result to be non-null here. If either is null, this throws
            // NullPointerException.
            val assetData = assetDataDelegate.value
            BannerCardWithName(assetData!!.result!!.name)

            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
