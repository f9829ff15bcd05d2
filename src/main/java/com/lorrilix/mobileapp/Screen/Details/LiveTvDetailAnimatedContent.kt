package com.lorrilix.mobileapp.Screen.Details

import android.app.Activity
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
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
import com.lorrilix.mobileapp.Model.FrequentlyPlayed.FrequentlyPlayedData

/**
 * Content shown inside an AnimatedVisibility. It holds the screen's state holders and the
 * activity, and passes them unchanged to the constraint-layout content.
 */
internal class LiveTvDetailAnimatedContent(
    private val isScreenLandscape: MutableState<Boolean>,
    private val resizeMode: MutableIntState,
    private val videoQualityList: MutableState<List<String>>,
    private val isShowVideoQuality: MutableState<Boolean>,
    private val isShowFrequentlyPlayed: MutableState<Boolean>,
    private val isShowControls: MutableState<Boolean>,
    private val assetData: State<AssetData>,
    private val frequentlyPlayedData: State<FrequentlyPlayedData>,
    private val exoPlayer: MutableState<ExoPlayer?>,
    private val isShowMoreLikeThis: MutableState<Boolean>,
    private val activity: Activity?,
    private val isScreenLocked: MutableState<Boolean>,
    private val sliderPosition: MutableFloatState,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    /**
     * The trace start and end calls must stay paired around the whole body, whatever path
     * rendering takes.
     */
    override fun invoke(animatedVisibilityScope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        if (isTraceInProgress()) {
            traceEventStart(
                1993792725,
                changed,
                -1,
                "com.lorrilix.mobileapp.Screen.Details.LiveTvDetailScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (LiveTvDetailScreen.kt:842)"
            )
        }
        // Full-size backdrop in black at 20% alpha, so whatever lies behind stays partly visible.
        val modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.2f))
        // Inlined ConstraintLayout: remembered measurer, scope and remeasure flag
        composer.startReplaceableGroup(-270267587)
        sourceInformation(composer, "C(ConstraintLayout)P(1,2)")
        composer.startReplaceableGroup(-3687241)
        sourceInformation(composer, "C(remember):Composables.kt#9igjgp")
        // Composer.Empty marks the first composition, so the measurer, scope and flag are created
        // once and reused afterwards. Keep these three remember groups in this order, because
        // remembered values are matched by position.
        var rememberedMeasurer = composer.rememberedValue()
        if (rememberedMeasurer === Composer.Empty) {
            rememberedMeasurer = Measurer()
            composer.updateRememberedValue(rememberedMeasurer)
        }
        composer.endReplaceableGroup()
        val measurer = rememberedMeasurer as Measurer
        composer.startReplaceableGroup(-3687241)
        sourceInformation(composer, "C(remember):Composables.kt#9igjgp")
        var rememberedScope = composer.rememberedValue()
        if (rememberedScope === Composer.Empty) {
            rememberedScope = ConstraintLayoutScope()
            composer.updateRememberedValue(rememberedScope)
        }
        composer.endReplaceableGroup()
        val scope = rememberedScope as ConstraintLayoutScope
        composer.startReplaceableGroup(-3687241)
        sourceInformation(composer, "C(remember):Composables.kt#9igjgp")
        // A Boolean state that starts false and goes to the measure policy along with the scope
        // and measurer.
        var extraHelpers = composer.rememberedValue()
        if (extraHelpers === Composer.Empty) {
            extraHelpers = mutableStateOf(false)
            composer.updateRememberedValue(extraHelpers)
        }
        composer.endReplaceableGroup()
        @Suppress("UNCHECKED_CAST")
        val (policy, forcedDimensionChange) = rememberConstraintLayoutMeasurePolicy(
            257,
            scope,
            extraHelpers as MutableState<Boolean>,
            measurer,
            composer,
            4544
        )
        // The children get the same scope and the forcedDimensionChange value returned by the
        // policy, so child constraints and measuring stay in step.
        val content = composableLambda(
            composer,
            -819894182,
            true,
            LiveTvDetailConstraintContent(
                scope,
                6,
                forcedDimensionChange,
                isScreenLandscape,
                resizeMode,
                videoQualityList,
                isShowVideoQuality,
                isShowFrequentlyPlayed,
                isShowControls,
                assetData,
                frequentlyPlayedData,
                exoPlayer,
                composer,
                isShowMoreLikeThis,
                activity,
                isScreenLocked,
                sliderPosition
            )
        )
        // Semantics read from the same measurer that the policy measures with.
        MultiMeasureLayout(
            modifier.semantics(false, LiveTvDetailConstraintSemantics(measurer)),
            content,
            policy,
            composer,
            48,
            0
        )
        // Closes the group opened before the measurer was remembered. Start and end calls must
        // balance.
        composer.endReplaceableGroup()
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
