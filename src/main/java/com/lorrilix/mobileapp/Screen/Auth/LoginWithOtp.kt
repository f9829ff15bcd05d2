/*
 * Runs the login-by-OTP screen: it shows which phone number or email the code was sent to,
 * collects a six-digit code by typing or from an SMS read through the SMS Retriever API, and sends
 * it for verification. A 20-second countdown keeps "resend OTP" disabled until it reaches zero.
 * Verify and resend calls only set flags and start view-model requests. The results arrive through
 * collected StateFlows and are handled in the composition body at the end, gated by the checkOtp
 * and isResendOtpFlag flags. A successful verification stores the tokens in the view model and in
 * shared preferences, then navigates to the profile screen.
 */
package com.lorrilix.mobileapp.Screen.Auth

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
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
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.lorrilix.mobileapp.Component.circularProgressBar
import com.lorrilix.mobileapp.Component.IsKeyboardOpen
import com.lorrilix.mobileapp.Component.OtpResentMessage
import com.lorrilix.mobileapp.Component.OtpTextField
import com.lorrilix.mobileapp.Component.GradiantRoundButton
import com.lorrilix.mobileapp.Component.ShowGif
import com.lorrilix.mobileapp.NestedGraph.NavScreens
import com.lorrilix.mobileapp.Network.ConnectionManager
import com.lorrilix.mobileapp.Network.NetworkConnectionManager
import com.lorrilix.mobileapp.Utils.FirebaseAnalyticsLogs
import com.lorrilix.mobileapp.Utils.fontDimensionResource
import com.lorrilix.mobileapp.Utils.LockScreenOrientation
import com.lorrilix.mobileapp.Utils.SharedPreferencesManager
import com.lorrilix.mobileapp.Utils.TrackedScreen
import com.lorrilix.mobileapp.Utils.Utils
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.mobileapp.ViewModel.UserAuthViewModel
import com.lorrilix.mobileapp.ViewModel.VerifyAccountViewModel
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily
import com.google.android.gms.auth.api.phone.SmsRetriever
import kotlinx.coroutines.delay
import com.lorrilix.mobileapp.Component.smsRetrieverOtp

@Composable
fun otpScreen(navController: NavController, sharedViewModel: SharedViewModel) {
    LockScreenOrientation(
        orientation = Configuration.ORIENTATION_PORTRAIT
    )
    TrackedScreen("Login With OTP")

    val context = LocalContext.current
    // Starts as unavailable, so a submit made before the connection observer first emits only
    // shows the no-internet toast.
    val status by NetworkConnectionManager(context).observer().collectAsState(initial = ConnectionManager.Status.unavailable)
    val composition =
        rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.login3))

    // Seconds left before resend is allowed. It uses rememberSaveable, so it survives recreation,
    // while the running and expired flags below use plain remember and reset to their initial
    // values.
    val countdownValue = rememberSaveable { mutableStateOf(20) }
    val isCountdownRunning = remember { mutableStateOf(true) }
    val isTimerExpired = remember { mutableStateOf(false) }

    // A copy of the shared username taken at first composition; this copy is what gets saved under
    // "username" and sent to analytics after a successful login.
    val username = remember { mutableStateOf(sharedViewModel.username.value) }
    val verifyOtpViewModel: VerifyAccountViewModel = hiltViewModel()
    val authViewModel: UserAuthViewModel = hiltViewModel()
    // Both collected states stay null until their view model publishes a response; the blocks at
    // the end of the function act only when these are non-null.
    val verifyAccount = verifyOtpViewModel.verifyAccount.collectAsState()
    val resendOtp = authViewModel.resendOtp.collectAsState()
    val otpValue = remember { mutableStateOf("") }
    // Set when a verification is submitted, so the verifyAccount response is handled once and then
    // ignored until the next submit clears and re-sets it.
    val checkOtp = remember { mutableStateOf(false) }
    val loading = remember { mutableStateOf(false) }
    // Marks that a resend request is outstanding, gating the resendOtp response block the same way
    // checkOtp gates verification.
    val isResendOtpFlag = remember { mutableStateOf(false) }
    // Starts with the "please enter the OTP" text, is cleared on every keystroke, and is shown
    // only while sharedViewModel.checkOtpValue is false.
    val otpErrorMessage =
        remember { mutableStateOf(context.getString(R.string.please_enter_the_otp)) }
    // Filled by the broadcast receiver and passed to OtpTextField so an OTP read from the SMS
    // reaches the input.
    val otpRecievedFromSms = remember { mutableStateOf("") }
    val isKeyboardOpen = IsKeyboardOpen()
    val otpRecievedFromSmsDelegate = remember { mutableStateOf("") }
    // Shows the "OTP resent" message after a 200 resend response; the LaunchedEffect further down
    // clears it after five seconds.
    val resendMessage = remember { mutableStateOf(false) }

    val configuration = LocalConfiguration.current
    val screenHeight = configuration.screenHeightDp
    // The GIF is a quarter of the screen height, e.g. 800 dp gives 200.0 dp.
    val screenHeightQuarter = screenHeight * 0.25

    // Start OTP retrieval when the screen is composed
    val client = SmsRetriever.getClient(context)
    // Wrapped in remember so the retriever is started once when the screen enters composition
    // rather than on every recomposition.
    remember { client.startSmsRetriever() }

    // Remembered so that the instance registered in the DisposableEffect is the same one
    // unregistered in onDispose.
    val receiver = remember { object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Get the text of the message according to the intent's action
            val action = intent.action
            if (action == "SMS_RECEIVED" ||
                action == "com.google.android.gms.auth.api.phone.SMS_RETRIEVED"
            ) {
                // smsRetrieverOtp parses the OTP out of the intent; a null result leaves the
                // current value unchanged.
                smsRetrieverOtp(intent)?.let { otpRecievedFromSms.value = it }
            }
        }
    } }
    // Register the receiver
    DisposableEffect(receiver) {
        // Requiring SmsRetriever.SEND_PERMISSION limits delivery to senders holding that
        // permission. The receiver is exported because the SMS_RETRIEVED broadcast comes from
        // Google Play services, outside this app.
        ContextCompat.registerReceiver(
            context,
            receiver,
            IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED"),
            SmsRetriever.SEND_PERMISSION,
            null,
            ContextCompat.RECEIVER_EXPORTED
        )
        // unregister receiver when this screen leaves composition
        onDispose { context.unregisterReceiver(receiver) }
    }

    // To handle back press event
    BackHandler {
        // Makes the same checkOtpValueStatus(true) call used on a successful verification and on
        // resend before leaving, and the back arrow below does the same.
        sharedViewModel.checkOtpValueStatus(true)
        navController.popBackStack()
    }

    // Paints the full-size background image and, centred over it, the progress spinner that shows
    // while loading is true.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(
                Color.Transparent,
                RectangleShape
            ),
        contentAlignment = Alignment.TopStart

    ) {
        Image(
            painter = painterResource(R.drawable.login_background),
            contentDescription = "Background Image",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // loading is set true when a verify or resend request starts, and false once its response
        // is handled at the end of the function.
        circularProgressBar(
            loading = loading.value, modifier =
            Modifier
                .wrapContentSize()
                .align(Alignment.Center)
        )
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .padding(dimensionResource(id = R.dimen.sixteen_dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    )
    {

        // The back arrow repeats the BackHandler logic so both exits leave the shared status in
        // the same state.
        Icon(
            painter = painterResource(id = R.drawable.ic_arrowa_left),
            contentDescription = "Country code",
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight()
                .statusBarsPadding()
                .clickable {
                    sharedViewModel.checkOtpValueStatus(true)
                    navController.popBackStack()
                },
            tint = colorResource(id = R.color.navigation_login)
        )


        // The GIF is dropped while the keyboard is open to free vertical space; the title's top
        // padding grows from sixteen_dp to forty_dp in that case.
        if (!isKeyboardOpen.value) {
            ShowGif(
                composition = composition.value,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(screenHeightQuarter.dp),
                true
            )
        }
        Text(
            text = stringResource(R.string.login),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 0.dp,
                    top = if (isKeyboardOpen.value) {
                        dimensionResource(R.dimen.forty_dp)
                    } else {
                        dimensionResource(R.dimen.sixteen_dp)
                    },
                    end = 0.dp,
                    bottom = dimensionResource(id = R.dimen.twenty_dp)),
            color = colorResource(id = R.color.login_text_enabled),
            fontSize = 28.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = customFontFamily
        )

        // Text message
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        )
        {

            // Builds "enter OTP " followed by the destination in bold. For phone users it adds the
            // dial code and a space before the username, e.g. a dial code plus the number; for
            // email users it shows the address alone.
            Text(
                text = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            color = colorResource(id = R.color.login_text_disabled),
                            fontSize = fontDimensionResource(R.dimen.fourteen_sp)
                        )
                    )
                    {
                        append(stringResource(R.string.enter_otp) + " ")
                    }
                    // userType true is the phone path throughout this screen: it adds the dial
                    // code here, labels the link "change number", resends with a dial code and
                    // stores "mobile" rather than "email".
                    if (sharedViewModel.userType) {

                        // Each pushStringAnnotation is closed by the matching pop() after its
                        // styled span, so the tagged range covers exactly the bold text.
                        pushStringAnnotation(tag = "countrycode", annotation = "null")
                        withStyle(
                            style = SpanStyle(
                                color = colorResource(id = R.color.login_text_enabled),
                                fontWeight = FontWeight.Bold,
                                fontSize = fontDimensionResource(R.dimen.fourteen_sp)
                            )
                        )
                        {

                            // The cast needs dialCode to hold a non-null String; any other value
                            // throws here.
                            append(sharedViewModel.dialCode.value as String)
                        }
                        pop()

                        withStyle(
                            style = SpanStyle(
                                color = colorResource(id = R.color.login_text_enabled),
                                fontSize = fontDimensionResource(R.dimen.fourteen_sp)
                            )
                        )
                        { append(" ") }
                    }
                    pushStringAnnotation(tag = "username", annotation = "null")

                    withStyle(
                        style = SpanStyle(
                            color = colorResource(id = R.color.login_text_enabled),
                            fontWeight = FontWeight.Bold,
                            fontSize = fontDimensionResource(R.dimen.fourteen_sp)
                        )
                    ) {

                        append(sharedViewModel.username.value as String)
                    }
                    pop()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                fontFamily = customFontFamily
            )
        }

        // OTP error label
        if (!sharedViewModel.checkOtpValue) {
            Text(
                text = otpErrorMessage.value,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally),
                color = colorResource(id = R.color.error_message),
                fontSize = 12.sp,
                fontFamily = customFontFamily
            )

        }


        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .align(Alignment.CenterHorizontally),

            horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.eight_dp)),
            verticalAlignment = Alignment.Top
        )
        {
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                color = Color.Transparent
            ) {
                // Six boxes. Typing replaces otpValue and clears the error text, and onDone
                // submits exactly as the Verify button at the bottom does.
                OtpTextField(
                    modifier = Modifier,
                    otpText = otpValue.value,
                    otpCount = 6,
                    onOtpTextChange = { value, _ ->
                        otpValue.value = value
                        otpErrorMessage.value = ""
                    },
                    sharedViewModel = sharedViewModel,
                    onDone = {
                        if (status == ConnectionManager.Status.avaiable) {
                            // checkOtp arms the verifyAccount handling block; loading shows the
                            // spinner until that block runs.
                            checkOtp.value = true
                            loading.value = true
                            // The device id is force-unwrapped, so Utils.getDeviceId must not
                            // return null here.
                            val deviceId = Utils.getDeviceId(context)
                            verifyOtpViewModel.verifyAccount(
                                username = sharedViewModel.username.value as String,
                                otp = otpValue.value,
                                otpType = "login_with_otp",
                                deviceId = deviceId!!.toString()
                            )
                        } else {
                            Toast.makeText(
                                context,
                                context.getString(R.string.please_check_your_internet_connection),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    },
                    isError = true,
                    otpRecievedFromSms = otpRecievedFromSms.value
                )
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth().padding(top = dimensionResource(id = R.dimen.twelve_dp))
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        )
        {
            // Formats the remaining seconds as mm:ss, e.g. 20 gives minutes 0 and seconds 20,
            // shown as "00:20"; 75 would give "01:15".
            if (isCountdownRunning.value) {
                // If the countdown is running, format the remaining time
                val minutes = countdownValue.value / 60
                val seconds = countdownValue.value % 60
                val countdownText = String.format("%02d", minutes) + ":" + String.format("%02d", seconds)

                Text(
                    text = countdownText,
                    modifier = Modifier.weight(0.5f),
                    color = colorResource(id = R.color.login_text_enabled),
                    style = TextStyle(
                        fontSize = fontDimensionResource(R.dimen.fourteen_sp),
                        fontWeight = FontWeight.Normal
                    )
                )
            }

            // Timer
            LaunchedEffect(key1 = countdownValue.value) {
                while (countdownValue.value > 0) {
                    delay(1000L)
                    countdownValue.value -= 1
                }
                isCountdownRunning.value = false
                isTimerExpired.value = true

            }

            // Don't get OTP
            Text(
                text = stringResource(R.string.don_t_get_the_otp),
                modifier = Modifier.weight(0.5f),
                color = colorResource(id = R.color.login_text_disabled),
                fontSize = fontDimensionResource(R.dimen.fourteen_sp),
                fontWeight = FontWeight.Normal,
                fontFamily = customFontFamily,
                textAlign = TextAlign.End

            )
        }



        Row(
            modifier = Modifier
                .align(Alignment.End),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top

        )
        {
            // The text is clickable and uses the enabled colour only after the timer has expired;
            // before that it gets a plain Modifier and the disabled colour.
            Text(
                text = stringResource(R.string.resend_otp),
                modifier = if (isTimerExpired.value) {
                    Modifier.clickable {
                        if (status == ConnectionManager.Status.avaiable) {
                            // Resets the screen for a fresh code: clears the typed OTP and
                            // restarts the 20-second countdown. It also arms the resend response
                            // block and shows the spinner before calling the phone or email resend
                            // variant.
                            sharedViewModel.checkOtpValueStatus(true)
                            otpValue.value = ""
                            isTimerExpired.value = false
                            isCountdownRunning.value = true
                            countdownValue.value = 20
                            isResendOtpFlag.value = true
                            loading.value = true
                            if (sharedViewModel.userType) {
                                // The phone variant sends the dial code as well; the email variant
                                // below takes only the username and OTP type.
                                authViewModel.resendOtp(
                                    sharedViewModel.username.value as String,
                                    "login_with_otp",
                                    sharedViewModel.dialCode.value as String
                                )

                            } else {
                                authViewModel.resendOtpForEmail(
                                    sharedViewModel.username.value as String,
                                    "login_with_otp"
                                )
                            }
                        } else {
                            Toast.makeText(
                                context,
                                context.getString(R.string.please_check_your_internet_connection),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                } else {
                    Modifier
                },
                color = colorResource(
                    id = if (isTimerExpired.value) {
                        R.color.traling_icon_color
                    } else {
                        R.color.traling_icon_disabled
                    }
                ),

                fontSize = fontDimensionResource(R.dimen.fourteen_sp),
                fontFamily = customFontFamily

            )
        }

        // hide the resent message after 5 seconds
        if (resendMessage.value) {
            LaunchedEffect(key1 = Unit) {
                delay(5000L)
                resendMessage.value = false
            }
            OtpResentMessage()
        }
        // Change number

        Text(
            text = if (sharedViewModel.userType) stringResource(R.string.change_number) else stringResource(
                R.string.change_email
            ),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = dimensionResource(id = R.dimen.twenty_four_dp))
                .clickable {
                    // Pops back to the AUTH destination and keeps it (inclusive = false), so the
                    // user lands on the screen where the number or email is entered.
                    navController.popBackStack(
                        route = NavScreens.AUTH.route, inclusive = false, saveState = false
                    )
                },
            color = colorResource(id = R.color.traling_icon_color),
            fontSize = fontDimensionResource(R.dimen.fourteen_sp),
            fontFamily = customFontFamily
        )

        Row(
            modifier = Modifier
                .align(Alignment.End)
                .padding(top = dimensionResource(id = R.dimen.twenty_four_dp)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        )
        {
            // Same submit path as OtpTextField's onDone; it sends whatever is in otpValue,
            // including an incomplete or empty code.
            GradiantRoundButton(gradiant = Brush.horizontalGradient(
                listOf(
                    colorResource(id = R.color.button_start_color),
                    colorResource(id = R.color.button_end_color)
                )
            ), onClick = {
                if (status == ConnectionManager.Status.avaiable) {
                    checkOtp.value = true
                    loading.value = true
                    val deviceId = Utils.getDeviceId(context)
                    verifyOtpViewModel.verifyAccount(
                        username = sharedViewModel.username.value as String,
                        otp = otpValue.value,
                        otpType = "login_with_otp",
                        deviceId = deviceId!!.toString()
                    )
                } else {
                    Toast.makeText(
                        context,
                        context.getString(R.string.please_check_your_internet_connection),
                        Toast.LENGTH_SHORT
                    ).show()
                }


            })
        }


    }

    // Runs in the composition body on each recomposition while the flag is set and a response
    // exists. Clearing the flag at the end stops the same response from being handled again.
    if (isResendOtpFlag.value && resendOtp.value != null) {

        // 200 shows the resent message; 500, 503 and 504 go to the server error screen. Any other
        // code stops the countdown, re-enables resend at once and toasts the server's message.
        when (resendOtp.value?.responseCode) {
            200 -> {
                resendMessage.value = true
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
                isCountdownRunning.value = false
                isTimerExpired.value = true
                Toast.makeText(context, resendOtp.value?.message.toString(), Toast.LENGTH_SHORT)
                    .show()
            }
        }
        loading.value = false
        isResendOtpFlag.value = false
    }

    // Handles the verification response once per submit, clearing checkOtp and loading afterwards
    // whichever branch runs.
    if (checkOtp.value && verifyAccount.value != null) {
        when (verifyAccount.value?.responseCode) {
            200 -> {
                // On success the tokens and user id go into the shared view model first, then into
                // the private "USER" preferences file below.
                sharedViewModel.checkOtpValueStatus(true)

                verifyAccount.value?.result?.oauthToken?.let {
                    sharedViewModel.addOauthToken(
                        it
                    )
                }
                verifyAccount.value?.result?.user?.id?.let {
                    sharedViewModel.addLoginId(
                        it
                    )
                }


                val sharedPreferences = context.getSharedPreferences(
                    "USER",
                    Context.MODE_PRIVATE
                )
                val editor = sharedPreferences.edit()
                // Phone logins store country_code and mobile, email logins store email. Both save
                // the username snapshot taken at first composition.
                if (sharedViewModel.userType) {
                    editor.putString("country_code", sharedViewModel.dialCode.value as String)
                    editor.putString("mobile", sharedViewModel.username.value as String)
                    SharedPreferencesManager.saveSavedString(
                        saveKey = "username",
                        saveValue = username.value
                    )
                } else {
                    editor.putString("email", sharedViewModel.username.value as String)
                    SharedPreferencesManager.saveSavedString(
                        saveKey = "username",
                        saveValue = username.value
                    )
                }

                // These force-unwraps require a 200 response to carry result and result.user; a
                // missing one throws here.
                editor.putString(
                    "refresh_token",
                    verifyAccount.value!!.result!!.refreshToken
                )
                editor.putString("oauth_token", verifyAccount.value!!.result!!.oauthToken)
                editor.putString("_id", verifyAccount.value!!.result!!.user!!.id)
                // apply() writes the preferences asynchronously, so the navigation below does not
                // wait for the disk write.
                editor.apply()
                FirebaseAnalyticsLogs.logInEvent(username = username.value)
                // Popping up to AUTH inclusive removes the whole auth flow from the back stack, so
                // back from the profile does not return to login.
                navController.navigate(NavScreens.PROFILE.route) {
                    popUpTo(NavScreens.AUTH.route) { inclusive = true }
                }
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
                // Any non-server-error failure marks the OTP as invalid, which makes the error
                // label above visible.
                sharedViewModel.checkOtpValueStatus(false)


            }
        }
        checkOtp.value = false
        loading.value = false
    }
}
