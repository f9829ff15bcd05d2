/*
 * Draws a 30dp round back-arrow icon inside a Row and, when tapped, sets a shared back-pressed
 * Boolean state to true. The RowScope is held so the icon can be centred vertically in that row. A
 * second shared state is read during composition to pick the start inset, so a change to that
 * orientation flag recomposes the icon with the new padding.
 */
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource

import com.lorrilix.p8.R

import kotlin.collections.listOf

internal class BackButtonContent(
    private val rowScope: RowScope,
    private val isBackPressedDelegate: MutableState<Boolean>,
    private val isScreenLandscapeDelegate: MutableState<Boolean>
) {

    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope
    ) {

        val icon = Icons.Rounded.ArrowBackIosNew
        val scope = rowScope
        val padding = dimensionResource(id = R.dimen.eight_dp)
        // Landscape uses a 24dp start inset and portrait uses 16dp; the top inset is 8dp in both
        // cases.
        val paddingHorizontal = if (isScreenLandscapeDelegate.value) {
            dimensionResource(id = R.dimen.twenty_four_dp)
        } else {
            dimensionResource(id = R.dimen.sixteen_dp)
        }

        // Order matters: the padding sits outside the 30dp box, the gradient fills the box with
        // rounded corners, and the later clip also bounds the clickable ripple added below.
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

        val isBackPressedDelegate = this.isBackPressedDelegate
        // Keyed on the state object, so one SetBackPressedAction is kept across recompositions and
        // clickable receives the same callback each time.
        val onClick = remember(isBackPressedDelegate) {
            SetBackPressedAction(isBackPressedDelegate)
        }

        Icon(
            icon,
            "BACK",
            with(scope) {
                // align is a RowScope extension, so it needs the held row scope.
                modifier.clickable(onClick = onClick)
                    .align(Alignment.CenterVertically)
            },
            Color.White
        )
    }
}
