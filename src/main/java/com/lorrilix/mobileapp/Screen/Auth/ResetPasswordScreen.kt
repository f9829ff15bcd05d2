/*
 * Shows the password-reset step, where the user confirms the account held in SharedViewModel and
 * asks for a reset OTP. The username and dial code are copied from SharedViewModel into local
 * state when the screen first composes. The button checks the status from
 * NetworkConnectionManager, then calls resendOtp (mobile, with dial code) or resendOtpForEmail,
 * and sets isOpening to drive the progress indicator and isOtpClick to arm response handling. On a
 * later recomposition, when UserAuthViewModel.resendOtp holds a response, the code routes by
 * response code and then clears both flags.
 */
package com.lorrilix.mobileapp.Screen.Auth

import android.content.res.Configuration
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.lorrilix.mobileapp.Component.circularProgressBar
import com.lorrilix.mobileapp.Component.GradiantRoundButton
import com.lorrilix.mobileapp.Component.ShowGif
import com.lorrilix.mobileapp.NestedGraph.NavScreens
import com.lorrilix.mobileapp.Network.ConnectionManager
import com.lorrilix.mobileapp.Network.NetworkConnectionManager
import com.lorrilix.mobileapp.Utils.LockScreenOrientation
import com.lorrilix.mobileapp.Utils.TrackedScreen
import com.lorrilix.mobileapp.ViewModel.ResetPasswordViewModel
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.mobileapp.ViewModel.UserAuthViewModel
import com.example.sampleapp.ui.theme.customFontFamily
import com.lorrilix.p8.R

@Composable
fun ResetPasswordScreen(
    navController: NavController,
    sharedViewModel: SharedViewModel,
) {
    LockScreenOrientation(orientation = Configuration.ORIENTATION_PORTRAIT)
    TrackedScreen(screenName = "Reset Password")
    val context = LocalContext.current

    val manager = NetworkConnectionManager(context)
    // Until the flow emits, status reads as unavailable, so a tap in that window shows the
    // connection toast instead of sending a request.
    val status by manager.observer().collectAsState(initial = ConnectionManager.Status.unavailable)

    val composition =
        rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.reset_password_gif))

    // Both values are read from SharedViewModel once, at first composition, and remember keeps
    // them; later changes in SharedViewModel are not picked up here.
    var selectedCountry by remember { mutableStateOf(sharedViewModel.dialCode.value) }
    var username by remember { mutableStateOf(sharedViewModel.username.value) }

    val viewModel = hiltViewModel<ResetPasswordViewModel>()
    val userAuthViewModel = hiltViewModel<UserAuthViewModel>()
    // A null value means no response has arrived yet; the handling block at the end waits for it
    // to become non-null.
    val observeOtpResponse = userAuthViewModel.resendOtp.collectAsState()

    // isOpening is passed to the progress indicator, isOtpClick gates response handling so it runs
    // only after a button tap, and isClick blocks repeated taps on the edit icon.
    var isOpening by remember { mutableStateOf(false) }
    var isOtpClick by remember { mutableStateOf(false) }
    var isClick by remember { mutableStateOf(false) }

    // A true userType is treated as a mobile account, which also switches on the dial-code prefix
    // and the mobile OTP call below.
    val hintText = if (sharedViewModel.userType) {
        stringResource(R.string.reset_password_msg_mobile)
    } else {
        stringResource(R.string.reset_password_msg_email)
    }

    val configuration = LocalConfiguration.current
    val screenHeight = configuration.screenHeightDp.dp
    // Worked value: on a screen 800dp tall, targetHeight is 320dp.
    val targetHeight = screenHeight * 0.4f
    val height = Modifier.fillMaxWidth().fillMaxHeight()
        .background(color = Color.Transparent)

    // The background image, back arrow and centred progress indicator share this Box, so the
    // indicator sits over the whole screen area.
    Box(modifier = height) {
        Image(
            painter = painterResource(id = R.drawable.login_background),
            contentDescription = "Background Image",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // The back arrow pops just one entry, unlike the edit icon, which returns to the AUTH
        // route.
        Icon(
            painter = painterResource(id = R.drawable.ic_arrowa_left),
            contentDescription = "back",
            modifier = Modifier
                .padding(start = dimensionResource(R.dimen.sixteen_dp))
                .statusBarsPadding()
                .align(Alignment.TopStart)
                .clickable {
                    // Handle back navigation here
                    navController.popBackStack()
                },
            tint = colorResource(R.color.navigation_login)
        )
        val progressModifier =
            Modifier.wrapContentSize().align(alignment = Alignment.Center)

        // The indicator is given the current isOpening value, which the button sets to true and
        // the response handler sets back to false.
        circularProgressBar(isOpening, progressModifier)
    }


    val height22 = Modifier.fillMaxWidth().fillMaxHeight()
        .padding(dimensionResource(R.dimen.sixteen_dp))

    Column(
        modifier = height22,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {

        // aspectRatio sets the height from the width, so a 360dp wide area is 225dp tall; the
        // status-bar inset and the 50dp top padding are applied after it and take space from
        // inside that box.
        val gifModifier = Modifier.fillMaxWidth().aspectRatio(1.6f)
            .statusBarsPadding().padding(
                top = dimensionResource(id = R.dimen.fifty_dp)
            )
        ShowGif(composition.value, gifModifier, true)


        Text(
            text = stringResource(id = R.string.reset_password),
            modifier = Modifier.fillMaxWidth()
                .padding(
                    top = dimensionResource(id = R.dimen.thirty_two_dp),
                    bottom = dimensionResource(id = R.dimen.twenty_dp)
                ),
            color = colorResource(id = R.color.login_text_enabled),
            fontSize = 28.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = customFontFamily

        )

        val height3 = Modifier.wrapContentHeight()
            .fillMaxWidth()

        // The field is read-only, so the user cannot type here; the only way to change the account
        // is the edit icon.
        OutlinedTextField(
            value = username,
            onValueChange = { username = it },
            modifier = height3,
            readOnly = true,
            textStyle = TextStyle(
                color = Color.Gray,
                fontSize = 14.sp,
                fontWeight = FontWeight.ExtraBold,
                fontFamily = customFontFamily
            ),
            label = { Text(text = "Email / Mobile") },
            trailingIcon = {
                IconButton(onClick = {
                    // Ignore repeated taps once navigation back has started
                    if (!isClick) {
                        // The flag is set before navigating so that a second tap during the back
                        // transition does not pop the stack again.
                        isClick = true
                        // With inclusive set to false, entries above AUTH are removed and AUTH
                        // itself stays as the visible screen.
                        navController.popBackStack(NavScreens.AUTH.route, inclusive = false)
                    }
                }) {
                    Icon(imageVector = Icons.Filled.Edit, contentDescription = "edit")
                }
            },
            prefix = {
                if (sharedViewModel.userType) {
                    // For a mobile account the dial code is shown before the number, so a code of
                    // +1 renders as "+1 - " ahead of the username.
                    Text(
                        text = "$selectedCountry - ",
                        color = colorResource(R.color.login_text_disabled),
                        style = TextStyle(
                            fontSize = 14.sp,
                            fontWeight = FontWeight.ExtraBold,
                            fontFamily = customFontFamily
                        )
                    )
                }
            },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next
            ),
            singleLine = true,
            maxLines = 1,
            shape = RoundedCornerShape(dimensionResource(R.dimen.eight_dp)),
            colors = TextFieldDefaults.textFieldColors(
                containerColor = Color.Transparent,
                disabledIndicatorColor = colorResource(R.color.login_text_disabled),
                unfocusedIndicatorColor = colorResource(R.color.login_text_disabled),
                focusedIndicatorColor = colorResource(R.color.login_text_disabled),
                focusedLabelColor = Color.Gray,
                unfocusedLabelColor = Color.Gray,
                focusedTrailingIconColor = Color.Gray
            )
        )
        Text(
            text = hintText,
            modifier = Modifier.fillMaxWidth().padding(
                top = dimensionResource(id = R.dimen.eight_dp)
            ),
            color = colorResource(id = R.color.login_text_disabled),
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = customFontFamily

        )


        // Align.End places the button row on the right edge of the column, and the end padding
        // adds to the column's own 16dp.
        val height5 = Modifier.align(Alignment.End)
            .padding(
                top = dimensionResource(R.dimen.twenty_four_dp),
                end = dimensionResource(R.dimen.sixteen_dp)
            )

        Row(
            modifier = height5,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            GradiantRoundButton(
                gradiant = Brush.horizontalGradient(
                    colors = listOf(
                        colorResource(R.color.button_start_color),
                        colorResource(R.color.button_end_color)
                    )

                ), onClick = {

                if (status == ConnectionManager.Status.avaiable) {
                    // Both branches pass the same "password_reset" purpose; only the mobile branch
                    // also sends the dial code.
                    if (sharedViewModel.userType) {
                        userAuthViewModel.resendOtp(
                            username,
                            "password_reset",
                            selectedCountry
                        )
                        // Setting isOpening right after the call shows the progress indicator
                        // while the request is in flight.
                        isOpening = true
                    } else {
                        userAuthViewModel.resendOtpForEmail(
                            username,
                            "password_reset"
                        )
                        isOpening = true

                    }
                    // This flag arms the response check at the end of the composable; without it a
                    // response already held by the view model would be ignored.
                    isOtpClick = true
                } else {
                    // When offline, no flags change and no request is sent, so the screen stays as
                    // it is.
                    Toast.makeText(
                        context,
                        context.getString(R.string.please_check_your_internet_connection),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
        }
    }


    // This check runs in the composition body on every recomposition, and a new value in the
    // collected state triggers one, so the block reacts as soon as a response lands.
    if (isOtpClick) {
        if (observeOtpResponse.value != null) {

            // 200 moves on to the change-password screen, 500, 503 and 504 each go to the
            // server-error screen, and any other code shows the server message in a toast.
            when (observeOtpResponse.value?.responseCode) {
                200 -> {
                    navController.navigate(NavScreens.CHANGE_PASSWORD.route)

                }

                504 -> {
                    navController.navigate(NavScreens.SERVER_ERROR.route)
                }

                503 -> {
                    navController.navigate(NavScreens.SERVER_ERROR.route)
                }

                500 -> {
                    navController.navigate(NavScreens.SERVER_ERROR.route)
                }

                else -> {
                    Toast.makeText(
                        context,
                        observeOtpResponse.value?.message.toString(),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }
            // Both flags are cleared after handling a response. Without this, the next
            // recomposition would navigate or toast again for the same response, and the progress
            // indicator would stay visible.
            isOtpClick = false
            isOpening = false
        }
    }
}
