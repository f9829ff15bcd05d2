/*
 * Shows the given message above a success animation that plays once. The screen is locked to
 * portrait and tracked as "Account Success". When the animation finishes, it clears the success
 * flag in the shared view model. It then returns to the MORE screen.
 */
package com.lorrilix.mobileapp.Screen.AppMain.MoreTabScreen

import android.content.pm.ActivityInfo
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.navigation.NavController
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.lorrilix.mobileapp.NestedGraph.NavScreens
import com.lorrilix.mobileapp.Utils.LockScreenOrientation
import com.lorrilix.mobileapp.Utils.TrackedScreen
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.p8.R

@Composable
fun SuccessAccountScreen(navController: NavController,sharedViewModel: SharedViewModel, message:String) {

    LockScreenOrientation(orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)

    TrackedScreen(screenName = "Account Success")


    // The composition stays empty until the raw resource has loaded, so progress cannot reach its
    // end before then.
    val composition by rememberLottieComposition(
        spec = LottieCompositionSpec.RawRes(R.raw.success_anmation_accounts)
    )

    val checkTextSize = remember {
        mutableStateOf(false)

    }

    // Progress runs from 0 to 1, and reading it here recomposes the screen as the animation
    // advances.
    val animationState = animateLottieCompositionAsState(
        composition = composition,
    )

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(colorResource(id = R.color.bg_color)),
    ) {
        Column(
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.Center),
        ) {
            Text(
                text = message,
                modifier = Modifier
                    .wrapContentHeight()
                    .wrapContentWidth()
                    .align(Alignment.CenterHorizontally)
            )
            // With one iteration, progress stops at exactly 1.0 and stays there, which is the
            // value the check below waits for.
            LottieAnimation(
                composition = composition,
                iterations = 1,
                alignment = Alignment.Center,
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.CenterHorizontally)

            )

            // inclusive = false pops every screen above MORE but keeps MORE, and saveState = false
            // drops the saved state of the popped screens.
            if (animationState.value == 1.0F) {
                sharedViewModel.isSuccess = false
                navController.popBackStack(NavScreens.MORE.route,inclusive = false,saveState = false)
            }
        }
    }
}
