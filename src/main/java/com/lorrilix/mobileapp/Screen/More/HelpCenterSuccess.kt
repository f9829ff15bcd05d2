/*
 * Shows a full-screen confirmation after a help-center submission, with a one-time Lottie success
 * animation above a bold, centered message. The screen is locked to portrait. When the animation's
 * progress reaches its end, the back stack is unwound to the More screen. The animation's progress
 * is the only state that moves the screen from display to navigation.
 */
package com.lorrilix.mobileapp.Screen.More

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.lorrilix.mobileapp.NestedGraph.NavScreens
import com.lorrilix.mobileapp.Utils.LockScreenOrientation
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

@Composable
fun HelpCenterSuccess(navController: NavController) {

    LockScreenOrientation(orientation = Configuration.ORIENTATION_PORTRAIT)

    // The composition loads asynchronously and is null until ready. With the default single
    // iteration, progress stays at 0 until loading finishes, then runs once from 0 to 1, so the
    // pop below waits for a full play.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.success_anmation_accounts))
    val progress by animateLottieCompositionAsState(composition)

    // The Box's TopStart alignment is overridden for the Column by align(Center), which centers
    // the whole animation-and-text group on screen.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(
                colorResource(id = R.color.bg_color), RectangleShape
            ), contentAlignment = androidx.compose.ui.Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .wrapContentSize()
                .align(androidx.compose.ui.Alignment.Center)
        ) {

            // Wrap-content sizing lets the animation use its intrinsic size, centered within the
            // column.
            LottieAnimation(
                composition = composition,
                modifier = Modifier
                    .wrapContentSize()
                    .align(alignment = androidx.compose.ui.Alignment.CenterHorizontally)
            )

            // The horizontal padding comes from a dimension resource and keeps long message lines
            // away from the screen edges.
            Text(
                text = stringResource(R.string.your_details_have_been_submitted_we_shall_get_back_to_you_soon),
                textAlign = TextAlign.Center,
                fontFamily = customFontFamily,
                fontWeight = FontWeight.Bold,
                modifier = Modifier
                    .wrapContentHeight()
                    .wrapContentWidth()
                    .padding(
                        horizontal = dimensionResource(id = R.dimen.sixteen_dp),
                        vertical = 0.dp
                    )
                    .align(alignment = androidx.compose.ui.Alignment.CenterHorizontally)
            )
        }
    }

    // Return to the More screen once the animation has finished
    if (progress == 1.0f) {
        // With inclusive set to false, every entry above MORE is removed and MORE stays on top.
        // With saveState set to false, the popped screens keep no saved state. If MORE is not on
        // the back stack, nothing is popped.
        navController.popBackStack(NavScreens.MORE.route, false , false)
    }


}
