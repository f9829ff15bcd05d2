/*
 * Confirms the user's identity with a one-time code before deleting their account. The code is
 * typed in or filled from an SMS Retriever broadcast into otpRecived, and these states are handed
 * to VerifyOtpField and the confirm handler. When the verify response arrives with code 200, the
 * screen sends a delete request using the saved oauth token. It then watches the delete response
 * and either navigates to the success screen or shows a toast. A countdown controls when the
 * resend link is active, and the loadingVal flag drives a spinner over the whole screen. Two
 * flags, checkOtp and isResendOtp, plus successDelete, mark which response the composition is
 * waiting for, so each result is handled once.
 */
package com.lorrilix.mobileapp.Screen.More

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.lorrilix.mobileapp.Component.GradientButton
import com.lorrilix.mobileapp.Component.circularProgressBar
import com.lorrilix.mobileapp.NestedGraph.NavScreens
import com.lorrilix.mobileapp.Network.ConnectionManager
import com.lorrilix.mobileapp.Network.NetworkConnectionManager
import com.lorrilix.mobileapp.Utils.LockScreenOrientation
import com.lorrilix.mobileapp.Utils.SharedPreferencesManager
import com.lorrilix.mobileapp.Utils.TrackedScreen
import com.lorrilix.mobileapp.ViewModel.MyAccountViewModel
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.mobileapp.ViewModel.UserAuthViewModel
import com.lorrilix.mobileapp.ViewModel.VerifyAccountViewModel
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.lorrilix.mobileapp.Component.smsRetrieverOtp

@Composable
fun VerifyMyAccointForDeleteScreen(
    navController: NavController,
    sharedViewModel: SharedViewModel
) {
    // Keeps the screen in portrait so the OTP layout is not laid out sideways.
    LockScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    TrackedScreen(screenName = "Verify Account For Delete")
    val context = LocalContext.current
    // Holds the error text shown when sharedViewModel.checkOtpValue is false. It starts as the
    // "please enter the OTP" string and is passed to VerifyOtpField, which may replace it.
    val otpEntered = remember { mutableStateOf(context.getString(R.string.please_enter_the_otp)) }
    val otpValue = remember { mutableStateOf("") }
    // Filled by the SMS broadcast receiver below and passed to VerifyOtpField so a retrieved code
    // can reach the input.
    val otpRecived = remember { mutableStateOf("") }
    // Starts as unavailable until the observer emits, so any handler that checks connectivity sees
    // "no network" on the very first frame.
    val networkConnection = NetworkConnectionManager(context = context).observer()
        .collectAsState(initial = ConnectionManager.Status.unavailable)
    val viewModelVerifyOtp: VerifyAccountViewModel = hiltViewModel();
    val viewModelAuthOtp: UserAuthViewModel = hiltViewModel();
    // A null initial value means "no response yet"; the result blocks at the end of this function
    // rely on that null check.
    val observerVerifyAccount =
        viewModelVerifyOtp.verifyAccount.collectAsState(initial = null)
    val resendOtp =
        viewModelAuthOtp.resendOtp.collectAsState(initial = null)
    // The delete result is collected the same way, with null meaning no delete response has
    // arrived.
    val deleteAccountViewModel: MyAccountViewModel = hiltViewModel();

    val observeDeleteAccount =
        deleteAccountViewModel.deleteAccount.collectAsState(initial = null)
    // Set while a verify request is outstanding and cleared once its response has been handled; it
    // is passed to VerifyOtpField and the confirm handler.
    val checkOtp = remember { mutableStateOf(false) }
    // rememberSaveable lets the remaining countdown survive configuration changes. Its value is
    // read as seconds and shown as mm:ss.
    val countDownValue = rememberSaveable { CountdownStateInit() }
    // Controls whether the mm:ss timer text is drawn.
    val isCountingDown = remember { mutableStateOf(true) }
    // Enables the resend link and switches it to the active colour once the countdown is over.
    val isTimerFinished = remember { mutableStateOf(false) }
    //For animation of circular progress bar
    val loadingVal = remember { mutableStateOf(false) }
    val modifier = Modifier.fillMaxSize()
    // Marks that a resend response is awaited, so the resend result block at the end runs only for
    // a resend started here.
    val isResendOtp = remember { mutableStateOf(false) }
    // Set after a successful verification triggers the delete call. It gates handling of the
    // delete response.
    val successDelete = remember {
        mutableStateOf(false)
    }
    // to recive sms
    val smsClient = SmsRetriever.getClient(context)
    // Wrapped in remember so the retriever is started once when the screen enters composition, not
    // on every recomposition.
    val task = remember { smsClient.startSmsRetriever() }
    // Start listening for SMS
    val smsCodeBroadcast: BroadcastReceiver = remember { object : BroadcastReceiver() {
        /**
         * Ignores any intent whose action is not SMS_RETRIEVED_ACTION.
         */
        override fun onReceive(receiverContext: Context, intent: Intent) {
            if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
                val extras = intent.extras
                // If the status extra is absent or not a Status, the safe cast yields null. The
                // SUCCESS comparison then fails and the broadcast is ignored.
                val smsStatus = extras?.get(SmsRetriever.EXTRA_STATUS) as? Status
                if (smsStatus?.statusCode == CommonStatusCodes.SUCCESS) {
                    // If no code can be extracted, otpRecived keeps its previous value.
                    smsRetrieverOtp(intent)?.let { otpRecived.value = it }
                }
            }
        }
    } }
    // Keyed on the remembered receiver, so it registers once on entry and unregisters when the
    // screen leaves composition. The receiver is exported because the retrieved SMS broadcast is
    // delivered by Google Play services rather than by this app.
    DisposableEffect(smsCodeBroadcast) {
        ContextCompat.registerReceiver(
            context, smsCodeBroadcast, IntentFilter(
                SmsRetriever.SMS_RETRIEVED_ACTION
            ),
            ContextCompat.RECEIVER_EXPORTED
        )
        // Unregistering here stops the receiver from outliving the screen and writing into
        // disposed state.
        onDispose { context.unregisterReceiver(smsCodeBroadcast) }
    }

    // Scaffold for layout
    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = {},

                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = colorResource(R.color.bg_color),
                    titleContentColor = colorResource(R.color.bg_color),
                ),
                navigationIcon = { BackIconButton(navController) },
            )

        }
    ) { innerPadding ->
        // Column to hold UI elements
        Column(
            modifier = modifier
                .padding(top = innerPadding.calculateTopPadding())
                .verticalScroll(rememberScrollState())
                .background(colorResource(R.color.bg_color))

        ) {
            Text(
                text = stringResource(id = R.string.please_confirm_your_identity),
                modifier = Modifier.padding(
                    dimensionResource(id = R.dimen.sixteen_dp).value.dp,
                    0.dp,
                    dimensionResource(id = R.dimen.sixteen_dp).value.dp,
                    dimensionResource(id = R.dimen.twelve_dp).value.dp
                ),
                style = TextStyle(
                    color = colorResource(id = R.color.text_color),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = customFontFamily
                )
            )
            //get the username from the shared preference
            val userName: String = SharedPreferencesManager.getSavedString(
                "username",
                null
            )!!
            //change the text based on the username type, mobile or email

            Text(
                text = if (userName.contains("@")) {
                    stringResource(id = R.string.enter_the_otp_sent_email)
                } else {
                    stringResource(id = R.string.enter_the_otp_sent_mobile)
                }, modifier = Modifier.padding(
                    dimensionResource(id = R.dimen.sixteen_dp).value.dp,
                    0.dp,
                    dimensionResource(id = R.dimen.sixteen_dp).value.dp,
                    dimensionResource(id = R.dimen.thirty_two_dp).value.dp
                ), style = TextStyle(
                    color = colorResource(id = R.color.text_color),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = customFontFamily
                )
            )
            //condition for text display when otp is mismatch
            if (!sharedViewModel.checkOtpValue) {
                // Rendered only while sharedViewModel reports a failed check. It shows whatever
                // message otpEntered currently holds.
                Text(
                    text = otpEntered.value,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally),
                    color = colorResource(id = R.color.error_message),
                    fontSize = 12.sp,
                    fontFamily = customFontFamily
                )
            }
            // OTP input row
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .align(Alignment.CenterHorizontally),
                horizontalArrangement = Arrangement.spacedBy(
                    dimensionResource(
                        id = R.dimen.eight_dp
                    ).value.dp
                ),
                verticalAlignment = Alignment.Top,
            ) {
                // Surface with OTP input section
                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    color = Color.Transparent,
                ) {
                    // Receives the shared state holders, so the code it reads, the error text and
                    // the loading and checkOtp flags stay in step with the logic in this function.
                    VerifyOtpField(
                        sharedViewModel, otpValue, otpRecived, context, otpEntered, viewModelVerifyOtp,
                        navController, networkConnection, checkOtp, loadingVal
                    )

                }
            }


            // Additional Functionality Row
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        dimensionResource(
                            id = R.dimen.sixteen_dp
                        ).value.dp, dimensionResource(
                            id = R.dimen.twelve_dp
                        ).value.dp, dimensionResource(
                            id = R.dimen.sixteen_dp
                        ).value.dp
                    )
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                //for text items
                if (isCountingDown.value) {
                    // Splits the seconds into minutes and seconds, zero-padded. For example, 125
                    // becomes 125/60 = 2 and 125%60 = 5, shown as "02:05".
                    Text(
                        text = "%02d".format(countDownValue.value / 60) + ":" + "%02d".format(
                            countDownValue.value % 60
                        ),
                        modifier = Modifier.weight(0.5f),
                        color = colorResource(id = R.color.text_color),
                        style = TextStyle(
                            fontSize = 14.sp, fontWeight = FontWeight.Normal
                        )
                    )
                }
                // Keyed on the current countdown value, so each change cancels this effect and
                // launches runCountdown again with the new value.
                LaunchedEffect(countDownValue.value) {
                    runCountdown(
                        countDownValue, isCountingDown, isTimerFinished
                    )
                }
                Text(
                    text = stringResource(id = R.string.don_t_get_the_otp),
                    modifier = Modifier.weight(0.5f),
                    color = colorResource(id = R.color.login_text_disabled),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = customFontFamily,
                    style = TextStyle(
                        textAlign = TextAlign.End
                    )
                )
            }
            Row(
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(
                        dimensionResource(R.dimen.sixteen_dp)
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The link gets a clickable modifier only when isTimerFinished is true; otherwise
                // a plain Modifier leaves it inert while the colour shows it as disabled.
                Text(
                    text = stringResource(id = R.string.resend_otp),
                    modifier = if (isTimerFinished.value) Modifier.clickable {
                        // ResendOtpAction returns a function, and the trailing () invokes it
                        // immediately on each click.
                        ResendOtpAction(
                            sharedViewModel,
                            viewModelAuthOtp,
                            navController,
                            networkConnection,
                            otpValue,
                            isTimerFinished,
                            isCountingDown,
                            countDownValue,
                            isResendOtp,
                            loadingVal
                        )()
                    } else Modifier, color = colorResource(
                        id = if (isTimerFinished.value) R.color.traling_icon_color
                        else R.color.traling_icon_disabled
                    ), fontSize = 14.sp, fontFamily = customFontFamily
                )
            }

            // The confirm button starts verification of the entered code. The result is picked up
            // by the checkOtp block below.
            GradientButton(
                gradientColors = listOf(
                    colorResource(R.color.button_start_color),
                    colorResource(R.color.button_end_color),
                ),
                cornerRadius = dimensionResource(R.dimen.eight_dp),
                buttonText = stringResource(R.string.confirm),
                roundedCornerShape = RoundedCornerShape(
                    dimensionResource(R.dimen.eight_dp)
                ),
                modifier = Modifier
                    .padding(
                        dimensionResource(
                            id = R.dimen.sixteen_dp
                        ).value.dp, dimensionResource(
                            id = R.dimen.twenty_four_dp
                        ).value.dp, dimensionResource(
                            id = R.dimen.sixteen_dp
                        ).value.dp
                    ),
                onClick = {
                    VerifyDeleteAccountClick(
                        viewModelVerifyOtp,
                        context,
                        navController,
                        networkConnection,
                        checkOtp,
                        loadingVal,
                        otpValue
                    )()
                }

            )

        }
    }
    // Drawn after the Scaffold so the spinner sits on top of the form whenever loadingVal is true.
    Box(
        Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .navigationBarsPadding()
    ) {
        circularProgressBar(
            loadingVal.value, modifier = Modifier
                .wrapContentSize()
                .align(alignment = Alignment.Center)
        )
    }

// Handle OTP resend functionality and response checking
    if (isResendOtp.value) {
        // These result blocks run during composition. Each acts only when its flag is set and the
        // collected value is no longer null, which is when a response has arrived.
        if (resendOtp.value != null) {
            // A non-200 resend stops the timer and marks it finished, so the resend link becomes
            // clickable again straight away.
            if (resendOtp.value?.responseCode != 200) {
                // if not successful then stop the timer and allow another resend
                isCountingDown.value = false
                isTimerFinished.value = true
                Toast.makeText(
                    context, resendOtp.value?.message.toString(), Toast.LENGTH_SHORT
                ).show()
            }
            // Clearing both flags makes sure a single resend response is handled once and not on
            // every later recomposition.
            loadingVal.value = false
            isResendOtp.value = false
        }
    }
    //Otp check

    if (checkOtp.value) {
        // Acts only once the verify response exists while checkOtp is set.
        if (observerVerifyAccount.value != null) {
            //success case otp
            if (observerVerifyAccount.value?.responseCode == 200) {
                // Verification passed, so the account deletion is requested with the saved oauth
                // token. The !! requires that a token was stored.
                deleteAccountViewModel.deleteAccount(
                    SharedPreferencesManager.getSavedString(
                        "oauth_token",
                        null
                    )!!
                )
                // Switches the screen to waiting for the delete response, which is handled by the
                // successDelete block.
                successDelete.value = true
            }
            // otp mismatch case
            else {
                // Marks the code as mismatched, which makes the error Text under the instructions
                // appear.
                sharedViewModel.checkOtpValueStatus(false)
            }

            // Reset here so the same verify response does not trigger a second delete request on
            // the next recomposition.
            checkOtp.value = false
            loadingVal.value = false
        }
    }
    // Handles the delete response only after a delete was requested from the verification branch
    // above.
    if (successDelete.value) {
        if (observeDeleteAccount.value != null) {
            //account deleted
            if (observeDeleteAccount.value?.responseCode == 200) {
                // A 200 response means the account was deleted, so the user is sent to the
                // deletion success screen.
                navController.navigate(NavScreens.ACCOUNT_DELETION_SUCESS_SCREEN.route)
            }
            // deletion failed
            else {
                // For any other code, the server message is shown and the user stays on this
                // screen.
                Toast.makeText(
                    context, observeDeleteAccount.value?.message.toString(), Toast.LENGTH_SHORT
                ).show()

            }


            // Clearing the spinner and the flag means a single delete response is acted on only
            // once.
            loadingVal.value = false
            successDelete.value = false
        }
    }
}
