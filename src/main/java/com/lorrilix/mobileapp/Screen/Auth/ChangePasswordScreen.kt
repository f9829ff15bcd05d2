/*
 * Runs a password reset in which the user types a new password twice and enters a one-time code.
 * The screen asks the server to verify the code, and it requests the password change only after
 * that verification returns 200. All input lives in remembered Compose state. Both the submit
 * button and the OTP field's completion callback send the verify request, and three blocks at the
 * end of the composable react to the verify, change-password and resend StateFlows. Each of those
 * blocks is guarded by a flag that is set when its request goes out. A 20-second countdown locks
 * the resend link, and an SMS Retriever receiver, registered for the screen's lifetime, can fill
 * the OTP field from a message.
 */
package com.lorrilix.mobileapp.Screen.Auth

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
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
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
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
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.layout.ContentScale
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.lorrilix.mobileapp.Component.GradiantRoundButton
import com.lorrilix.mobileapp.Component.IsKeyboardOpen
import com.lorrilix.mobileapp.Component.OtpResentMessage
import com.lorrilix.mobileapp.Component.OtpTextField
import com.lorrilix.mobileapp.Component.ShowGif
import com.lorrilix.mobileapp.Component.circularProgressBar
import com.lorrilix.mobileapp.Component.isValidEmailMobile
import com.lorrilix.mobileapp.NestedGraph.NavScreens
import com.lorrilix.mobileapp.Network.ConnectionManager
import com.lorrilix.mobileapp.Network.NetworkConnectionManager
import com.lorrilix.mobileapp.Utils.LockScreenOrientation
import com.lorrilix.mobileapp.Utils.TrackedScreen
import com.lorrilix.mobileapp.Utils.Utils
import com.lorrilix.mobileapp.Utils.fontDimensionResource
import com.lorrilix.mobileapp.ViewModel.ChangePasswordViewModel
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.mobileapp.ViewModel.UserAuthViewModel
import com.lorrilix.mobileapp.ViewModel.VerifyAccountViewModel
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.getCustomFontFamily
import com.google.android.gms.auth.api.phone.SmsRetriever
import kotlinx.coroutines.delay
import com.lorrilix.mobileapp.Component.smsRetrieverOtp

/**
 * Copies the username and dial code from sharedViewModel once as starting values, and reads
 * userType and checkOtpValue from it on every recomposition. navController is used to leave the
 * screen, return to the AUTH route, or open the success screen.
 */
@Composable
fun ChangePasswordScreen(navController: NavController, sharedViewModel: SharedViewModel) {
    LockScreenOrientation(orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)

    TrackedScreen(
        screenName = "Change Password"
    )

    val context = LocalContext.current

    // The status starts as unavailable until the observer emits. Every network-dependent action
    // proceeds only on avaiable and shows a toast only on lost, so a tap while the status is still
    // unavailable does nothing and shows no message.
    val status by NetworkConnectionManager(context).observer()
        .collectAsState(initial = ConnectionManager.Status.unavailable)


    // The animation composition is loaded here and drawn by ShowGif only while the soft keyboard
    // is closed.
    val result = rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.reset_password_gif)
    )

    // newPassword and changedPassword must be non-empty and equal before any verify request is
    // sent. After the code is verified, both are passed to changePassword.
    var newPassword by remember {
        mutableStateOf("")
    }
    var changedPassword by remember {
        mutableStateOf("")
    }

    // Seeded from sharedViewModel only when the screen enters composition; remember keeps this
    // copy, so later changes to the shared value are not seen here. It is the account key for the
    // verify, resend and change-password calls.
    var emailMobile by remember {
        mutableStateOf(sharedViewModel.username.value)
    }

    // Shown and sent only when sharedViewModel.userType is true; in that case resend goes through
    // resendOtp with this code.
    var dialCode by remember {
        mutableStateOf(sharedViewModel.dialCode.value)
    }

    var otpValue by remember {
        mutableStateOf("")
    }

    val changePasswordViewModel: ChangePasswordViewModel = hiltViewModel()
    val verifyOtpViewModel: VerifyAccountViewModel = hiltViewModel()
    val authViewModel: UserAuthViewModel = hiltViewModel()

    // These StateFlows can still hold a reply from an earlier request. For that reason the
    // response blocks at the end act on them only while the matching hit flag is set.
    val verifyAccount by verifyOtpViewModel.verifyAccount.collectAsState()
    val changePassword by changePasswordViewModel.changePassword.collectAsState()
    val resendOtp by authViewModel.resendOtp.collectAsState()

    // Set when a verify request is sent and cleared in the same pass that handles its reply, so
    // each reply is handled once.
    var verifyotphit by remember { mutableStateOf(false) }

    // Set after verification succeeds and changePassword is called; the change-password block
    // clears it once the reply arrives.
    var changePasswordHit by remember { mutableStateOf(false) }

    // The countdown is already running when the screen first appears, so the resend link stays
    // disabled until countdownValue reaches zero.
    var isCountdownRunning by remember {
        mutableStateOf(true)
    }
    var isTimerExpired by remember { mutableStateOf(false) }
    // Seconds left before resend is allowed; 20 is shown as 00:20. Every write to this value
    // restarts the LaunchedEffect keyed on it below.
    var countdownValue by remember {
        mutableStateOf(20)
    }

    // Each password field has its own visibility toggle, so one can be revealed while the other
    // stays masked.
    var passwordVisiblity by remember {
        mutableStateOf(false)
    }

    var passwordVisiblityForSecond by remember {
        mutableStateOf(false)
    }

    // Controls the centred spinner. It is set true when a verify request goes out and cleared by
    // the response blocks.
    var loading by remember { mutableStateOf(false) }

    var clickOfView by remember { mutableStateOf(false) }

    // Holds the first value of isValidEmailMobile for the new password. It is updated only when
    // the button runs with the network available, and false gives the first field the error
    // colour.
    var isValid by remember {
        mutableStateOf(true)
    }

    // Each validation branch sets at most one of these two flags, so the single errorMessages
    // string serves whichever field is flagged. Typing in a field clears only that field's flag.
    var errorTextOne by remember {
        mutableStateOf(false)
    }
    var errorTextTwo by remember {
        mutableStateOf(false)
    }

    var errorMessages by remember { mutableStateOf("") }

    // Shown above the OTP boxes while sharedViewModel.checkOtpValue is false; every edit of the
    // code resets it to this default text.
    var otpErrorMessage by remember {
        mutableStateOf(context.getString(R.string.please_enter_the_otp))
    }

    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current

    // Marks that a resend was requested, so the resend block reacts only to the reply to that
    // request.
    var isResendOtp by remember { mutableStateOf(false) }

    // startSmsRetriever sits inside remember, so it runs once while the screen stays in
    // composition rather than on each recomposition; getClient itself is called on every pass.
    val client = SmsRetriever.getClient(context)
    remember { client.startSmsRetriever() }

    // Passed to OtpTextField as its last argument, so a code taken from an SMS can reach the OTP
    // boxes.
    var otpRecievedFromSms by remember {
        mutableStateOf("")
    }

    // True while the resent notice is visible; the block lower down turns it off after 5 seconds.
    var resendMessage by remember {
        mutableStateOf(false)
    }

    // Copies the first run of digits in the retrieved message into otpRecievedFromSms, which is
    // passed to OtpTextField. A broadcast without a message leaves it as it is.
    val broadcastReceiver = remember {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val action = intent.action
                // The IntentFilter below lists only SMS_RETRIEVED_ACTION, so that is the action
                // this registration delivers.
                if (action == "SMS_RECEIVED" || action == SmsRetriever.SMS_RETRIEVED_ACTION) {
                    smsRetrieverOtp(intent)?.let { otpRecievedFromSms = it }
                }
            }
        }
    }
    DisposableEffect(broadcastReceiver) {
        // Registered with SmsRetriever.SEND_PERMISSION, so only a sender holding that permission
        // can deliver the broadcast. RECEIVER_EXPORTED lets broadcasts from outside the app, such
        // as the SMS Retriever result, reach the receiver.
        ContextCompat.registerReceiver(
            context,
            broadcastReceiver,
            IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
            SmsRetriever.SEND_PERMISSION,
            null,
            ContextCompat.RECEIVER_EXPORTED
        )
        // Unregisters the receiver when this screen leaves composition.
        onDispose { context.unregisterReceiver(broadcastReceiver) }
    }

    // System back behaves like the back icon: it calls checkOtpValueStatus(true) before popping
    // this screen.
    BackHandler {
        sharedViewModel.checkOtpValueStatus(true)
        navController.popBackStack()
    }

    // The icons follow each field's visibility flag: ic_password when the text is shown,
    // ic_password_hidden when it is masked.
    val passwordIcon = if (passwordVisiblity) {
        painterResource(id = R.drawable.ic_password)
    } else {
        painterResource(id = R.drawable.ic_password_hidden)
    }
    val passwordIconForSecond = if (passwordVisiblityForSecond) {
        painterResource(id = R.drawable.ic_password)
    } else {
        painterResource(id = R.drawable.ic_password_hidden)
    }

    val configuration = LocalConfiguration.current

    val screenWidth = configuration.screenWidthDp.dp
    // A quarter of the screen height; on an 800dp-tall screen the animation gets 200dp.
    val gifHeight = configuration.screenHeightDp.dp * 0.25f

    // State to track keyboard visibility
    val isKeyboardOpen by IsKeyboardOpen()


    // A full-size layer that holds the cropped background image, with the spinner centred over it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(
                color = Color.Transparent,
                shape = RectangleShape
            )
    ) {
        Image(
            painter = painterResource(id = R.drawable.login_background),
            contentDescription = "Background Image",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        circularProgressBar(
            loading = loading,
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.Center)
        )
    }


    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .padding(
                start = dimensionResource(id = R.dimen.sixteen_dp),
                end = dimensionResource(id = R.dimen.sixteen_dp)
            ),
    ) {


        // Same sequence as the BackHandler: checkOtpValueStatus(true), then pop the back stack.
        Icon(
            painter = painterResource(id = R.drawable.ic_arrowa_left),
            contentDescription = "back",
            modifier = Modifier
                .statusBarsPadding()
                .align(Alignment.Start)
                .clickable {
                    sharedViewModel.checkOtpValueStatus(true)
                    navController.popBackStack()
                },
            tint = colorResource(id = R.color.navigation_login),
        )

        // The inner column scrolls, so the fields and button stay reachable when the keyboard is
        // open or the screen is short. The back icon sits outside it and does not scroll.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .navigationBarsPadding()
                .verticalScroll(rememberScrollState())
        ) {
            // Hiding the animation while the keyboard is open frees room for the fields. In that
            // state the title below takes the forty_dp top padding instead of sixteen_dp.
            if (isKeyboardOpen) {
                // If the keyboard is open, do not display the Lottie file
            } else {
                ShowGif(
                    result.value,
                    Modifier
                        .fillMaxWidth()
                        .height(gifHeight),
                    true
                )
            }

            // The title's top padding depends on whether the keyboard is open, which is the only
            // other place where keyboard state changes the layout.
            Text(
                text = stringResource(id = R.string.reset_password),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = if (isKeyboardOpen) dimensionResource(id = R.dimen.forty_dp) else dimensionResource(
                            id = R.dimen.sixteen_dp
                        ),
                        bottom = dimensionResource(id = R.dimen.twenty_dp)
                    ),
                color = colorResource(id = R.color.login_text_enabled),
                fontSize = 28.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = getCustomFontFamily()
            )

            // First entry. Its bottom padding shrinks to two_dp while its error is shown, because
            // the error text adds the sixteen_dp gap itself. It uses the error colour when isValid
            // is false or errorTextOne is set. Typing clears errorTextOne but not isValid, so
            // after a failed format check the field stays red until the button is pressed again.
            OutlinedTextField(
                value = newPassword,
                onValueChange = {
                    newPassword = it
                    errorTextOne = false
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(
                        bottom = if (errorTextOne) dimensionResource(id = R.dimen.two_dp) else dimensionResource(
                            id = R.dimen.sixteen_dp
                        )
                    ),
                textStyle = TextStyle(
                    color = colorResource(id = R.color.login_text_enabled),
                    fontSize = fontDimensionResource(id = R.dimen.fourteen_sp),
                    fontWeight = FontWeight.Normal,
                    fontFamily = getCustomFontFamily()
                ),
                label = { Text(text = stringResource(id = R.string.enter_a_new_password)) },
                shape = RoundedCornerShape(dimensionResource(id = R.dimen.eight_dp)),
                keyboardOptions = KeyboardOptions(
                    // Specify the keyboard type as password
                    keyboardType = KeyboardType.Password,
                    // Specify the IME action as Next
                    imeAction = ImeAction.Next
                ),


                keyboardActions = KeyboardActions(
                    onNext = {
                        // If there are no more text fields to move to, hide the keyboard
                        if (!focusManager.moveFocus(FocusDirection.Down)) {
                            keyboardController?.hide()
                        }

                    }

                ),
                visualTransformation = if (passwordVisiblity) VisualTransformation.None else PasswordVisualTransformation(),
                trailingIcon = {
                    IconButton(onClick = {
                        passwordVisiblity = !passwordVisiblity
                    }) {
                        Icon(passwordIcon, contentDescription = null)
                    }
                },
                maxLines = 1,
                colors = TextFieldDefaults.textFieldColors(
                    containerColor = Color.Transparent,
                    disabledIndicatorColor = if (isValid && !errorTextOne) colorResource(id = R.color.login_text_disabled) else colorResource(
                        id = R.color.error_message
                    ),
                    unfocusedIndicatorColor = if (isValid && !errorTextOne) colorResource(id = R.color.login_text_disabled) else colorResource(
                        id = R.color.error_message
                    ),
                    focusedIndicatorColor = if (isValid && !errorTextOne) colorResource(id = R.color.login_text_disabled) else colorResource(
                        id = R.color.error_message
                    ),
                    focusedLabelColor = if (isValid && !errorTextOne) colorResource(id = R.color.login_text_disabled) else colorResource(
                        id = R.color.error_message
                    ),
                    unfocusedLabelColor = if (isValid && !errorTextOne) colorResource(id = R.color.login_text_disabled) else colorResource(
                        id = R.color.error_message
                    ),
                    cursorColor = colorResource(id = R.color.login_text_enabled)
                ),
            )

            // The first field's error text reads the shared errorMessages, which the button fills
            // before setting errorTextOne.
            if (errorTextOne) {
                Text(
                    text = errorMessages,
                    modifier = Modifier
                        .align(Alignment.Start)
                        .padding(bottom = dimensionResource(id = R.dimen.sixteen_dp)),
                    color = colorResource(id = R.color.error_message),
                    style = TextStyle(fontSize = fontDimensionResource(id = R.dimen.twelve_sp))
                )
            }

            // Confirmation entry. Its Next action only hides the keyboard, and its colours depend
            // on errorTextTwo alone, never on isValid.
            OutlinedTextField(
                value = changedPassword,
                onValueChange = {
                    changedPassword = it
                    errorTextTwo = false
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(
                        bottom = if (errorTextTwo) dimensionResource(id = R.dimen.two_dp) else dimensionResource(
                            id = R.dimen.sixteen_dp
                        )
                    ),
                textStyle = TextStyle(
                    color = colorResource(id = R.color.login_text_enabled),
                    fontSize = fontDimensionResource(id = R.dimen.fourteen_sp),
                    fontWeight = FontWeight.Normal,
                    fontFamily = getCustomFontFamily()
                ),
                label = { Text(text = stringResource(id = R.string.renter_new_password)) },
                shape = RoundedCornerShape(dimensionResource(id = R.dimen.eight_dp)),
                visualTransformation = if (passwordVisiblityForSecond) VisualTransformation.None else PasswordVisualTransformation(),
                trailingIcon = {
                    IconButton(onClick = {
                        passwordVisiblityForSecond = !passwordVisiblityForSecond
                    }) {
                        Icon(passwordIconForSecond, contentDescription = null)
                    }
                },
                keyboardOptions = KeyboardOptions(
                    // Specify the keyboard type as password
                    keyboardType = KeyboardType.Password,
                    // Specify the IME action as Next
                    imeAction = ImeAction.Next
                ),


                keyboardActions = KeyboardActions(
                    onNext = {
                        keyboardController?.hide()
                    }

                ),
                maxLines = 1,
                colors = TextFieldDefaults.textFieldColors(
                    containerColor = Color.Transparent,
                    disabledIndicatorColor = if (!errorTextTwo) colorResource(id = R.color.login_text_disabled) else colorResource(
                        id = R.color.error_message
                    ),
                    unfocusedIndicatorColor = if (!errorTextTwo) colorResource(id = R.color.login_text_disabled) else colorResource(
                        id = R.color.error_message
                    ),
                    focusedIndicatorColor = if (!errorTextTwo) colorResource(id = R.color.login_text_disabled) else colorResource(
                        id = R.color.error_message
                    ),
                    focusedLabelColor = if (!errorTextTwo) colorResource(id = R.color.login_text_disabled) else colorResource(
                        id = R.color.error_message
                    ),
                    unfocusedLabelColor = if (!errorTextTwo) colorResource(id = R.color.login_text_disabled) else colorResource(
                        id = R.color.error_message
                    ),
                    cursorColor = colorResource(id = R.color.login_text_enabled)
                ),
            )

            // The second field's error text reads the same errorMessages string; only one field's
            // error flag is set at a time.
            if (errorTextTwo) {
                Text(
                    text = errorMessages,
                    modifier = Modifier
                        .align(Alignment.Start)
                        .padding(bottom = dimensionResource(id = R.dimen.sixteen_dp)),
                    color = colorResource(id = R.color.error_message),
                    style = TextStyle(fontSize = fontDimensionResource(id = R.dimen.twelve_sp))
                )
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp)
            ) {
                // Builds the prompt followed by the bold destination. A phone user (userType true)
                // sees the dial code, a space, then the number; any other user sees only
                // emailMobile.
                Text(
                    text = buildAnnotatedString {
                        withStyle(
                            SpanStyle(
                                color = colorResource(id = R.color.login_text_disabled),
                                fontSize = fontDimensionResource(id = R.dimen.fourteen_sp)
                            )
                        ) {
                            append(stringResource(id = R.string.an_otp_will_be_sent_to_your) + " ")
                        }
                        if (sharedViewModel.userType) {
                            pushStringAnnotation(tag = "countrycode", annotation = "null")
                            withStyle(
                                SpanStyle(
                                    color = colorResource(id = R.color.login_text_enabled),
                                    fontSize = fontDimensionResource(id = R.dimen.fourteen_sp),
                                    fontWeight = FontWeight.Bold
                                )
                            ) {
                                append(dialCode)
                            }
                            pop()
                            withStyle(
                                SpanStyle(
                                    color = colorResource(id = R.color.login_text_enabled),
                                    fontSize = fontDimensionResource(id = R.dimen.fourteen_sp)
                                )
                            ) {
                                append(" ")
                            }
                        }
                        pushStringAnnotation(tag = "username", annotation = "null")
                        withStyle(
                            SpanStyle(
                                color = colorResource(id = R.color.login_text_enabled),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold
                            )
                        ) {
                            append(emailMobile)
                        }
                        pop()
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    fontFamily = getCustomFontFamily()
                )
            }

            // This line appears whenever sharedViewModel.checkOtpValue is false. The button calls
            // checkOtpValueStatus(false) when no code is typed, and the verify block does the same
            // when the reply is not 200.
            if (!sharedViewModel.checkOtpValue)
                Text(
                    text = otpErrorMessage,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally),
                    color = colorResource(id = R.color.error_message),
                    fontSize = 10.sp,
                    fontFamily = getCustomFontFamily()
                )

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .align(Alignment.CenterHorizontally),
                horizontalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.eight_dp)),
            ) {
                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    color = Color.Transparent
                ) {
                    // OtpTextField receives the current code, a value callback, the shared view
                    // model, a completion callback, true, and the SMS code. Each edit clears a
                    // shown OTP error at once through checkOtpValueStatus(true) and restores the
                    // default message.
                    OtpTextField(
                        Modifier,
                        otpValue,
                        6,
                        { value, _ ->
                            otpValue = value
                            sharedViewModel.checkOtpValueStatus(true)
                            otpErrorMessage = context.getString(R.string.please_enter_the_otp)
                        },
                        sharedViewModel,
                        {
                            // Verify the OTP once it is complete and the passwords match
                            if (status == ConnectionManager.Status.avaiable && newPassword.isNotEmpty() && newPassword == changedPassword) {
                                // This path checks only the network, a non-empty new password and
                                // an exact match; it does not run the button's isValidEmailMobile
                                // check. getDeviceId is unwrapped with !!, so a null id throws
                                // here.
                                verifyOtpViewModel.verifyAccount(
                                    emailMobile,
                                    otpValue,
                                    "password_reset",
                                    Utils.getDeviceId(context)!!
                                )
                                verifyotphit = true
                                loading = true
                            }
                        },
                        true,
                        otpRecievedFromSms
                    )
                }
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = dimensionResource(id = R.dimen.twelve_dp))
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.End,
            ) {
                // The timer text is shown only while the countdown runs; once it reaches zero the
                // text goes away and the resend link turns active.
                if (isCountdownRunning) {
                    // Splits the seconds into mm:ss. For example, 20 gives 00:20 and 75 gives
                    // 01:15.
                    val minutes = countdownValue / 60
                    val seconds = countdownValue % 60
                    Text(
                        text = String.format("%02d", minutes) + ":" + String.format("%02d", seconds),
                        modifier = Modifier.weight(0.5f),
                        style = TextStyle(
                            color = colorResource(id = R.color.login_text_enabled),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal
                        )
                    )
                }

                // Countdown before the OTP can be resent
                LaunchedEffect(countdownValue) {
                    // The effect is keyed on countdownValue, so each decrement cancels this run
                    // and starts a new one; in practice each run waits one second and subtracts
                    // one. A run that starts at zero skips the loop and unlocks the link.
                    // Resetting countdownValue to 20 on resend starts the chain again.
                    while (countdownValue > 0) {
                        delay(1000L) // Wait for 1 second
                        countdownValue--
                    }
                    isCountdownRunning = false
                    isTimerExpired = true
                }

                Text(
                    text = stringResource(id = R.string.don_t_get_the_otp),
                    modifier = Modifier
                        .weight(0.5f),
                    color = colorResource(id = R.color.login_text_disabled),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = getCustomFontFamily(),
                    style = TextStyle(textAlign = TextAlign.End),
                )
            }

            Row(modifier = Modifier.align(Alignment.End)) {
                // The link is clickable only after the timer expires. Before that it gets a plain
                // Modifier and the disabled colour.
                Text(
                    text = stringResource(id = R.string.resend_otp),
                    modifier = if (isTimerExpired) Modifier.clickable {
                        // Check the network connection status before attempting to resend the OTP
                        if (status == ConnectionManager.Status.avaiable) {
                            // Clears the typed code, locks the link and restarts the countdown
                            // from 20 before sending the request. isResendOtp lets the resend
                            // block below pick up the reply.
                            otpValue = ""
                            isTimerExpired = false
                            isCountdownRunning = true
                            isResendOtp = true
                            countdownValue = 20
                            // Phone users resend through resendOtp with the dial code; all others
                            // go through resendOtpForEmail. Both calls use the password_reset
                            // purpose.
                            if (sharedViewModel.userType) {
                                authViewModel.resendOtp(
                                    emailMobile,
                                    "password_reset",
                                    dialCode
                                )
                            } else {
                                authViewModel.resendOtpForEmail(
                                    emailMobile,
                                    "password_reset"
                                )
                            }
                        } else if (status == ConnectionManager.Status.lost) {

                            // Shown only for the lost status; a tap during the initial unavailable
                            // status gets no feedback.
                            Toast.makeText(
                                context,
                                context.getString(R.string.please_check_your_internet_connection),
                                Toast.LENGTH_SHORT
                            ).show()

                        }
                    } else Modifier,
                    color = if (isTimerExpired) colorResource(
                        id = R.color.traling_icon_color
                    ) else colorResource(id = R.color.traling_icon_disabled),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = getCustomFontFamily()
                )
            }

            // The LaunchedEffect enters composition together with the notice, so each time
            // resendMessage turns true the notice stays for 5 seconds and then removes itself.
            if (resendMessage) {
                LaunchedEffect(Unit) {
                    delay(5000L) // Wait for 5 seconds
                    resendMessage = false
                }
                OtpResentMessage()
            }

            // The label asks to change the number for userType true and the email otherwise,
            // matching the destination shown in the prompt.
            Text(
                text = if (sharedViewModel.userType) stringResource(id = R.string.change_number) else stringResource(
                    id = R.string.change_email
                ),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = dimensionResource(id = R.dimen.twenty_four_dp))
                    .clickable {
                        sharedViewModel.checkOtpValueStatus(true)
                        // Pops back to the AUTH route but keeps it (inclusive = false), so AUTH
                        // ends up on top where the user can enter another number or email.
                        navController.popBackStack(NavScreens.AUTH.route, inclusive = false)
                    },
                color = colorResource(id = R.color.traling_icon_color),
                fontSize = 14.sp,
                fontFamily = getCustomFontFamily()
            )

            Row(
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(
                        top = dimensionResource(id = R.dimen.twenty_dp),
                        end = dimensionResource(id = R.dimen.sixteen_dp)
                    )
            ) {
                // Submit: the checks run in a fixed order and stop at the first failure.
                GradiantRoundButton(
                    Brush.horizontalGradient(
                        listOf(
                            colorResource(id = R.color.button_start_color),
                            colorResource(id = R.color.button_end_color)
                        )
                    ),
                    onClick = {
                        if (status == ConnectionManager.Status.avaiable) {
                            // isValidEmailMobile returns a pair: the first value decides validity
                            // and the second is the message shown on failure. The pair is computed
                            // before the emptiness checks, so isValid is refreshed even when a
                            // field is empty.
                            val pair = isValidEmailMobile(newPassword)
                            isValid = pair.first

                            // Order of checks: new password empty, confirmation empty, format,
                            // match, then code present. For example, two filled entries that pass
                            // the format check but differ stop at the match step, with
                            // password_not_matching shown under the second field.
                            if (newPassword.isNotEmpty()) {
                                errorTextOne = false
                                if (changedPassword.isNotEmpty()) {
                                    errorTextTwo = false
                                    if (isValid) {
                                        if (newPassword == changedPassword) {

                                            // The verify call is made only when a code has been
                                            // typed. Otherwise the OTP error is raised through the
                                            // shared view model and nothing is sent.
                                            if (otpValue.isNotEmpty()) {

                                                // deviceId is unwrapped with !! below, so a null
                                                // return from getDeviceId throws at that call.
                                                val deviceId = Utils.getDeviceId(context)

                                                verifyOtpViewModel.verifyAccount(
                                                    emailMobile,
                                                    otpValue,
                                                    "password_reset",
                                                    deviceId!!
                                                )
                                                // The flag and spinner let the verify block at the
                                                // end of the composable pick up the reply.
                                                verifyotphit = true
                                                loading = true
                                                errorTextOne = false
                                                errorTextTwo = false

                                            } else {
                                                // Leaves both password fields unflagged and signals
                                                // only the missing code.
                                                sharedViewModel.checkOtpValueStatus(false)
                                            }
                                        } else {
                                            // The mismatch is reported under the confirmation
                                            // field, and the first field's error is cleared.
                                            errorTextTwo = true
                                            errorTextOne = false
                                            errorMessages =
                                                context.getString(R.string.password_not_matching)
                                        }
                                    } else {
                                        // A failed format check flags the first field and shows
                                        // the message returned in the pair.
                                        errorTextOne = true
                                        errorTextTwo = false
                                        errorMessages = pair.second
                                    }
                                } else {
                                    // errorTextOne was already cleared above, so only the second
                                    // field shows this prompt.
                                    errorTextTwo = true
                                    errorMessages = context.getString(R.string.renter_new_password)
                                }
                            } else {
                                // An empty new password is reported first, whatever the state of
                                // the other inputs.
                                errorTextOne = true
                                errorTextTwo = false
                                errorMessages = context.getString(R.string.enter_a_new_password)
                            }
                        } else if (status == ConnectionManager.Status.lost) {

                            Toast.makeText(
                                context,
                                context.getString(R.string.please_check_your_internet_connection),
                                Toast.LENGTH_SHORT
                            ).show()

                        }
                    })
            }
        }

    }

//------------------- Resend OTP response --------------------------------------------------------
    if (isResendOtp && resendOtp != null) {
        // Runs during composition whenever resendOtp is non-null after a resend request. A 200
        // reply shows the resent notice. Any other reply stops the countdown and unlocks the link
        // at once so the user can retry, and shows the server message in a toast.
        if (resendOtp?.responseCode == 200) {
            resendMessage = true
        } else {
            isCountdownRunning = false
            isTimerExpired = true
            Toast.makeText(context, resendOtp?.message.toString(), Toast.LENGTH_SHORT).show()
        }
        // Clearing isResendOtp in the same pass means the block runs once per request, even though
        // resendOtp keeps its value.
        loading = false
        isResendOtp = false
    }

//------------------- Verify account response ---------------------------------------------------
    if (verifyotphit && verifyAccount != null) {
        // The change-password request goes out only after verification returns 200, and it carries
        // both the new and the repeated password. Any other code raises the OTP error, and the
        // typed fields are kept for another try.
        if (verifyAccount?.responseCode == 200) {
            sharedViewModel.checkOtpValueStatus(true)
            changePasswordViewModel.changePassword(
                emailMobile,
                newPassword,
                changedPassword
            )
            changePasswordHit = true
        } else {
            sharedViewModel.checkOtpValueStatus(false)
        }
        // Both flags are reset in the same pass, so the block does not fire again on the next
        // recomposition while verifyAccount still holds this reply.
        verifyotphit = false
        loading = false
    }

//------------------- Change password response ---------------------------------------------------
    if (changePasswordHit && changePassword != null) {
        // A 200 reply opens the success route with navigate, which leaves this screen on the back
        // stack. Any other code shows the server message in a toast.
        if (changePassword?.responseCode == 200) {
            navController.navigate(NavScreens.PASSWORD_CHANGED_SUCESS.route)
        } else {
            Toast.makeText(context, changePassword?.message.toString(), Toast.LENGTH_SHORT).show()
        }
        // Resetting the flag stops the same changePassword value from triggering navigation or a
        // toast again on later recompositions.
        changePasswordHit = false
        loading = false
    }
}
