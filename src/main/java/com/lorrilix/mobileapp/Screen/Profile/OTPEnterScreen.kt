/*
 * Shows a screen where the user types a six-digit one-time code, verifies it through
 * ForgotPasswordViewModelClass and offers a resend after a 60-second countdown. The contact shown
 * and sent with each request comes from the "USER" SharedPreferences keys "mobile", "country_code"
 * and "email". A verify call starts only when the code field reports all digits filled and the
 * network status is available. Three LaunchedEffect blocks react to the view model's result flows:
 * they clear the spinner and then toast, navigate or show the error text. Leaving through the
 * top-bar arrow or the system back button resets the same SharedViewModel values and pops the back
 * stack.
 */
package com.lorrilix.mobileapp.Screen.Profile

import android.content.Context
import android.content.pm.ActivityInfo
import android.provider.Settings
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.lorrilix.mobileapp.Component.OtpTextField
import com.lorrilix.mobileapp.NestedGraph.NavScreens
import com.lorrilix.mobileapp.Network.ConnectionManager
import com.lorrilix.mobileapp.Network.NetworkConnectionManager
import com.lorrilix.mobileapp.Utils.LockScreenOrientation
import com.lorrilix.mobileapp.Utils.TrackedScreen
import com.lorrilix.mobileapp.ViewModel.ForgotPasswordViewModelClass
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.example.sampleapp.ui.theme.customFontFamily
import com.lorrilix.p8.R
import kotlinx.coroutines.delay

/**
 * The opt-ins allow the experimental Material 3 top bar and the Compose UI APIs that this function
 * uses.
 */
@OptIn(ExperimentalComposeUiApi::class, ExperimentalMaterial3Api::class)
@Composable
fun OTPEnterScreen(navController: NavController, sharedViewModel: SharedViewModel) {
    // Portrait is locked, so a rotation cannot rebuild the layout while a code is being typed.
    LockScreenOrientation(orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    TrackedScreen("OTP Screen")

    val context = LocalContext.current
    // The preferences are read again on every recomposition, so the text and requests use the
    // values stored at that moment.
    val sharedPreferences = context.getSharedPreferences("USER", Context.MODE_PRIVATE)
    val networkConnection = NetworkConnectionManager(context)
    // Status starts as unavailable until the observer emits. A code completed before the first
    // emission gets the no-internet toast instead of a request.
    val status by networkConnection.observer().collectAsState(initial = ConnectionManager.Status.unavailable)

    // The view model comes from Hilt. The three flows below stay null until a response arrives,
    // which is why each effect checks with ?.let before doing anything.
    val fpvmc: ForgotPasswordViewModelClass = hiltViewModel()
    val forgotPassword by fpvmc.forgotPassword.collectAsState()
    val verifyOtpPinValue by fpvmc.verifyOtpPin.collectAsState()
    val resendOtpPinValue by fpvmc.resendOtpPin.collectAsState()

    // loading shows the spinner, isError shows the incorrect-code text and moves the field up, and
    // otpValue is fed back into the field so the screen can clear it.
    var loading by remember { mutableStateOf(false) }
    var isError by remember { mutableStateOf(false) }
    var otpValue by remember { mutableStateOf("") }
    val controller = LocalSoftwareKeyboardController.current

    // Timer state: countdownValue holds seconds left. isTimerExpired is what makes the resend text
    // clickable and changes its colour.
    var isCountdownRunning by remember { mutableStateOf(true) }
    var isTimerExpired by remember { mutableStateOf(false) }
    var isResendOtp by remember { mutableStateOf(false) }
    var countdownValue by rememberSaveable { mutableStateOf(60) }

    // The platform device id is sent with every verify request.
    val deviceId: String = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    Box(modifier = Modifier.fillMaxSize()) {
        // The spinner is declared before the Scaffold, but zIndex 1f draws it on top of the
        // Scaffold content.
        if (loading) {
            CircularProgressIndicator(modifier = Modifier
                .wrapContentHeight()
                .wrapContentWidth()
                .align(Alignment.Center)
                .zIndex(1f),
                color = colorResource(id = R.color.primary_color))
        }

        Scaffold(topBar = {
            CenterAlignedTopAppBar(title = {
                Text(text = stringResource(R.string.verify_otp), fontFamily = customFontFamily)
            }, navigationIcon = {
                IconButton(onClick = {
                    sharedViewModel.fromScreen("")
                    sharedViewModel.checkOtpValueStatus(true)
                    navController.popBackStack()
                }) {
                    Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null)
                }
            })
        },) {
            // When fromScreenFlag is "FOR_BACK" this effect is not set up, so forgot-password
            // results show no toast. Otherwise it runs on entry if a result is already held, and
            // again on each new result.
            if (sharedViewModel.fromScreenFlag != "FOR_BACK") {
                LaunchedEffect(key1 = forgotPassword) {
                    forgotPassword?.let {
                        loading = false
                        Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show()
                    }
                }
            }

            // Runs only when the collected result changes, so an equal result does not fire again.
            // Code 200 marks the OTP as checked and opens the set-pin screen for the reset (as
            // handleVerifyOtpResult does). Any other code clears the digits and shows the error text.
            LaunchedEffect(key1 = verifyOtpPinValue) {
                verifyOtpPinValue?.let {
                    loading = false
                    if (it.error_code == 200) {
                        sharedViewModel.checkOtpValueStatus(true)
                        // With "FOR_BACK" a correct code only sets checkOtpValueStatus(true) and
                        // the user stays on this screen.
                        if (sharedViewModel.fromScreenFlag != "FOR_BACK") {
                            sharedViewModel.fromScreen("RESET_PIN")
                            navController.navigate(NavScreens.SET_PIN_SCREEN.route)
                        }
                    } else {
                        otpValue = ""
                        isError = true
                    }
                }
            }

            // A resend response only clears the spinner and toasts its message. The timer has
            // already been restarted by the click.
            LaunchedEffect(key1 = resendOtpPinValue) {
                resendOtpPinValue?.let {
                    loading = false
                    Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show()
                }
            }

            Column(modifier = Modifier
                .fillMaxSize()
                .wrapContentHeight()
                .align(Alignment.Center),
                horizontalAlignment = Alignment.Start) {
                // The mobile value decides the wording. For example, a stored non-blank mobile
                // shows the mobile prompt with " <country_code> - <mobile>" in bold; a null or
                // blank one shows the email prompt with the stored email.
                val email = sharedPreferences.getString("mobile", null)
                val instructionsText = buildAnnotatedString {
                    if (email != null && email.isNotBlank()) {
                        withStyle(SpanStyle(color = colorResource(id = R.color.text_color), fontSize = 16.sp, fontWeight = FontWeight.Normal)) {
                            append("${stringResource(R.string.enter_otp_for_mobile)} ")
                        }
                        withStyle(SpanStyle(color = colorResource(id = R.color.text_color), fontSize = 16.sp, fontWeight = FontWeight.Bold)) {
                            append(" ${sharedPreferences.getString("country_code", null)} - ${sharedPreferences.getString("mobile", null)}")
                        }
                    } else {
                        withStyle(SpanStyle(color = colorResource(id = R.color.text_color), fontSize = 16.sp, fontWeight = FontWeight.Normal)) {
                            append("${stringResource(R.string.enter_otp_for_email)} ")
                        }
                        withStyle(SpanStyle(color = colorResource(id = R.color.text_color), fontSize = 16.sp, fontWeight = FontWeight.Bold)) {
                            append(" ${sharedPreferences.getString("email", null)}")
                        }
                    }
                }

                Text(text = instructionsText,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = dimensionResource(id = R.dimen.twenty_four_dp), end = dimensionResource(id = R.dimen.twenty_four_dp)),
                    fontSize = 18.sp, fontFamily = customFontFamily, textAlign = TextAlign.Center)

                // The OTP field moves up when the error message takes its place
                val otpTopPadding = if (isError) {
                    Text(text = stringResource(R.string.incorrect_otp_pin),
                        modifier = Modifier
                            .padding(start = dimensionResource(id = R.dimen.twenty_four_dp), end =
                            dimensionResource(id = R.dimen.twenty_four_dp), top = dimensionResource(id = R.dimen.forty_two_dp))
                            .wrapContentWidth()
                            .height(dimensionResource(id = R.dimen.eighteen_dp))
                            .align(Alignment.CenterHorizontally),
                        color = Color.Red,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = customFontFamily,
                        textAlign = TextAlign.Center
                    )
                    // This if expression adds the error Text to the Column as a side effect and
                    // also yields the top padding for the field row: sixteen dp under the error,
                    // seventy-six dp without it.
                    dimensionResource(id = R.dimen.sixteen_dp)
                } else {
                    dimensionResource(id = R.dimen.seventy_six_dp)
                }

                Row(modifier = Modifier
                    .padding(top = otpTopPadding)
                    .fillMaxWidth()
                    .height(dimensionResource(id = R.dimen.seventy_dp))
                    .wrapContentWidth()
                    .align(Alignment.CenterHorizontally)) {
                    // The field is asked for six cells. isError is always passed as false, so the
                    // error is shown only by the separate text above.
                    OtpTextField(modifier = Modifier.height(dimensionResource(id = R.dimen.hundred_twenty_dp)),
                        otpText = otpValue,
                        otpCount = 6,
                        onOtpTextChange = { value, otpInputFilled ->
                            otpValue = value
                            isError = false
                            if (otpInputFilled) {
                                // Every edit first clears the error; a request is sent only once
                                // the field reports it is filled. Offline, the digits stay,
                                // loading stays false and only a toast appears.
                                if (status == ConnectionManager.Status.avaiable) {
                                    loading = true
                                    fpvmc.verifyOtp(sharedPreferences.getString("mobile", null),
                                        sharedPreferences.getString("email", null), value, deviceId)
                                } else {
                                    Toast.makeText(context, "No internet connection", Toast.LENGTH_SHORT).show()
                                }
                            }
                        },
                        sharedViewModel = sharedViewModel,
                        onDone = { },
                        isError = false,
                        otpRecievedFromSms = "")
                }

                Row(modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = dimensionResource(id = R.dimen.sixteen_dp), top = dimensionResource(id = R.dimen.twenty_dp), end = dimensionResource(id = R.dimen.sixteen_dp))
                    .wrapContentHeight(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top) {
                    if (isCountdownRunning) {
                        // Integer division splits the seconds for display, e.g. 60 gives "01:00"
                        // and 9 gives "00:09".
                        val minutes = countdownValue / 60
                        val seconds = countdownValue % 60

                        Text(text = "${"%02d".format(minutes)}:${"%02d".format(seconds)}",
                            modifier = Modifier.weight(weight = 0.5f),
                            color = colorResource(id = R.color.divider_color))
                    }

                    // Keyed on countdownValue, each decrement restarts this effect, which makes a
                    // one-second loop: 60 takes 60 ticks to reach 0. At 0 the timer text is hidden
                    // and resend is enabled. When resend sets the value back to 60, the key
                    // changes and the loop starts again.
                    LaunchedEffect(countdownValue) {
                        if (isCountdownRunning && countdownValue > 0) {
                            delay(1000L)
                            countdownValue -= 1
                        } else if (countdownValue == 0) {
                            isCountdownRunning = false
                            isTimerExpired = true
                        }
                    }

                    // While the timer text is hidden, this is the only weighted child, so it takes
                    // the row's free width and keeps its end alignment.
                    Text(text = stringResource(R.string.did_not_receive_otp),
                        modifier = Modifier.weight(weight = 0.5f),
                        color = colorResource(id = R.color.divider_color),
                        fontSize = 14.sp,
                        fontFamily = customFontFamily,
                        style = TextStyle(textAlign = TextAlign.End))
                }

                Row(modifier = Modifier
                    .align(Alignment.End)
                    .padding(start = dimensionResource(id = R.dimen.sixteen_dp), end = dimensionResource(id = R.dimen.sixteen_dp))) {
                    Text(text = stringResource(R.string.resend_code),
                        modifier = if (isTimerExpired) { Modifier.clickable {
                            isError = false
                            otpValue = ""
                            // Offline, a click only clears the digits and the error. The timer
                            // stays expired and no message is shown.
                            if (status == ConnectionManager.Status.avaiable) {
                                loading = true
                                isResendOtp = true
                                // Setting the value back to 60 along with the running flag
                                // restarts the countdown effect above.
                                countdownValue = 60
                                isCountdownRunning = true
                                isTimerExpired = false
                                fpvmc.resendOtp(sharedPreferences.getString("mobile", null),
                                    sharedPreferences.getString("email", null))
                            }
                        } }
                        else Modifier, color = if (isTimerExpired) { colorResource(id = R.color.traling_icon_color) }
                        else colorResource(id = R.color.traling_icon_disabled),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = customFontFamily)
                }
            }
        }
    }

    // System back does the same as the top-bar arrow: it clears fromScreen, sets
    // checkOtpValueStatus(true), then pops the back stack.
    BackHandler {
        sharedViewModel.fromScreen("")
        sharedViewModel.checkOtpValueStatus(true)
        navController.popBackStack()
    }
}
