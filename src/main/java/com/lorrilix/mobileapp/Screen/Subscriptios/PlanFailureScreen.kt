/*
 * Shows a full-screen payment failure message in Compose: a centered column with a title, a
 * one-shot Lottie animation and an explanation, plus a gradient "try again" button pinned to the
 * bottom. The animation's size is derived from the current screen height, read from the
 * configuration on each composition. Pressing the button only pops the navigation back stack,
 * returning the user to whichever destination opened this screen.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.lorrilix.mobileapp.Component.GradientButton
import com.lorrilix.mobileapp.Component.ShowGif
import com.lorrilix.mobileapp.Utils.TrackedScreen
import com.lorrilix.mobileapp.Utils.fontDimensionResource
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

/**
 * Takes the shared view model in its signature, but the body reads nothing from it; all text,
 * colours and sizes come from resources or literals.
 */
@Composable
fun PlanFailureScreen(navController: NavController, sharedViewModel: SharedViewModel) {

    // Reports the screen under the fixed name "Plan Failure"; changing this string changes how the
    // screen is identified wherever that name is consumed.
    TrackedScreen(screenName = "Plan Failure")
    val configuration = LocalConfiguration.current
    // The composition loads from the raw resource asynchronously, so its value is null on the
    // first frames and fills in once loading finishes, recomposing the screen.
    val gifComposition = rememberLottieComposition(spec = LottieCompositionSpec.RawRes(R.raw.failure_animation))
    val animationState = animateLottieCompositionAsState(composition = gifComposition.value)

    // Both animation sizes scale from screen height, not width: an 800dp-tall screen gives a
    // 200dp-high, 400dp-wide animation box.
    val screenHeight = configuration.screenHeightDp.dp
    val gifHeight = screenHeight * 0.25f
    val gifWidth = screenHeight * 0.5f

    // The Box stacks its children, so the centered column and the bottom button are placed
    // independently; on short screens they can overlap.
    Box(modifier = Modifier.fillMaxSize().background(color = colorResource(R.color.bg_color)), contentAlignment = Alignment.TopStart) {
        Column(modifier = Modifier.wrapContentSize().align(Alignment.Center)) {
            Text(
                text = stringResource(R.string.transaction_failure),
                color = colorResource(R.color.text_color),
                fontSize = fontDimensionResource(R.dimen.eighteen_sp),
                fontWeight = FontWeight.SemiBold,
                fontFamily = customFontFamily,
                textAlign = TextAlign.Center,
                lineHeight = fontDimensionResource(R.dimen.twenty_sp),
                modifier = Modifier.align(Alignment.CenterHorizontally).padding(horizontal = dimensionResource(R.dimen.thirty_two_dp))
            )

            // Plays the animation once (repeat = false) inside the height- and width-sized box,
            // with 16dp above and below separating it from the two texts.
            ShowGif(
                gifComposition.value, Modifier.padding(vertical = dimensionResource(R.dimen.sixteen_dp))
                    .height(gifHeight)
                    .width(gifWidth)
                    .align(Alignment.CenterHorizontally),
                repeat = false
            )
            Text(
                text = "Unfortunately, we were unable to process your payment. Please try again or choose a different payment method.",
                color = colorResource(R.color.text_color),
                fontSize = fontDimensionResource(R.dimen.fourteen_sp),
                fontWeight = FontWeight.SemiBold,
                fontFamily = customFontFamily,
                textAlign = TextAlign.Center,
                lineHeight = fontDimensionResource(R.dimen.sixteen_sp),
                modifier = Modifier.align(Alignment.CenterHorizontally).padding(horizontal = dimensionResource(R.dimen.thirty_two_dp))
            )
        }
        // The navigationBarsPadding comes before the 16dp padding, so the button sits a further
        // 16dp above the system navigation bar.
        GradientButton(
            listOf(colorResource(R.color.button_start_color), colorResource(R.color.button_end_color)),
            dimensionResource(R.dimen.eight_dp),
            stringResource(R.string.try_again),
            RoundedCornerShape(dimensionResource(R.dimen.eight_dp)),
            Modifier.navigationBarsPadding().fillMaxWidth().padding(
                start = dimensionResource(R.dimen.sixteen_dp),
                end = dimensionResource(R.dimen.sixteen_dp),
                bottom = dimensionResource(R.dimen.sixteen_dp)
            ).align(Alignment.BottomCenter),
        ) {
            // Going back, rather than navigating forward, avoids adding another entry to the back
            // stack.
            navController.popBackStack()
        }
    }
}
