@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.lorrilix.mobileapp.Screen.Details

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.semantics.semantics
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.rememberConstraintLayoutMeasurePolicy
import androidx.media3.exoplayer.ExoPlayer

import com.lorrilix.mobileapp.Model.AssetData.AssetData

import kotlin.jvm.functions.Function3

/**
 * Animated-visibility content that lays out the live TV detail overlay with a ConstraintLayout. It
 * holds the player and asset states, not their values, so the content reads them itself.
 */
internal class LiveTvDetailConstraintLayoutContent(
    private val exoPlayerDelegate: MutableState<ExoPlayer>,
    private val assetDataDelegate: State<AssetData?>
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {

    override fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int
    ) {
        // Trace calls run only while a trace is recording, so normal runs skip them.
        if (isTraceInProgress()) {
            traceEventStart(
                -2040924280,
                changed,
                -1,
                "com.lorrilix.mobileapp.Screen.Details.LiveTvDetailScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (LiveTvDetailScreen.kt:1372)"
            )
        }
        // Fills the whole area with a 20% black tint over whatever lies behind.
        val modifier = Modifier.fillMaxSize()
            .background(Color.Black.copy(alpha = 0.2f))
        val exoPlayer = exoPlayerDelegate
        val assetData = assetDataDelegate
        // Every startReplaceableGroup here needs a matching endReplaceableGroup in the same order,
        // or the composer's slots go out of step.
        composer.startReplaceableGroup(-270267587)
        sourceInformation(composer, "C(ConstraintLayout)P(1,2)")
        composer.startReplaceableGroup(-3687241)
        sourceInformation(composer, "C(remember):Composables.kt#9igjgp")
        // Composer.Empty marks a slot never written, so the measurer is built on first composition
        // and then reused.
        val rememberedMeasurer = composer.rememberedValue()
        val measurer = if (rememberedMeasurer === Composer.Empty) {
            val newMeasurer = Measurer()
            composer.updateRememberedValue(newMeasurer)
            newMeasurer
        } else {
            rememberedMeasurer
        }
        composer.endReplaceableGroup()
        composer.startReplaceableGroup(-3687241)
        sourceInformation(composer, "C(remember):Composables.kt#9igjgp")
        val rememberedValue = composer.rememberedValue()
        // The scope is remembered the same way, so constraint references stay stable across
        // recompositions.
        val constraintScope = if (rememberedValue === Composer.Empty) {
            val constraintLayoutScope = ConstraintLayoutScope()
            composer.updateRememberedValue(constraintLayoutScope)
            constraintLayoutScope
        } else {
            rememberedValue
        }
        composer.endReplaceableGroup()
        // Remembered flag the measure policy uses to request a remeasure
        composer.startReplaceableGroup(-3687241)
        sourceInformation(composer, "C(remember):Composables.kt#9igjgp")
        val rememberedRemeasureState = composer.rememberedValue()
        val remeasureRequesterState = if (rememberedRemeasureState === Composer.Empty) {
            val newState = mutableStateOf(false)
            composer.updateRememberedValue(newState)
            newState
        } else {
            rememberedRemeasureState
        }
        composer.endReplaceableGroup()
        // Returns the measure policy and a callback the content calls when its helpers change, so
        // the layout can measure again.
        val (measurePolicy, onHelpersChanged) = rememberConstraintLayoutMeasurePolicy(
            257,
            constraintScope as ConstraintLayoutScope,
            remeasureRequesterState as MutableState<Boolean>,
            measurer as Measurer
        )
        // Semantics exposes the measurer as design info without merging descendants.
        MultiMeasureLayout(
            modifier = modifier.semantics(
                mergeDescendants = false,
                properties = LiveTvDetailConstraintMeasureBlock(measurer)
            ),
            content = composableLambda(
                composer,
                -819894182,
                true,
                LiveTvDetailConstraintContent(constraintScope, 6, onHelpersChanged, exoPlayer, assetData)
            ) as @Composable () -> Unit,
            measurePolicy = measurePolicy
        )
        // Closes the group opened before the three remembered values.
        composer.endReplaceableGroup()
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
