/*
 * Holds two composable slider track renderers that draw the Material 3 default track for a given
 * SliderState. They differ in vertical stretch and colors. Because both are vars, callers can swap
 * either lambda at runtime.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource

import com.lorrilix.p8.R

@OptIn(ExperimentalMaterial3Api::class)
object ComposableSingletonsLiveTvDetailScreen {
    /**
     * White active track, stretched 1.4 times vertically with width unchanged.
     */
    internal var lambda_1: @Composable (SliderState) -> Unit =
        { sliderState: SliderState ->
            SliderDefaults.Track(
                sliderState,
                Modifier.scale(1.0f, 1.4f),
                SliderDefaults.colors(
                    activeTrackColor = Color.White
                ),
            )
        }

    /**
     * Stretched only 1.2 times vertically, with the progress bar color resource for the active
     * part and white for the inactive part.
     */
    internal var lambda_2: @Composable (SliderState) -> Unit =
        { sliderState ->
            SliderDefaults.Track(
                sliderState,
                Modifier.scale(1.0f, 1.2f),
                SliderDefaults.colors(
                    activeTrackColor = colorResource(id = R.color.progress_bar_color),
                    inactiveTrackColor = Color.White
                )
            )
        }
}
