/*
 * Shows a one-time-code check before an email, mobile number or username change, and acts on the
 * server's reply. ConfirmYourIdentityScreen keeps its state in MutableState holders and passes the
 * holders to OtpFieldContent, countdownTimer, ResendOtpAction, ConfirmButtonAction and
 * ResendMessageReset. An SMS Retriever broadcast receiver fills otpRecievedFromSms, which goes to
 * the OTP field. Replies from VerifyAccountViewModel and LoginViewModel are handled during
 * composition only while hitVerifyApi or hitResendApi is true, and each handler then clears its
 * flag and loading. sharedViewModel.checkOtpValue decides whether the error line shows, and it is
 * set back to true on back navigation and on a successful check.
 */
package com.lorrilix.mobileapp.Screen.AppMain.MoreTabScreen

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.widget.Toast
import androidx.activity.compose.BackHandler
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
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
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.lorrilix.mobileapp.Component.GradientButton
import com.lorrilix.mobileapp.Component.OtpResentMessage
import com.lorrilix.mobileapp.Component.circularProgressBar
import com.lorrilix.mobileapp.NestedGraph.NavScreens
import com.lorrilix.mobileapp.Network.ConnectionManager
import com.lorrilix.mobileapp.Network.NetworkConnectionManager
import com.lorrilix.mobileapp.Utils.SharedPreferencesManager
import com.lorrilix.mobileapp.ViewModel.LoginViewModel
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.mobileapp.ViewModel.VerifyAccountViewModel
import com.example.sampleapp.ui.theme.customFontFamily
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.lorrilix.p8.R
import com.lorrilix.mobileapp.Component.smsRetrieverOtp

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConfirmYourIdentityScreen(

    sharedViewModel: SharedViewModel,
    navController: NavController,
    type: String,

    ) {
    val context = LocalContext.current
    // The status reads as unavailable until the observer flow emits its first value.
    val networkStatusState = NetworkConnectionManager(context).observer()
        .collectAsState(initial = ConnectionManager.Status.unavailable)
    val networkStatus by networkStatusState
    // Both view models come from Hilt, so their reply flows live outside this composable.
    val verifyAccountViewModel: VerifyAccountViewModel = hiltViewModel()
    val loginViewModel: LoginViewModel = hiltViewModel()
    // State to hold the OTP value
    val otpValueState = remember { mutableStateOf("") }
    var otpValue by otpValueState
    // State to manage countdown timer visibility
    val isCountdownRunningState = remember { mutableStateOf(true) }
    var isCountdownRunning by isCountdownRunningState

    // Countdown value in seconds, kept across configuration changes
    val countdownValueState = rememberSaveable { CountdownValueFactory() }
    var countdownValue by countdownValueState

    // State to track if the countdown has finished
    val isTimerExpiredState = remember { mutableStateOf(false) }
    var isTimerExpired by isTimerExpiredState

    val isResendOtpState = remember { mutableStateOf(false) }
    var isResendOtp by isResendOtpState
    // The default error text is read from resources once, when this state is first remembered.
    val otpErrorMessageState = remember { mutableStateOf(context.getString(R.string.please_enter_the_otp)) }
    var otpErrorMessage by otpErrorMessageState
    val hitVerifyApiState = remember { mutableStateOf(false) }
    var hitVerifyApi by hitVerifyApiState
    val loadingState = remember { mutableStateOf(false) }
    var loading by loadingState
    // Holds a leading space so it can be appended directly to the confirm_your_identity_msg
    // string. It stays empty when type matches none of the cases below.
    var verifyMessage by remember { mutableStateOf("") }
    val otpRecievedFromSmsState = remember { mutableStateOf("") }
    var otpRecievedFromSms by otpRecievedFromSmsState
    val resendMessageState = remember { mutableStateOf(false) }
    var resendMessage by resendMessageState
    val hitResendApiState = remember { mutableStateOf(false) }
    var hitResendApi by hitResendApiState

    val verifyAccount by verifyAccountViewModel.verifyAccount.collectAsState()
    // This is the reply to a resend request, not to a verification. It is read only inside the
    // hitResendApi block further down.
    val sendVerifyOtp by loginViewModel.loginOtp.collectAsState()

// Function to start listening for SMS

    val client = SmsRetriever.getClient(context)
    // Wrapping the call in remember starts the SMS Retriever once, when the screen enters
    // composition, and not again on each recomposition.
    remember { client.startSmsRetriever() }

    // The receiver is remembered so that the instance registered below is the same one
    // unregistered in onDispose.
    val broadcastReceiver = remember { object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Based on the type of message, extract the OTP
            when (intent.action) {
                "SMS_RECEIVED" -> {

                    // If the intent has no "OTP" extra, toString on the null String? stores the
                    // literal text "null".
                    otpRecievedFromSms = intent.getStringExtra("OTP").toString()

                }
                SmsRetriever.SMS_RETRIEVED_ACTION -> {
                    // When smsRetrieverOtp returns null, the code already held in
                    // otpRecievedFromSms stays as it was.
                    smsRetrieverOtp(intent)?.let { otpRecievedFromSms = it }


                }
            }
        }
    } }
    // This effect is keyed on the remembered receiver, so registration happens once for as long as
    // the screen stays composed.
    DisposableEffect(broadcastReceiver) {
        // SmsRetriever.SEND_PERMISSION limits delivery to senders holding that permission. The
        // filter lists only SMS_RETRIEVED_ACTION.
        ContextCompat.registerReceiver(
            context,
            broadcastReceiver,
            IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
            SmsRetriever.SEND_PERMISSION,
            null,
            ContextCompat.RECEIVER_EXPORTED
        )
        // The receiver is unregistered when this screen leaves composition.
        onDispose { context.unregisterReceiver(broadcastReceiver) }
    }

    // The handler is always enabled, so system back never skips this step. It clears any
    // wrong-code error so the next OTP screen does not open showing it, then pops this screen.
    BackHandler(true) {
        sharedViewModel.checkOtpValueStatus(true)
        navController.popBackStack()
    }
    // type is a non-null String, so the isNullOrEmpty check here only filters out an empty value.
    if(!type.isNullOrEmpty())
    {
        when(type)
        {
            "verify_email" -> {
                verifyMessage = " email Id"
            }
            "verify_mobile" -> {
                verifyMessage = " mobile Number"

            }
            "change_username" -> {
                // The !! below throws if nothing is saved under "username".
                val username = SharedPreferencesManager.getSavedString("username", null)

                if (username!!.contains("@")) {
                    verifyMessage = " email Id"

                } else {
                    verifyMessage = " mobile Number"
                }
            }

        }
    }

    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = colorResource(R.color.bg_color),
                    titleContentColor = colorResource(
                        R.color.bg_color
                    ),
                ),
                title = {
                },
                navigationIcon = {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The back icon repeats the BackHandler steps: it resets the error flag
                        // and then pops the back stack.
                        Icon(
                            painter = painterResource(R.drawable.top_bar_back_icon),
                            contentDescription = null,
                            tint = colorResource(R.color.icon_color),
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .padding(start = dimensionResource(R.dimen.sixteen_dp))
                                .clickable {
                                    sharedViewModel.checkOtpValueStatus(true)
                                    navController.popBackStack()
                                }
                        )
                    }


                },
            )
        }
    ) { innerPadding ->
        val modifier = Modifier



        val padding = innerPadding
        // Only the top inset from the Scaffold is applied. The progress Box below adds its own
        // navigationBarsPadding.
        Column(
            modifier= modifier
                .fillMaxSize()
                .padding(top = padding.calculateTopPadding())
                .background(colorResource(R.color.bg_color))
                .padding(dimensionResource(R.dimen.sixteen_dp)),
        )
        {
            Text(
                text = stringResource(R.string.confirm_your_identity_msg)+verifyMessage,
                color = colorResource(R.color.text_color),
                style = TextStyle(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = customFontFamily,
                ),
                modifier = Modifier.padding(
                    top = dimensionResource(R.dimen.thirty_two_dp),
                    bottom = dimensionResource(R.dimen.thirty_dp),
                )
            )
            // Display error message if OTP is invalid
            if (!sharedViewModel.checkOtpValue) {
                // The text shown is otpErrorMessageState. Its holder is also passed to
                // OtpFieldContent.
                Text(
                    text = otpErrorMessage,
                    color = colorResource(R.color.error_message),
                    fontSize = 12.sp,
                    fontFamily = customFontFamily,
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                )
            }
            // OTP Input Field
            Row(
                modifier= Modifier
                    .padding(top = dimensionResource(R.dimen.four_dp))
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .align(Alignment.CenterHorizontally),

                horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.sixteen_dp))
            )
            {
                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    color = Color.Transparent
                ) {

                    // OtpFieldContent returns a composable lambda that is invoked at once. It
                    // receives the state holders, not their values, so the SMS code, the error
                    // text and the verify flags all reach it.
                    OtpFieldContent(sharedViewModel,otpValueState,otpRecievedFromSmsState,  context,otpErrorMessageState,verifyAccountViewModel,type,navController,networkStatusState,hitVerifyApiState, loadingState)()

                }
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = dimensionResource(R.dimen.twelve_dp))
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.End
            ) {
                if (isCountdownRunning) {
                    // For example, 125 seconds gives 2 minutes and 5 seconds, shown as "02:05".
                    // Above 99 minutes, the minutes part would show three digits.
                    val minutes = countdownValue / 60
                    val seconds = countdownValue % 60
                    val timerText =  "${"%02d".format(minutes)}:${"%02d".format(seconds)}"

                    Text(
                        text = timerText,
                        color = colorResource(id = R.color.login_text_enabled),
                        style = TextStyle(
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                        ),
                        modifier = Modifier.weight(0.5f)
                    )
                }
                // Keying on countdownValue cancels this effect and relaunches countdownTimer each
                // time the value changes. It runs whether or not the timer text is visible.
                LaunchedEffect(countdownValue) {
                    countdownTimer(
                        countdownValueState,
                        isCountdownRunningState,
                        isTimerExpiredState
                    )
                }

                Text(
                    text = stringResource(id = R.string.don_t_get_the_otp),
                    modifier = Modifier.weight(0.5f),
                    color = colorResource(id = R.color.login_text_disabled),
                    fontSize = 14.sp,
                    fontFamily = customFontFamily,
                    fontWeight = FontWeight.Normal,
                    style = TextStyle(textAlign = TextAlign.End)
                )
            }
            Row(
                modifier = Modifier
                    .align(Alignment.End),


                horizontalArrangement = Arrangement.Start
            ) {


                // The link only becomes active and changes colour once isTimerExpired is true.
                // Before that it uses a plain Modifier with no click handler.
                Text(
                    text = stringResource(id = R.string.resend_otp),

                    color = if (isTimerExpired) {

                        colorResource(id = R.color.traling_icon_color)

                    } else {

                        colorResource(id = R.color.traling_icon_disabled)
                    },
                    fontSize = 14.sp,
                    fontFamily = customFontFamily,
                    fontWeight = FontWeight.Normal,
                    modifier = if (isTimerExpired) {

                        Modifier.clickable {
                            // ResendOtpAction builds the click action and runs it right away. It
                            // is given the timer, OTP and resend holders so the countdown state
                            // can be restarted along with the request.
                            ResendOtpAction(sharedViewModel,loginViewModel,type,navController,networkStatusState, otpValueState,isTimerExpiredState,isCountdownRunningState,countdownValueState, isResendOtpState,hitResendApiState)()
                        }

                    } else {
                        Modifier
                    }
                )


            }
            // resendMessage is set by the resend handler below when the reply code is 200.
            if(resendMessage)
            {
                // The Unit key runs this once per appearance of the banner, and the effect's
                // CoroutineScope is passed to ResendMessageReset.
                LaunchedEffect(Unit) { ResendMessageReset(resendMessageState)(this) }
                OtpResentMessage()

            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(),


                horizontalArrangement = Arrangement.Start
            ) {

                val primaryColor=colorResource(R.color.button_start_color)
                val secondaryColor=  colorResource(R.color.button_end_color)
                // The click runs ConfirmButtonAction with the verify flags and the loading holder,
                // together with the current OTP and network status.
                GradientButton(listOf(primaryColor,secondaryColor), dimensionResource(R.dimen.eight_dp),
                    stringResource(R.string.verify)
                    ,RoundedCornerShape(dimensionResource(R.dimen.eight_dp) ),Modifier
                        .fillMaxWidth()
                        .padding(top = dimensionResource(R.dimen.twenty_four_dp)),
                    { ConfirmButtonAction(type,verifyAccountViewModel,context,sharedViewModel,navController,networkStatusState, otpValueState,hitVerifyApiState, loadingState)() }
                )



            }
        }
        Box(
            modifier = Modifier.fillMaxWidth().fillMaxHeight().navigationBarsPadding(),

            contentAlignment = Alignment.TopStart

        )
        {
            // The spinner's visibility follows loading, which both reply handlers set back to
            // false.
            circularProgressBar(loading,modifier= Modifier
                .wrapContentSize()
                .align(Alignment.Center)
            )

        }
        // This block runs during composition only while a resend is pending and a reply is
        // present. For example, 200 shows the resent banner, 500 opens the server-error route, and
        // any other code such as 400 shows the server's message in a Toast.
        if (hitResendApi && sendVerifyOtp != null) {
            when (sendVerifyOtp?.responseCode) {
                200 -> {
                    resendMessage=true
                }

                500-> {
                    navController.navigate(NavScreens.SERVER_ERROR.route)

                }
                else-> {
                    Toast.makeText(context, sendVerifyOtp?.message, Toast.LENGTH_SHORT).show()

                }
            }
            // Clearing the flag stops the same reply from being handled again on the next
            // recomposition.
            hitResendApi = false
            loading=false
        }
    }

    // This mirrors the resend handler but sits outside the Scaffold. Any code other than 200 sets
    // checkOtpValue to false, which makes the otpErrorMessage line appear.
    if (hitVerifyApi && verifyAccount!=null) {
        when (verifyAccount?.responseCode) {
            200 -> {
                // A right code clears an earlier wrong-code error, so the next OTP screen opens without it.
                sharedViewModel.checkOtpValueStatus(true)
                // A username change continues to the screen for entering the new username. Other
                // types return to the account screen.
                if(type=="change_username"){
                    navController.navigate(NavScreens.Change_Account_Username_Screen.route)
                }
                else {
                    // Passing false as the inclusive argument pops everything above MY_ACCOUNT and
                    // leaves MY_ACCOUNT on top.
                    navController.popBackStack(NavScreens.MY_ACCOUNT.route, false)

                }
            }
            else -> {
                sharedViewModel.checkOtpValueStatus(false)
            }
        }
        // Resetting the flag here means the next verification is handled only after the flag is
        // set to true again.
        hitVerifyApi = false
        loading = false
    }

}
