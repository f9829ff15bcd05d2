/*
 * Shows a success screen once a PIN has been set, changed or reset, and sends the user back
 * automatically. A Lottie success animation is loaded and played once, and the same composition is
 * handed to ShowGif for display. The string in sharedViewModel.fromScreenFlag drives three
 * choices: whether the top bar has a back arrow, which message is shown, and which route the back
 * stack is popped to. When the animation's progress reaches its end, a LaunchedEffect performs
 * that pop.
 */
package com.lorrilix.mobileapp.Screen.Profile

import android.content.res.Configuration
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.lorrilix.mobileapp.Component.ShowGif
import com.lorrilix.mobileapp.NestedGraph.NavScreens
import com.lorrilix.mobileapp.Utils.LockScreenOrientation
import com.lorrilix.mobileapp.Utils.TrackedScreen
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

/**
 * Reads fromScreenFlag on every recomposition, so the flag must be set before navigating here.
 * Only the final-route branch clears it.
 */
@Composable
fun PinSetSuccessfullyScreen(navController: NavController, sharedViewModel: SharedViewModel) {

    LockScreenOrientation(orientation = Configuration.ORIENTATION_PORTRAIT)
    TrackedScreen("Pin Success Screen")
    // The composition is null until the raw resource has loaded, and the animation cannot start
    // before then.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.success_anmation))
    // With default arguments, the animation plays a single iteration. Progress stays at 0f while
    // the composition is null, then rises to 1f and holds there.
    val progress by animateLottieCompositionAsState(composition)
    Scaffold(
        topBar = {
            if (sharedViewModel.fromScreenFlag=="RESET_PIN"){
                // Only the reset flow gets a back arrow. It pops to PROFILE with inclusive false,
                // so PROFILE stays on the stack as the visible screen.
                CenterAlignedTopAppBar(
                    title = { Text("Pin Successfully Set") },
                    navigationIcon = {
                        IconButton(
                            onClick = {
                                navController.popBackStack(route = NavScreens.PROFILE.route, inclusive = false,)
                            },
                            content ={
                                Icon(imageVector = Icons.Rounded.ArrowBack, contentDescription = null
                                )}
                        )
                    }
                )
            } else{
                // Without a navigation icon, leaving this screen depends on the automatic pop
                // below.
                CenterAlignedTopAppBar(
                    title = { Text("Pin Successfully Set") })
            }
        }
    ) {
        // Leave the screen once the animation has played through
        LaunchedEffect(progress) {
            // The effect is keyed on progress, so it restarts on every animation frame. Navigation
            // happens only on the frame where progress equals exactly 1f.
            if (progress == 1f) {

                // The change flow returns to EDIT_PROFILE_SCREEN and keeps that screen; everything
                // above it, including this screen, is removed.
                if (sharedViewModel.fromScreenFlag=="CHANGE_PIN"){

                    navController.popBackStack(route= NavScreens.EDIT_PROFILE_SCREEN.route, false, )

                }
                else  if (sharedViewModel.fromScreenFlag=="SET_PIN"){

                    // The set flow uses the same target as the change flow.
                    navController.popBackStack(route= NavScreens.EDIT_PROFILE_SCREEN.route, false, )

                }
                else{
                    // This branch runs for RESET_PIN and for any other value, including an empty
                    // flag. Resetting the flag through forscreen("") happens before the pop back
                    // to PROFILE.
                    sharedViewModel.forscreen("")
                    navController.popBackStack(NavScreens.PROFILE.route, inclusive = false)
                }

            }
        }
        // The top padding is a fixed fifty_dp dimension, because the Scaffold's content padding is
        // not applied here.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = dimensionResource(id = R.dimen.fifty_dp))
        ) {

            Box(modifier = Modifier.fillMaxSize()) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .wrapContentHeight()
                        .wrapContentWidth()
                        .align(Alignment.Center),
                ) {
                    // The composition is shown in a square whose width and height both use
                    // hundred_fifty_dp.
                    ShowGif(composition, Modifier
                        .width(dimensionResource(id = R.dimen.hundred_fifty_dp))
                        .height(dimensionResource(id = R.dimen.hundred_fifty_dp))
                        .align(Alignment.CenterHorizontally))

                    // Only the message text changes between flows; the styling is the same in all
                    // three branches.
                    if (sharedViewModel.fromScreenFlag=="RESET_PIN") {
                        Text(
                            text = stringResource(id = R.string.pin_successfully_reset),
                            modifier = Modifier.padding(top = dimensionResource(id = R.dimen.twenty_four_dp)),
                            color = colorResource(id = R.color.text_color),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = customFontFamily
                        )
                    }
                    else if(sharedViewModel.fromScreenFlag=="CHANGE_PIN") {
                        Text(
                            text = stringResource(id = R.string.pin_has_been_change_successfully),
                            modifier = Modifier.padding(top = dimensionResource(id = R.dimen.twenty_four_dp)),
                            color = colorResource(id = R.color.text_color),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = customFontFamily
                        )
                    }
                    else{
                        // Shows the "set" message for SET_PIN and for any flag other than
                        // RESET_PIN or CHANGE_PIN.
                        Text(
                            text = stringResource(id = R.string.pin_has_been_set_successfully),
                            modifier = Modifier.padding(top = dimensionResource(id = R.dimen.twenty_four_dp)),
                            color = colorResource(id = R.color.text_color),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = customFontFamily
                        )

                    }
                }
            }
        }
        }
}

