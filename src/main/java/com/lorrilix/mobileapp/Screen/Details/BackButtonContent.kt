package com.lorrilix.mobileapp.Screen.Details

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBackIosNew
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource

import com.lorrilix.p8.R

import kotlin.collections.listOf
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function3

/**
 * Back button inside a row during an animated visibility. Its start padding depends on
 * orientation.
 */
internal class BackButtonContent(
    private val rowScope: RowScope,
    private val isBackPressedDelegate: MutableState<Boolean>,
    private val isScreenLandscapeDelegate: MutableState<Boolean>
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {

    override fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int
    ) {
        if (isTraceInProgress()) {
            traceEventStart(
                -523926709,
                changed,
                -1,
                "com.lorrilix.mobileapp.Screen.Details.LiveTvDetailScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (LiveTvDetailScreen.kt:1514)"
            )
        }

        val icon = Icons.Rounded.ArrowBackIosNew
        val scope = rowScope
        // Top padding is the same in both orientations. Only the start padding changes.
        val padding = dimensionResource(id = R.dimen.eight_dp)
        // Each branch opens its own group with its own key, so turning the screen replaces that
        // branch's slots. The single end call after the branches closes whichever group was
        // opened.
        val paddingHorizontal = if (isScreenLandscapeDelegate.value) {
            composer.startReplaceableGroup(-1879171109)
            dimensionResource(id = R.dimen.twenty_four_dp)
        } else {
            composer.startReplaceableGroup(-1879171057)
            dimensionResource(id = R.dimen.sixteen_dp)
        }
        composer.endReplaceableGroup()

        // Clip comes after background, so it applies to the later clickable: the press ripple
        // stays inside the rounded shape.
        val modifier = Modifier
            .padding(
                start = paddingHorizontal,
                top = padding
            )
            .height(dimensionResource(id = R.dimen.thirty_dp))
            .width(dimensionResource(id = R.dimen.thirty_dp))
            .background(
                Brush.radialGradient(listOf(Color.DarkGray, Color.Transparent)),
                shape = RoundedCornerShape(dimensionResource(id = R.dimen.sixteen_dp))
            )
            .clip(shape = RoundedCornerShape(dimensionResource(id = R.dimen.sixteen_dp)))

        // The click action is rebuilt only when the state object changes, so the Icon doesn't get
        // a new lambda on every recomposition.
        val isBackPressedDelegate = this.isBackPressedDelegate
        sourceInformationMarkerStart(composer, 1157296644, "CC(remember)P(1):Composables.kt#9igjgp")
        val invalid = composer.changed(isBackPressedDelegate)
        val rememberedValue = composer.rememberedValue()
        val onClick = if (invalid || rememberedValue === Composer.Empty) {
            val setBackPressedAction = SetBackPressedAction(isBackPressedDelegate)
            composer.updateRememberedValue(setBackPressedAction)
            setBackPressedAction
        } else {
            rememberedValue
        }
        sourceInformationMarkerEnd(composer)

        // "BACK" is the content description read by accessibility services.
        Icon(
            icon,
            "BACK",
            with(scope) {
                // align comes from RowScope, which is why the modifier is finished inside
                // with(scope).
                modifier.clickable(onClick = onClick as Function0<Unit>)
                    .align(Alignment.CenterVertically)
            },
            Color.White
        )

        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
