/*
 * Shows an ExoPlayer inside Compose through a PlayerView, with a tap toggling a dimmed overlay.
 * Each tap flips a remembered flag, and a keyed effect clears that flag five seconds after it
 * turns on. The overlay fades in and out with the flag. The player is released when this
 * composable leaves composition.
 */
package com.lorrilix.mobileapp.Component

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.lorrilix.p8.R
import kotlinx.coroutines.delay

@Composable
fun VideoPlayer(exoPlayer: ExoPlayer) {
    val context = LocalContext.current
    // Kept across recompositions but lost on leaving composition, so the overlay starts hidden
    // each time.
    val isShowControls = remember { mutableStateOf(false) }
    AndroidView(
        factory = {
            PlayerView(context).apply {
                hideController()
                // The built-in controller is turned off, so only the Compose flag decides what
                // overlay shows.
                useController = false
                resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                player = exoPlayer
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
        },
        modifier = Modifier
            .clickable {
                isShowControls.value = !isShowControls.value
            }
    )

    // Keyed on Unit, so it runs once per entry into composition and releases only the player
    // captured then.
    DisposableEffect(Unit) {
        PlayerDisposable(exoPlayer)
    }

    // Hide the controls again five seconds after they were shown
    LaunchedEffect(isShowControls.value) {
        if (isShowControls.value) {
            // A tap that hides the overlay changes the key and cancels this wait before it resets
            // the flag.
            delay(5000)
            isShowControls.value = false
        }
    }

    AnimatedVisibility(
        visible = isShowControls.value,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // Covers the full area with 20% black and padding, as a backdrop for overlay items.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.2f))
                .padding(dimensionResource(R.dimen.sixteen_dp))
        ) {
        }
    }
}
