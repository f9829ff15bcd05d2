/*
 * Shows a six-digit OTP entry screen that confirms the phone number or email held in
 * SharedViewModel, then signs the user in. A code can be typed in, or filled from an SMS caught by
 * a Play services SMS Retriever broadcast receiver that stays registered only while the screen is
 * composed. The entered code goes to VerifyAccountViewModel, and after a 20-second countdown a new
 * code can be requested through UserAuthViewModel. Both responses are handled inline during
 * recomposition, each gated by a local flag that is set on request and cleared once the result is
 * read. On success the tokens and identifiers are saved and the user moves to "profile", with the
 * AUTH entry removed from the back stack.
 */
package com.lorrilix.mobileapp.Screen.Auth

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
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
import androidx.compose.runtime.setValue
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
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.lorrilix.mobileapp.Component.IsKeyboardOpen
import com.lorrilix.mobileapp.Component.OtpTextField
import com.lorrilix.mobileapp.Component.GradiantRoundButton
import com.lorrilix.mobileapp.Component.ShowGif
import com.lorrilix.mobileapp.NestedGraph.NavScreens
import com.lorrilix.mobileapp.Network.ConnectionManager
import com.lorrilix.mobileapp.Network.NetworkConnectionManager
import com.lorrilix.mobileapp.Utils.SharedPreferencesManager
import com.lorrilix.mobileapp.Utils.TrackedScreen
import com.lorrilix.mobileapp.Utils.LockScreenOrientation
import com.lorrilix.mobileapp.Utils.Utils
import com.lorrilix.mobileapp.Utils.fontDimensionResource
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.mobileapp.ViewModel.UserAuthViewModel
import com.lorrilix.mobileapp.ViewModel.VerifyAccountViewModel
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily
import com.google.android.gms.auth.api.phone.SmsRetriever
import androidx.core.content.ContextCompat
import kotlinx.coroutines.delay
import com.lorrilix.mobileapp.Component.smsRetrieverOtp

/**
 * sharedViewModel.userType picks the flow: true means a mobile number (title, dial code in the
 * message, resend with dial code, "mobile" and "country_code" keys), false means an email address.
 */
@Composable
fun VerifyAccountScreen(sharedViewModel: SharedViewModel, navController: NavController) {
    LockScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    TrackedScreen("Verify Account")
    // The animation takes a quarter of the screen height; for example, an 800dp tall screen gives
    // a 200dp animation.
    val gifHeight = LocalConfiguration.current.screenHeightDp.dp * 0.25f
    val context = LocalContext.current
    // The status starts as unavailable until the observer emits. A verify or resend tap before the
    // first emission takes the "check your internet connection" toast branch.
    val networkStatus by NetworkConnectionManager(context).observer()
        .collectAsState(initial = ConnectionManager.Status.unavailable)
    val compositionResult = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.login3))
    // The username and dial code are read once, when the screen enters composition. Later changes
    // in sharedViewModel do not update these local copies.
    var emailMobile by remember { mutableStateOf(sharedViewModel.username.value) }
    var dialCode by remember { mutableStateOf(sharedViewModel.dialCode.value) }
    // Seconds left before resend is allowed. isCountdownRunning controls whether the MM:SS text
    // shows, and isTimerExpired makes "resend OTP" clickable and switches its colour.
    var countdown by remember { mutableStateOf(20) }
    var isCountdownRunning by remember { mutableStateOf(true) }
    var isTimerExpired by remember { mutableStateOf(false) }
    // Set after a verify request, so the verify response block at the bottom reads the result only
    // after a request from this screen.
    var checkOtp by remember { mutableStateOf(false) }
    var otpValue by remember { mutableStateOf("") }
    val verifyAccountViewModel: VerifyAccountViewModel = hiltViewModel()
    val userAuthViewModel: UserAuthViewModel = hiltViewModel()
    val verifyAccountResultState by verifyAccountViewModel.verifyAccount.collectAsState()
    val resendOtpResultState by userAuthViewModel.resendOtp.collectAsState()
    // Error text shown above the OTP field only while sharedViewModel.checkOtpValue is false. It
    // is replaced with the "enter correct OTP" text when verification fails.
    var checkEnterOtp by remember { mutableStateOf(context.getString(R.string.please_enter_the_otp)) }
    // Set after a resend request, so the resend response block runs once per request and then
    // clears it.
    var checkResendOtp by remember { mutableStateOf(false) }
    // While the keyboard is open, the animation is hidden and the title gets a larger top padding
    // to make room for the field.
    val keyboardOpen by IsKeyboardOpen()
    val client = SmsRetriever.getClient(context)
    var otpFromSms by remember { mutableStateOf("") }
    // Wrapping the call in remember starts the SMS retriever once when the screen enters
    // composition, not on every recomposition.
    remember { client.startSmsRetriever() }
    // The receiver is remembered so the same instance that DisposableEffect registers is the one
    // it later unregisters.
    val onSmsReceive = remember {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                when (intent.action) {
                    SmsRetriever.SMS_RETRIEVED_ACTION,
                    "SMS_RECEIVED" -> {
                        // When smsRetrieverOtp finds a code, it is stored in otpFromSms, which is
                        // passed as the last argument to OtpTextField. A null result leaves the
                        // previous value unchanged.
                        smsRetrieverOtp(intent)?.let { otpFromSms = it }
                    }
                }
            }
        }
    }

    // The key is the remembered receiver, which never changes, so registration runs once on entry
    // and onDispose runs once on exit.
    DisposableEffect(onSmsReceive) {
        // The broadcast is accepted only from senders that hold SmsRetriever.SEND_PERMISSION.
        // RECEIVER_EXPORTED lets the broadcast arrive from Play services, which runs outside this
        // app.
        ContextCompat.registerReceiver(
            context,
            onSmsReceive,
            IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED"),
            SmsRetriever.SEND_PERMISSION,
            null,
            ContextCompat.RECEIVER_EXPORTED
        )
        // The receiver stays registered until this screen leaves composition.
        onDispose { context.unregisterReceiver(onSmsReceive) }
    }
    // System back first reports the OTP status as true through sharedViewModel, then pops to the
    // AUTH route while keeping AUTH itself on the stack.
    BackHandler(true) {
        sharedViewModel.checkOtpValueStatus(true)
        navController.popBackStack(NavScreens.AUTH.route, inclusive = false)
    }
    // Background image drawn behind the content
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(Color.Transparent, RectangleShape),
        contentAlignment = Alignment.TopStart // Position image at top start
    ) {
        // Image to cover the whole screen
        Image(
            painter = painterResource(id = R.drawable.login_background),
            contentDescription = "Background Image",
            modifier = Modifier
                .fillMaxSize(), // Image will fill the whole screen
            contentScale = ContentScale.Crop // Crop the image to fill the screen
        )
    }


    // Column containing other UI components like Lottie, TextField, etc.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .padding(dimensionResource(R.dimen.sixteen_dp)),
        verticalArrangement = Arrangement.Top, // Ensure components start from top
        horizontalAlignment = Alignment.Start
    ) {

        // The arrow icon repeats the BackHandler steps, so the on-screen back and the system back
        // leave the same state.
        Icon(
            painter = painterResource(id = R.drawable.ic_arrowa_left),
            contentDescription = "Country code",
            modifier = Modifier
                .statusBarsPadding()
                .wrapContentWidth()
                .wrapContentHeight()
                .clickable {
                    sharedViewModel.checkOtpValueStatus(true)
                    navController.popBackStack(
                        NavScreens.AUTH.route,
                        inclusive = false
                    )
                },
            tint = colorResource(id = R.color.navigation_login)
        )

        // The animation is removed from the layout rather than hidden, so the widgets below move
        // up while typing.
        if (!keyboardOpen) {
            ShowGif(
                composition = compositionResult.value,
                modifier = androidx.compose.ui.Modifier
                    .fillMaxWidth()
                    .height(gifHeight),
                repeat = true
            )
        }
        // The title wording follows userType: verify mobile number when true, verify email when
        // false.
        Text(
            if (sharedViewModel.userType) stringResource(R.string.verify_mobile_number) else stringResource(R.string.verify_email),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = if (keyboardOpen) dimensionResource(R.dimen.forty_dp) else dimensionResource(
                        R.dimen.sixteen_dp
                    ), bottom = dimensionResource(R.dimen.twenty_dp)
                ),
            color = colorResource(R.color.login_text_enabled),
            fontSize = 28.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = customFontFamily
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // Create an AnnotatedString with tagged country code and username parts
            val annotatedString = buildAnnotatedString {
                // The message reads "<pt1> <dialCode> <username> . <pt2>". The dial code and the
                // space after it are added only in the mobile flow, and the dial code and username
                // are shown in bold with the enabled colour.
                withStyle(
                    style = SpanStyle(
                        colorResource(id = R.color.login_text_disabled),
                        fontSize = fontDimensionResource(id = R.dimen.fourteen_sp)
                    )
                ) {
                    append(stringResource(R.string.otp_is_sent_pt1) + " ")
                }
                if (sharedViewModel.userType) {
                    // A string annotation tagged "countrycode" covers just the dial code. pop()
                    // closes it, so the space after the code falls outside the range.
                    pushStringAnnotation( // Tag the country code
                        "countrycode",
                        "null"
                    )
                    withStyle(
                        style = SpanStyle(
                            colorResource(id = R.color.login_text_enabled),
                            fontSize = fontDimensionResource(id = R.dimen.fourteen_sp),
                            fontWeight = FontWeight.Bold
                        )
                    ) {
                        append(dialCode)
                    }
                    pop() // End of country code annotation
                    withStyle(
                        style = SpanStyle(
                            colorResource(id = R.color.login_text_enabled),
                            fontSize = fontDimensionResource(id = R.dimen.fourteen_sp)
                        )
                    ) {
                        append(" ") // Add space after countrycode
                    }
                }

                // Tag the username
                pushStringAnnotation(
                    tag = "username",
                    annotation = "null"
                )
                withStyle(
                    style = SpanStyle(
                        colorResource(id = R.color.login_text_enabled),
                        fontSize = fontDimensionResource(id = R.dimen.fourteen_sp),
                        fontWeight = FontWeight.Bold
                    )
                ) {
                    // emailMobile holds either the phone number without its dial code or the email
                    // address, depending on userType.
                    append(emailMobile)
                }
                pop() // End of username annotation


                // Add the second part of the text (normal text)
                withStyle(
                    style = SpanStyle(
                        color = colorResource(id = R.color.login_text_disabled),
                        fontSize = fontDimensionResource(id = R.dimen.fourteen_sp)
                    )
                ) {
                    append(" . " + stringResource(R.string.otp_is_sent_pt2))
                }
            }

            // Use the AnnotatedString in a Text component
            Text(
                text = annotatedString,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
            )
        }
        // The error text shows only when sharedViewModel reports the OTP status as false. That
        // happens initially if its value is false, and after a failed verification.
        if (!sharedViewModel.checkOtpValue)
            Text(
                text = checkEnterOtp,
                modifier = Modifier
                    .align(alignment = Alignment.CenterHorizontally),
                color = colorResource(R.color.error_message),
                fontSize = fontDimensionResource(id = R.dimen.ten_sp),
                fontFamily = customFontFamily
            )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .align(alignment = Alignment.CenterHorizontally),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                color = Color.Transparent // Set the background color
            ) {
                // The OTP field takes six digits. Its arguments are a modifier, the current text,
                // the digit count, a change callback, sharedViewModel, a submit callback, a flag
                // set to true, and the code read from SMS.
                OtpTextField(
                    Modifier,
                    otpText = otpValue,
                    otpCount = 6,
                    onOtpTextChange = { value, otpInputFilled ->
                        otpValue = value
                        if (otpValue.isNotEmpty()) {
                            sharedViewModel.checkOtpValueStatus(true)
                            checkEnterOtp = ""
                        }

                    },
                    sharedViewModel, {
                        // The submit callback runs the same verify request as the gradient button
                        // below, and only when the network status is avaiable.
                        if (networkStatus == ConnectionManager.Status.avaiable) {
                            val uniqueID: String = Utils.getDeviceId(context)!!;
                            verifyAccountViewModel.verifyAccount(
                                emailMobile,
                                otpValue,
                                "account_verification",
                                uniqueID
                            )
                            // Setting checkOtp lets the verify response block at the bottom read
                            // the next verifyAccount state.
                            checkOtp = true
                        } else {
                            Toast
                                .makeText(
                                    context,
                                    context.getString(R.string.please_check_your_internet_connection),
                                    Toast.LENGTH_SHORT
                                )
                                .show()
                        }
                    }, true, otpFromSms
                )
            }
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(R.dimen.twelve_dp))
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            // While the countdown runs, the remaining time shows as MM:SS in the left half of the
            // row.
            if (isCountdownRunning) {
                // Calculate minutes and seconds
                val minutes = countdown / 60
                // For example, countdown 75 gives minutes 1 and seconds 15, shown as "01:15"; the
                // starting value 20 shows as "00:20".
                val seconds = countdown % 60

                // Format the time as MM:SS
                val formattedTime = String.format("%02d", minutes) + ":" +
                        String.format("%02d", seconds)
                Text(
                    text = formattedTime,
                    modifier = Modifier
                        .weight(0.5f),
                    style = TextStyle(
                        color = colorResource(id = R.color.login_text_enabled),
                        fontSize = fontDimensionResource(id = R.dimen.fourteen_sp),
                        fontWeight = FontWeight.Normal
                    )
                )
            }
// Countdown logic using LaunchedEffect
            LaunchedEffect(countdown) {
                // The effect is keyed on countdown, so each decrement causes a recomposition that
                // cancels this coroutine at its next delay and starts a new one. In effect each
                // run makes one one-second step. Once countdown reaches 0, the new run skips the
                // loop and marks the timer as expired.
                while (countdown > 0) {
                    delay(1000L)
                    countdown--
                }
                // Stop countdown and set timer expired
                isCountdownRunning = false
                // An expired timer hides the MM:SS text and makes "resend OTP" clickable with the
                // enabled colour.
                isTimerExpired = true
            }

            Text(
                text = stringResource(R.string.don_t_get_the_otp),
                modifier = Modifier
                    .weight(0.5f),
                color = colorResource(R.color.login_text_disabled),
                fontSize = fontDimensionResource(id = R.dimen.fourteen_sp),
                style = TextStyle(
                    fontWeight = FontWeight.Normal,
                    fontFamily = customFontFamily,
                    textAlign = TextAlign.End,
                ),
            )


        }
        Row(
            modifier = Modifier
                .align(alignment = Alignment.End),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            val resendOtpText = stringResource(id = R.string.resend_otp)

            // Before the timer expires, a plain Modifier is used, so taps on "resend OTP" do
            // nothing.
            val textModifier = if (isTimerExpired) {
                Modifier
                    .clickable {
                        if (networkStatus == ConnectionManager.Status.avaiable) {
                            // A resend clears the typed code, disables resend again and sets
                            // countdown back to 20. The changed key relaunches the countdown
                            // effect above.
                            otpValue = ""
                            isTimerExpired = false
                            isCountdownRunning = true
                            countdown = 20

                            // Setting checkResendOtp lets the resend response block read the next
                            // resendOtp state.
                            checkResendOtp = true
                            // The mobile flow sends the dial code with the number. The email flow
                            // uses a separate call without it.
                            if (sharedViewModel.userType)
                                userAuthViewModel.resendOtp(
                                    emailMobile,
                                    "account_verification",
                                    dialCode
                                )
                            else
                                userAuthViewModel.resendOtpForEmail(
                                    emailMobile,
                                    "account_verification"
                                )
                        } else {
                            Toast
                                .makeText(
                                    context,
                                    context.getString(R.string.please_check_your_internet_connection),
                                    Toast.LENGTH_SHORT
                                )
                                .show()
                        }
                    }
            } else {
                Modifier
            }
            // The colour shows whether resend is available: traling_icon_color when expired,
            // traling_icon_disabled while counting down.
            Text(
                text = resendOtpText,
                modifier = textModifier,
                color = if (isTimerExpired) {
                    colorResource(R.color.traling_icon_color) // Color when not disabled
                } else {
                    colorResource(R.color.traling_icon_disabled) // Color when disabled
                },
                fontSize = fontDimensionResource(id = R.dimen.fourteen_sp),
                fontWeight = FontWeight.Normal,
                fontFamily = customFontFamily,
            )
        }
        // This link pops back to AUTH the same way the back arrow does, but it does not call
        // checkOtpValueStatus first.
        Text(
            if (sharedViewModel.userType) stringResource(R.string.change_number) else stringResource(R.string.change_email),
            modifier = Modifier
                .padding(top = dimensionResource(R.dimen.twenty_four_dp))
                .align(Alignment.CenterHorizontally)
                .clickable {
                    navController.popBackStack(NavScreens.AUTH.route, inclusive = false)
                },
            color = colorResource(R.color.traling_icon_color),
            fontSize = 14.sp,
            fontFamily = customFontFamily
        )
        Row(
            modifier = Modifier
                .align(alignment = Alignment.End),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The button sends the same verify request as the OTP field's submit callback,
            // including the network check and setting checkOtp.
            GradiantRoundButton(
                Brush.horizontalGradient(
                    listOf(
                        colorResource(R.color.button_start_color),
                        colorResource(R.color.button_end_color)
                    )
                ),
                {
                    if (networkStatus == ConnectionManager.Status.avaiable) {
                        val uniqueID: String = Utils.getDeviceId(context)!!;
                        verifyAccountViewModel.verifyAccount(
                            emailMobile,
                            otpValue,
                            "account_verification",
                            uniqueID
                        )
                        checkOtp = true
                    } else {
                        Toast
                            .makeText(
                                context,
                                context.getString(R.string.please_check_your_internet_connection),
                                Toast.LENGTH_SHORT
                            )
                            .show()
                    }

                }

            )
        }

        // This block runs during composition, so it acts on any recomposition where a resend was
        // requested and a result is present.
        if (checkResendOtp && resendOtpResultState != null) {
            when (resendOtpResultState?.responseCode) {
                // A 200 needs no extra step here, because the timer and input were already reset
                // when resend was tapped.
                200 -> {
                }

                else -> {
                    // Codes 500, 503 and 504 open the server error screen. Any other non-200 code
                    // stops the countdown, re-enables resend at once and shows the server message
                    // in a toast.
                    when (resendOtpResultState?.responseCode) {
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
                            isCountdownRunning = false
                            isTimerExpired = true

                            Toast.makeText(
                                context,
                                resendOtpResultState?.message.toString(),
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        }
                    }
                }
            }
            // Clearing the flag stops the same result from being handled again on later
            // recompositions.
            checkResendOtp = false
        }
        if (checkOtp && verifyAccountResultState != null) {
            when (verifyAccountResultState?.responseCode) {
                // On success the OTP status is set to true, the user's contact details and tokens
                // are stored, and navigation leaves the auth flow.
                200 -> {
                    sharedViewModel.checkOtpValueStatus(true)
                    // Values go into the private "USER" preferences file: the mobile number and
                    // country code, or the email, plus both tokens and the user id.
                    val preferences = context.getSharedPreferences("USER", Context.MODE_PRIVATE)
                    val editor = preferences.edit()
                    if (sharedViewModel.userType) {
                        editor.putString("country_code", dialCode)
                        editor.putString("mobile", emailMobile)
                        // The username is also saved through SharedPreferencesManager under
                        // "username", in both the mobile and email branches.
                        SharedPreferencesManager.saveSavedString("username", emailMobile)
                    } else {
                        editor.putString("email", emailMobile)
                        SharedPreferencesManager.saveSavedString("username", emailMobile)
                    }
                    editor.putString(
                        "refresh_token",
                        verifyAccountResultState!!.result!!.refreshToken
                    )
                    editor.putString(
                        "oauth_token",
                        verifyAccountResultState!!.result!!.oauthToken
                    )
                    // The user id from the result is stored under the "_id" key.
                    editor.putString("_id", verifyAccountResultState!!.result!!.user!!.id)
                    // apply() commits the edits to memory at once and writes them to disk in the
                    // background, so navigation is not held up.
                    editor.apply()
                    // popUpTo with inclusive true removes AUTH and everything above it, including
                    // this screen, so back from "profile" cannot return to the login or verify
                    // screens.
                    navController.navigate("profile") {
                        popUpTo(NavScreens.AUTH.route) { inclusive = true }
                    }
                }

                else -> {
                    // Codes 500, 503 and 504 open the server error screen. Any other non-200 code
                    // is treated as a wrong OTP.
                    when (verifyAccountResultState?.responseCode) {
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
                            // Any other code clears the OTP status, so the "enter the correct
                            // OTP" error text is shown above the field.
                            checkEnterOtp = context.getString(R.string.enter_correct_otp)
                            // Reporting false shows the error line above the field. The next
                            // non-empty input sets it back to true.
                            sharedViewModel.checkOtpValueStatus(false)
                        }
                    }

                }
            }
            // Clearing the flag makes the block wait for the next verify request instead of
            // handling the same result again.
            checkOtp = false
        }
    }
}
