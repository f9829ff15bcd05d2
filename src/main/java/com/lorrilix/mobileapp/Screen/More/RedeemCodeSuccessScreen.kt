/*
 * Shows a coupon success message above a Lottie animation, then returns the user to the More
 * screen. The animation's composition is loaded from a raw resource, and a separate progress state
 * is derived from it. Once that progress reaches 1f, the screen pops the back stack down to the
 * MORE route and leaves that route on top. The layout sits in a Scaffold with an empty top bar, so
 * only the Scaffold's own top inset offsets the content.
 */
package com.lorrilix.mobileapp.Screen.More

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.lorrilix.mobileapp.NestedGraph.NavScreens
import com.lorrilix.mobileapp.Utils.TrackedScreen
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

@Composable
fun RedeemCodeSuccessScreen(navController: NavController, sharedViewModel: SharedViewModel) {

    TrackedScreen("Redeem Code Success")
    // The composition loads asynchronously and is null until it is ready, so the progress state
    // derived from it does not advance before the animation data exists.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.reedemed_successful))

    // Remember the animation state
    val animateLottieCompositionAsState = animateLottieCompositionAsState(composition)

    Scaffold(
        topBar = {

        }
    ) { paddingValues ->

        Box(
            modifier = Modifier.padding(top = paddingValues.calculateTopPadding()),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(top = paddingValues.calculateTopPadding())
                    .fillMaxSize()
                    .background(colorResource(id = R.color.bg_color)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                Text(
                    text = stringResource(id = R.string.coupon_code_has_been_applied_successfully),
                    color = colorResource(id = R.color.text_color),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.SemiBold,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(
                            start = dimensionResource(id = R.dimen.sixteen_dp),
                            top = dimensionResource(id = R.dimen.thirty_two_dp),
                            end = dimensionResource(id = R.dimen.sixteen_dp),
                        ),
                    fontFamily = customFontFamily
                )

                // LottieAnimation called with these parameters drives its own progress internally,
                // so iterations = 10 affects only what is drawn. The progress checked for
                // navigation comes from animateLottieCompositionAsState above, which uses its
                // default single iteration, so navigation follows the end of the first pass rather
                // than the tenth.
                LottieAnimation(
                    composition = composition,
                    modifier = Modifier
                        .padding(top = dimensionResource(id = R.dimen.thirty_two_dp))
                        .align(Alignment.CenterHorizontally)
                        .fillMaxWidth()
                        .height(250.dp),
                    iterations = 10
                )

            }
        }

    }

    // Handle navigation when the animation finishes
    if (animateLottieCompositionAsState.value == 1f) {
        // The check runs during composition each time the progress value changes. With inclusive =
        // false, the MORE destination stays on the stack and every screen above it, this one
        // included, is removed.
        navController.popBackStack(NavScreens.MORE.route, inclusive = false)
    }

}
