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
 * Shown when the banner image fails to load. It uses the same name card as the loading state, so
 * both look alike.
 */
internal class BannerErrorContent(
    private val assetDataDelegate: State<AssetData?>
) : Function4<SubcomposeAsyncImageScope, AsyncImagePainter.State.Error, Composer, Int, Unit> {

    override fun invoke(
        subcomposeAsyncImageScope: SubcomposeAsyncImageScope,
        errorState: AsyncImagePainter.State.Error,
        composer: Composer,
        changed: Int
    ) {
        // The body is skipped, keeping the earlier output, only when both the changed mask and the
        // composer allow it.
        if ((changed and 641) != 128 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1488998603,
                    changed,
                    -1,
                    "com.lorrilix.mobileapp.Screen.Details.LiveTvDetailScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (LiveTvDetailScreen.kt:1501)"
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
