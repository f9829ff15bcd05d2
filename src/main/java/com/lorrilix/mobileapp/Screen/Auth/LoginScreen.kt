/*
 * Shows the password step of login and turns the server's reply into stored session data and
 * navigation. Typed text, validity, loading and request flags live in remembered Compose state,
 * while LoginViewModel exposes loginData and loginOtp as flows collected here. The round button
 * and the keyboard's Done key both run onLogin, which validates the password, raises checkLogin
 * and calls the view model. A later recomposition that sees the flag together with a non-null
 * reply handles that reply and clears the flag and loading. The login_with_otp link follows the
 * same pattern with checkLoginOtp, and the forgot-password link only navigates.
 */
package com.lorrilix.mobileapp.Screen.Auth

import android.content.Context
import android.content.res.Configuration
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.example.sampleapp.ui.theme.customFontFamily
import com.lorrilix.mobileapp.Component.GradiantRoundButton
import com.lorrilix.mobileapp.Component.IsKeyboardOpen
import com.lorrilix.mobileapp.Component.ShowGif
import com.lorrilix.mobileapp.Component.circularProgressBar
import com.lorrilix.mobileapp.NestedGraph.NavScreens
import com.lorrilix.mobileapp.Network.ConnectionManager
import com.lorrilix.mobileapp.Network.NetworkConnectionManager
import com.lorrilix.mobileapp.Utils.FirebaseAnalyticsLogs
import com.lorrilix.mobileapp.Utils.LockScreenOrientation
import com.lorrilix.mobileapp.Utils.SharedPreferencesManager
import com.lorrilix.mobileapp.Utils.TrackedScreen
import com.lorrilix.mobileapp.Utils.Utils
import com.lorrilix.mobileapp.Utils.fontDimensionResource
import com.lorrilix.mobileapp.ViewModel.LoginViewModel
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.p8.R

/**
 * Password login for a user that AuthScreen found to exist (response 200). The username, its type
 * and the dial code come from the shared view model. From here the user can also ask for an OTP
 * (login_with_otp, when sharedViewModel.otpAllowedtype allows it) or reset the password.
 */
@Composable
fun LoginScreen(navController: NavController, sharedViewModel: SharedViewModel) {
    // Portrait only; TrackedScreen receives "Login" as this screen's name.
    LockScreenOrientation(orientation = Configuration.ORIENTATION_PORTRAIT)
    TrackedScreen("Login")
    val context = LocalContext.current
    // Until the first emission the status is unavailable, so an early tap shows the toast.
    val status by NetworkConnectionManager(context).observer()
        .collectAsState(initial = ConnectionManager.Status.unavailable)
    // The Lottie animation is loaded from a raw resource, and ShowGif receives the composition,
    // which stays null until loading finishes.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.login))
    // hiltViewModel ties the view model to the current navigation entry, so loginData and loginOtp
    // keep their last values across recompositions of this screen.
    val loginViewModel: LoginViewModel = hiltViewModel()
    // Each new reply recomposes the screen, and the result blocks at the end of the function act
    // on it.
    val loginData by loginViewModel.loginData.collectAsState()
    val loginOtp by loginViewModel.loginOtp.collectAsState()

    // Copied from the shared view model on first composition only; a later change to
    // sharedViewModel.username or dialCode does not reach this screen.
    val username = remember { mutableStateOf(sharedViewModel.username.value) }
    val dialCode = remember { mutableStateOf(sharedViewModel.dialCode.value) }
    val password = remember { mutableStateOf("") }
    // False means the password is masked by PasswordVisualTransformation and the hidden-eye icon
    // is shown.
    val passwordVisiblity = remember { mutableStateOf(false) }
    // Stays true until a local check or the server rejects the password; any keystroke sets it
    // back to true.
    val isValid = remember { mutableStateOf(true) }
    val errorMessage = remember { mutableStateOf("") }
    val loading = remember { mutableStateOf(false) }
    // Each flag is set by its request, so only the response to that request is handled below.
    val checkLogin = remember { mutableStateOf(false) }
    val checkLoginOtp = remember { mutableStateOf(false) }
    val backPressed = remember { mutableStateOf(false) }
    // Drives two layout switches: the animation is hidden and the title's top gap grows while the
    // keyboard is open.
    val isKeyboardOpen by IsKeyboardOpen()
    val keyboardController = LocalSoftwareKeyboardController.current
    // A quarter of the screen height; on an 800 dp tall screen this gives 0.25 × 800 = 200 dp for
    // the animation.
    val gifHeight = LocalConfiguration.current.screenHeightDp.dp * 0.25f

    val passwordIcon = if (passwordVisiblity.value) {
        painterResource(id = R.drawable.ic_password)
    } else {
        painterResource(id = R.drawable.ic_password_hidden)
    }

    // An empty password fails locally with no request sent. Otherwise a request goes out only when
    // status is avaiable; in every other status a toast is shown and no flag changes.
    val onLogin: () -> Unit = {
        if (password.value.isEmpty()) {
            errorMessage.value = context.getString(R.string.enter_a_password)
            isValid.value = false
        } else if (status == ConnectionManager.Status.avaiable) {
            // The error state is cleared and loading and checkLogin are raised before the call, so
            // the block at the end will handle the reply once it arrives.
            keyboardController?.hide()
            isValid.value = true
            loading.value = true
            checkLogin.value = true
            // The device id is sent with both the mobile and the email variants of the request.
            val deviceId = Utils.getDeviceId(context)!!
            // A mobile number is sent with its dial code; an email without one.
            if (sharedViewModel.userType)
                loginViewModel.getLoginData(username.value, password.value, dialCode.value, deviceId)
            else
                loginViewModel.getLoginDataEmail(username.value, password.value, deviceId)
        } else {
            Toast.makeText(
                context,
                context.getString(R.string.please_check_your_internet_connection),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    // The system back gesture and the arrow icon both go through PopBackOnce with the same
    // backPressed state.
    BackHandler { PopBackOnce(navController, backPressed)() }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(Color.Transparent, RectangleShape),
        contentAlignment = Alignment.TopStart
    ) {
        // Cropped to fill the box, so the image keeps its aspect ratio and its edges may be cut
        // off.
        Image(
            painter = painterResource(R.drawable.login_background),
            contentDescription = "Background Image",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // Centred in the box and driven only by loading, which both request paths raise and both
        // result blocks lower.
        circularProgressBar(
            loading.value,
            Modifier
                .wrapContentSize()
                .align(Alignment.Center)
        )
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .padding(dimensionResource(R.dimen.sixteen_dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // statusBarsPadding keeps the arrow below the status bar, since the Column itself adds
        // only the sixteen_dp padding.
        Icon(
            painter = painterResource(id = R.drawable.ic_arrowa_left),
            contentDescription = "Back",
            modifier = Modifier
                .statusBarsPadding()
                .wrapContentWidth()
                .wrapContentHeight()
                .clickable(onClick = PopBackOnce(navController, backPressed)),
            tint = colorResource(id = R.color.navigation_login)
        )
        // The animation is dropped while the keyboard is open to keep the form in view.
        if (!isKeyboardOpen) {
            // The final argument is passed as true to ShowGif.
            ShowGif(
                composition,
                Modifier
                    .fillMaxWidth()
                    .height(gifHeight),
                true
            )
        }
        // While the keyboard is open the animation is gone, so the title takes the forty_dp gap
        // instead of sixteen_dp.
        Text(
            text = stringResource(R.string.login),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = if (isKeyboardOpen) dimensionResource(R.dimen.forty_dp) else dimensionResource(R.dimen.sixteen_dp),
                    bottom = dimensionResource(R.dimen.eight_dp)
                ),
            color = colorResource(R.color.login_text_enabled),
            fontSize = 28.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = customFontFamily
        )
        // The username from AuthScreen; a mobile number is shown after its dial code.
        Text(
            text = if (sharedViewModel.userType) "${dialCode.value} ${username.value}" else username.value,
            color = colorResource(R.color.login_text_enabled),
            fontSize = fontDimensionResource(R.dimen.fourteen_sp),
            fontWeight = FontWeight.Bold,
            fontFamily = customFontFamily
        )
        // Masked unless passwordVisiblity is true; the indicator and label turn to the error
        // colour whenever isValid is false.
        OutlinedTextField(
            value = password.value,
            onValueChange = {
                password.value = it
                isValid.value = true
            },
            modifier = Modifier
                .padding(top = dimensionResource(R.dimen.twenty_dp))
                .fillMaxWidth()
                .wrapContentHeight(),
            textStyle = TextStyle(
                color = colorResource(R.color.login_text_enabled),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = customFontFamily
            ),
            label = { Text(text = stringResource(R.string.password)) },
            visualTransformation = if (passwordVisiblity.value) VisualTransformation.None else PasswordVisualTransformation(),
            trailingIcon = {
                IconButton(onClick = ToggleLoginPasswordVisibility(passwordVisiblity)) {
                    // The helper's result is invoked at once inside the button, and its icon
                    // follows passwordVisiblity through passwordIcon.
                    LoginPasswordEyeIcon(passwordIcon)()
                }
            },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = { onLogin() }),
            singleLine = true,
            shape = RoundedCornerShape(dimensionResource(R.dimen.eight_dp)),
            colors = TextFieldDefaults.textFieldColors(
                containerColor = Color.Transparent,
                unfocusedIndicatorColor = if (isValid.value) colorResource(R.color.login_text_disabled) else colorResource(R.color.error_message),
                focusedIndicatorColor = if (isValid.value) colorResource(R.color.login_text_disabled) else colorResource(R.color.error_message),
                focusedLabelColor = if (isValid.value) colorResource(R.color.login_text_disabled) else colorResource(R.color.error_message),
                unfocusedLabelColor = if (isValid.value) colorResource(R.color.login_text_disabled) else colorResource(R.color.error_message),
                cursorColor = colorResource(R.color.login_text_enabled)
            )
        )
        // The message is either the local "enter a password" text or the server's message set in
        // the login result block.
        if (!isValid.value) {
            Text(
                text = errorMessage.value,
                modifier = Modifier.padding(top = dimensionResource(R.dimen.six_dp)),
                color = colorResource(R.color.error_message),
                style = TextStyle(fontSize = 12.sp)
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(R.dimen.sixteen_dp)),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // OTP login is offered unless AuthScreen turned it off for this user.
            if (sharedViewModel.otpAllowedtype) {
                // Unlike onLogin, this needs no password and does not hide the keyboard; only the
                // network status is checked.
                Text(
                    text = stringResource(R.string.login_with_otp),
                    modifier = Modifier.clickable {
                        // The same network gate as onLogin: with no connection only a toast is
                        // shown and no flag is raised.
                        if (status == ConnectionManager.Status.avaiable) {
                            loading.value = true
                            checkLoginOtp.value = true
                            if (sharedViewModel.userType)
                                // The purpose string "login_with_otp" goes with both variants; the
                                // mobile variant sends the dial code first, then the number.
                                loginViewModel.getLoginOtp(dialCode.value, username.value, "login_with_otp")
                            else
                                loginViewModel.getLoginOtpEmail(username.value, "login_with_otp")
                        } else {
                            Toast.makeText(
                                context,
                                context.getString(R.string.please_check_your_internet_connection),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    },
                    color = colorResource(R.color.traling_icon_color),
                    fontSize = 14.sp,
                    fontFamily = customFontFamily
                )
            }
            // ResetPasswordScreen sends the password_reset OTP itself.
            Text(
                text = stringResource(R.string.forgot_password),
                modifier = Modifier.clickable {
                    // Navigation happens without a network check, since no request is made here.
                    navController.navigate(NavScreens.RESETPASSWORDSCREEN.route)
                },
                color = colorResource(R.color.traling_icon_color),
                fontSize = 14.sp,
                fontFamily = customFontFamily
            )
        }
        Row(
            modifier = Modifier
                .align(Alignment.End)
                .padding(top = dimensionResource(R.dimen.thirty_two_dp))
        ) {
            // The same onLogin as the keyboard's Done action, so both paths validate in the same
            // way.
            GradiantRoundButton(
                Brush.horizontalGradient(
                    listOf(
                        colorResource(R.color.button_start_color),
                        colorResource(R.color.button_end_color)
                    )
                ),
                onClick = onLogin
            )
        }
    }

    // Login result: on 200 the session is stored as after an OTP login, then the profile screen
    // opens with the auth screens removed from the back stack.
    if (checkLogin.value && loginData != null) {
        // Runs during composition whenever a reply is present and a login is pending; clearing
        // checkLogin at the end keeps the reply from being handled again on the next
        // recomposition.
        when (loginData?.responseCode) {
            // A 200 reply is expected to carry a result with a user; only the token and id are
            // stored, and the id is written to preferences as well.
            200 -> {
                val result = loginData!!.result!!
                result.oauthToken?.let { sharedViewModel.addOauthToken(it) }
                result.user?.id?.let { sharedViewModel.addLoginId(it) }
                // Mobile users store country_code and mobile, email users store email; the refresh
                // token, OAuth token and user id are stored for both.
                val editor = context.getSharedPreferences("USER", Context.MODE_PRIVATE).edit()
                if (sharedViewModel.userType) {
                    editor.putString("country_code", dialCode.value)
                    editor.putString("mobile", username.value)
                } else {
                    editor.putString("email", username.value)
                }
                // The username is saved through SharedPreferencesManager, separately from the
                // "USER" file written by the editor.
                SharedPreferencesManager.saveSavedString("username", username.value)
                editor.putString("refresh_token", result.refreshToken)
                editor.putString("oauth_token", result.oauthToken)
                editor.putString("_id", result.user!!.id)
                // apply writes to disk asynchronously, so the navigation below does not wait for
                // the write.
                editor.apply()
                FirebaseAnalyticsLogs.logInEvent(username = username.value)
                // The login event is logged before navigating, with the username as entered.
                navController.navigate(NavScreens.PROFILE.route, NavigateToAuth)
            }

            // These three codes open the server error screen; every other non-200 code is treated
            // as a rejected password.
            500, 503, 504 -> navController.navigate(NavScreens.SERVER_ERROR.route)

            else -> {
                // A wrong password shows the server's message under the field.
                errorMessage.value = loginData?.message.toString()
                isValid.value = false
            }
        }
        // Both flags drop after any outcome, including navigation, so the indicator stops and the
        // reply is not handled twice.
        checkLogin.value = false
        loading.value = false
    }

    // Result of asking for a login OTP: on 200 the OTP screen opens.
    if (checkLoginOtp.value && loginOtp != null) {
        when (loginOtp?.responseCode) {
            // The OTP screen reads the username and type from the shared view model, not from this
            // screen.
            200 -> navController.navigate(NavScreens.LOGINWITHOTP.route)

            500, 503, 504 -> navController.navigate(NavScreens.SERVER_ERROR.route)

            else -> Toast.makeText(context, loginOtp?.message.toString(), Toast.LENGTH_SHORT).show()
        }
        // Any other code shows the server's message as a toast, and the user stays on this screen.
        checkLoginOtp.value = false
        loading.value = false
    }
}
