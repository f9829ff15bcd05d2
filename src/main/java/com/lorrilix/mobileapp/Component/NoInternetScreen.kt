/*
 * Shows a full-screen notice for when the device has no connection, locked to portrait: a heading,
 * an animation, an explanation and a retry button. NoInternetScreen collects
 * NetworkConnectionManager's status flow as Compose state, starting from unavailable. The retry
 * button does nothing until that flow reports the connection as available, and then pops the back
 * stack to return to the previous destination. The system back gesture ends the process instead of
 * navigating back.
 */
package com.lorrilix.mobileapp.Component

import android.content.pm.ActivityInfo
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.lorrilix.mobileapp.Network.ConnectionManager
import com.lorrilix.mobileapp.Network.NetworkConnectionManager
import com.lorrilix.mobileapp.Utils.LockScreenOrientation
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

@Composable
fun NoInternetScreen(navController: NavController) {
    LockScreenOrientation(orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    // The composition result's value is null while the raw resource is still loading, and it is
    // read again once loading finishes.
    val no_internet_anim = rememberLottieComposition(spec = LottieCompositionSpec.RawRes(R.raw.internet_down))
    val context = LocalContext.current
    // The observer of this manager is the only source for isOnline below.
    val connectionManager = NetworkConnectionManager(context)
    var isLoading by remember { mutableStateOf(false) }
    // The animation height is 40% of the screen height in dp; for example, a screen 800dp tall
    // gives an animation area 320dp tall.
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp * .4f
    // Because the initial value is unavailable, a retry tap made before the flow's first emission
    // is ignored, even if the device is online.
    val isOnline by connectionManager.observer().collectAsState(
        initial = ConnectionManager.Status.unavailable
    )
    // With the handler enabled, back never reaches the NavController, so the only way off this
    // screen inside the app is a successful retry.
    BackHandler(enabled = true) {
        System.exit(0)
    }
    Box (
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.bg_color))
            ,
        contentAlignment = Alignment.TopStart
    ){
        // The padding is applied before statusBarsPadding, so the status-bar inset is added inside
        // the 16dp margin rather than replacing it.
        Column (
            modifier = Modifier
                .wrapContentSize()
                .padding(dimensionResource(R.dimen.sixteen_dp))
                .statusBarsPadding()
                .align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ){
            Text(
                text = stringResource(R.string.uh_oh_you_got_internetproblem),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally),
                color = colorResource(R.color.text_color),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = customFontFamily
            )
            // The repeat flag is passed as true for this animation, and it is sized to the full
            // width by the computed height.
            ShowGif(
                no_internet_anim.value,
                Modifier.align(Alignment.CenterHorizontally).fillMaxWidth().height(screenHeight),
                repeat = true
            )
            // The explanation is centred line by line, unlike the bold heading above, which only
            // centres its own box.
            Text(
                text = stringResource(R.string.it_seems_like_some_playful_paws_disconnected_you_from_the_internet_please_check_your_connection_and_try_again),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally),
                color = colorResource(R.color.login_text_disabled),
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = customFontFamily,
                textAlign = TextAlign.Center

            )
            Button(
                onClick = {
                    if (isOnline == ConnectionManager.Status.avaiable) {
                        // This pops back to whichever destination navigated here. If there is no
                        // previous entry, popBackStack returns false and the screen stays.
                        navController.popBackStack()
                    }
                },
                border = BorderStroke(1.dp, colorResource(R.color.button_border)),
                shape = RoundedCornerShape(dimensionResource(R.dimen.eight_dp)),
                colors = ButtonDefaults.buttonColors(
                    containerColor = colorResource(R.color.skip_button)
                ),
                modifier = Modifier
                    .padding(top = dimensionResource(R.dimen.sixteen_dp))
                    .align(Alignment.CenterHorizontally)
                    .fillMaxWidth()
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center
                ){
                    // The label uses the border colour, so the text matches the button's 1dp
                    // outline.
                    Text(
                        stringResource(R.string.try_again),
                        color = colorResource(R.color.button_border),
                        fontWeight = FontWeight.Bold,
                        fontSize = 12.sp
                    )
                }
            }
        }
    }
}
