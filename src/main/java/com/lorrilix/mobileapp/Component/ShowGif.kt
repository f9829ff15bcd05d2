package com.lorrilix.mobileapp.Component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimation

/**
 * Plays a Lottie animation. With repeat = true it loops for as long as it is shown (Int.MAX_VALUE
 * iterations); with repeat = false it plays once and stops on the last frame. A null composition is
 * accepted while loading.
 */
@Composable
fun ShowGif(composition: LottieComposition?, modifier: Modifier = Modifier, repeat: Boolean = true) {
    LottieAnimation(
        composition,
        modifier = modifier,
        iterations = if (repeat) Int.MAX_VALUE else 1
    )
}
