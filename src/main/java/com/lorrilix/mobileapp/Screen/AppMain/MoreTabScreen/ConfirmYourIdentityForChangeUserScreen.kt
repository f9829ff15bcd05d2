/*
 * Shows a screen that confirms a change of username with a one-time code sent to the new username
 * read from shared preferences. The SMS Retriever client is started once, and a broadcast receiver
 * is given the otpRecievedFromSms state, which also goes to the code field. A countdown row, a
 * resend link that is enabled only after the timer expires, and a verify button all share the
 * remembered flags, loading and response state. The resend and verify responses are handled in the
 * composition body only while hitResendApi or hitVerifyApi is true. Each handler then clears its
 * flag and loading.
 */
package com.lorrilix.mobileapp.Screen.AppMain.MoreTabScreen

import android.content.IntentFilter
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.mutableStateOf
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
import com.lorrilix.mobileapp.ViewModel.MyAccountViewModel
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily
import com.google.android.gms.auth.api.phone.SmsRetriever

@Composable
fun ConfirmYourIdentityScreenForChnageUserScreen(sharedViewModel: SharedViewModel,navController: NavController){

    // region::::::::::::::::::::::::: FLAGS :::::::::::::::::::::::::::::

    val context = LocalContext.current

    // Reports unavailable until the observer's flow emits its first status; the resulting state is
    // passed to the field, resend and verify handlers.
    val networkStatus = NetworkConnectionManager(context).observer().collectAsState(
        initial = ConnectionManager.Status.unavailable)

    val otpValue = remember { mutableStateOf("") }

    /*otp timer states*/
    val isCountdownRunning = remember { mutableStateOf(true)}
    // rememberSaveable keeps the countdown through configuration changes, unlike the plain
    // remember states around it. The value is a count of seconds, split into minutes and seconds
    // for display.
    var countdownValue = rememberSaveable { CountdownValueInitializer() }
    val isTimerExpired = remember { mutableStateOf(false) }
    val isResendOtp = remember { mutableStateOf(false) }
    // Starts with the "please enter" prompt and is shown only while sharedViewModel.checkOtpValue
    // is false; the field content receives this state.
    val otpErrorMessage = remember { mutableStateOf(context.getString(R.string.please_enter_the_otp)) }

    // Gates the verify-response block at the end. The collected response keeps its last value
    // across recompositions, so without this flag the same response would be handled again on each
    // recomposition.
    val hitVerifyApi = remember {
        mutableStateOf(false)
    }
    // Same gating as hitVerifyApi, but for the resend-response block.
    val hitResendApi = remember {
        mutableStateOf(false)
    }
    // Drives the progress overlay; both response blocks set it back to false once they have
    // handled a response.
    val loading = remember {
        mutableStateOf(false)
    }
    // Becomes true on a 200 resend response and makes the resent message and its clearing effect
    // appear.
    val resendMessage = remember {
        mutableStateOf(false)
    }
    val verifyMessage = remember {
        // Completes the prompt: the OTP went to the new username, an e-mail when it holds an "@".
        mutableStateOf(if (SharedPreferencesManager.getSavedString("new_username", null)!!.contains("@")) " email Id" else " mobile Number")
    }

    val newUsername = remember {
        // The `!!` means this screen needs "new_username" to be saved before it opens; if the key
        // is missing, composition throws a NullPointerException.
        mutableStateOf(SharedPreferencesManager.getSavedString("new_username",null)!!)
    }

    // Filled through the SMS receiver below and read by the code field content.
    val otpRecievedFromSms = remember {
        mutableStateOf("")
    }

    //endregion


    // region::::::::::::::::::::::::: VIEW MODEL DECLARATIONS AND OBTAINING RESPONSES :::::::::::::::::::::::::::::
    val myAccountViewModel: MyAccountViewModel = hiltViewModel()
    // Both responses are collected as state, so a new emission triggers recomposition and the
    // handling blocks at the end of this function run.
    val sendOtpResponse = myAccountViewModel.sendOtpToChangeUsername.collectAsState()
    val verifyOtpResponse = myAccountViewModel.verifyOtpToChanngeUsername.collectAsState()
    //endregion

    //region::::::::::::::::::::::::: OBTAIN THE LOGGED IN USER'S DIAL CODE:::::::::::::::::::::::::::::
    val dialCode = remember {
        // Copied once when first composed; later changes to sharedViewModel.dialCode do not reach
        // this state.
        mutableStateOf(sharedViewModel.dialCode.value)
    }
    //endregion

    //region:::::::::::::::::::::::::  FUNCTIONALITY FOR HANDLING OTP RECIEVING VIA SMS RETRIEVE API :::::::::::::::::::::::::::::
    val client = SmsRetriever.getClient(context)
    // Wrapped in remember so the retriever starts once when the screen enters composition, not on
    // every recomposition.
    remember { client.startSmsRetriever() }
    // Remembered so the DisposableEffect key stays the same and the receiver is registered only
    // once per composition entry.
    val receiver = remember { OtpSmsReceiver(otpRecievedFromSms) }
    // A new filter is built on each recomposition, but only the one captured by the effect's first
    // run is registered.
    val filter = IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")
    DisposableEffect(receiver) {
        // Requiring SmsRetriever.SEND_PERMISSION limits delivery to senders holding that
        // permission. The receiver is exported because the SMS_RETRIEVED broadcast comes from
        // Google Play services, not from this app.
        ContextCompat.registerReceiver(context, receiver, filter, SmsRetriever.SEND_PERMISSION, null, ContextCompat.RECEIVER_EXPORTED)
        // The receiver is unregistered when this composable leaves composition.
        onDispose { context.unregisterReceiver(receiver) }
    }

    // endregion

    //region::::::::::::::::::::::::: CALLBACK ON BACK PRESS ON PHYSICAL BACK BUTTON :::::::::::::::::::::::::::::
    BackHandler(
        enabled = true
    ) {
        // Resets the OTP status to true so the error line is hidden when the screen opens again.
        // popBackStack with inclusive false returns to the More screen and keeps it on the stack.
        sharedViewModel.checkOtpValueStatus(true)
        navController.popBackStack(NavScreens.MORE.route, false)
    }
    //endregion

    //region:::::::::::::::::::::::::  MAIN CONTENT :::::::::::::::::::::::::::::
    Scaffold(
        topBar = {
            val topAppBarColors = TopAppBarDefaults.topAppBarColors(
                containerColor = colorResource(id = R.color.bg_color), // background color
                titleContentColor = colorResource(id = R.color.bg_color) // text color
            )
            CenterAlignedTopAppBar(
                title = { confirmIdentityForChangeTitle() },
                navigationIcon = { ConfirmIdentityIconButtonContent(sharedViewModel,navController)() },
                colors = topAppBarColors
            )
        }
    )
    {
            // Scaffold's inner padding; only its top value is applied, so the content starts below
            // the app bar.
            values ->

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = values.calculateTopPadding())
                .background(colorResource(id = R.color.bg_color))
                .padding(dimensionResource(id = R.dimen.sixteen_dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        )  {
            // The prompt is the resource string plus verifyMessage, for example the prompt
            // followed by " email Id" when the new username contains "@".
            Text(
             text = stringResource(id = R.string.confirm_your_identity_msg)+verifyMessage.value,
             modifier = Modifier
                 .padding(top = dimensionResource(id = R.dimen.thirty_two_dp),
                         bottom = dimensionResource(id = R.dimen.thirty_two_dp)),
             color = colorResource(id = R.color.text_color),
             style = TextStyle(
                 fontSize = 14.sp,
                 fontWeight = FontWeight.Normal,
                 fontFamily = customFontFamily
             ),
            )

            // region:::::::::::::::::::::::::  OTP INPUT FIELD :::::::::::::::::::::::::::::

            // if checkOtpValue variable is true, this line wont be rendered otherwise it will be rendered
            if(!sharedViewModel.checkOtpValue){
                Text(
                    text =  otpErrorMessage.value,
                    modifier = Modifier
                        .padding(bottom = dimensionResource(id = R.dimen.four_dp))
                        .align(Alignment.CenterHorizontally),
                    color = colorResource(id = R.color.error_message),
                    fontSize = 12.sp,
                    fontFamily = customFontFamily
                )
            }
            Row(
                modifier = Modifier
                    .padding()
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .align(Alignment.CenterHorizontally),
                horizontalArrangement = Arrangement.spacedBy(space = dimensionResource(id = R.dimen.sixteen_dp)),
                verticalAlignment = Alignment.Top
                ) {

                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    color = Color.Transparent // Set the background color to transparent
                ){
                    // The field content gets the same hitVerifyApi, loading and otpValue states
                    // that the verify button and the verify-response block use.
                    ConfirmIdentityOtpFieldContent(sharedViewModel,otpValue,otpRecievedFromSms,context,otpErrorMessage,myAccountViewModel,navController,networkStatus,loading,dialCode,hitVerifyApi)()
                }

            }

            // endregion

            // region:::::::::::::::::::::::::  OTP TIMER :::::::::::::::::::::::::::::
            Row (
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = dimensionResource(id = R.dimen.twelve_dp))
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ){
                // The time is drawn only while isCountdownRunning is true; the resend text next to
                // it stays visible either way.
                if (isCountdownRunning.value) {
                    val minutes = countdownValue.value / 60
                    val seconds = countdownValue.value % 60
                    // Both parts are zero-padded to two digits: 125 seconds gives 2 and 5, shown
                    // as "02:05".
                    val formattedTime = String.format("%02d", minutes) + ":" + String.format(
                        "%02d",
                        seconds
                    )

                    Text(
                        text = formattedTime,
                        modifier = Modifier
                            .weight(0.5f),
                        color = colorResource(id = R.color.login_text_enabled),
                        style = TextStyle(
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal
                        )
                        )
                }
                // Keyed on the current seconds value, so every change to countdownValue cancels
                // the running coroutine and calls countdownTimer again with the new value.
                LaunchedEffect(countdownValue.value) {
                    countdownTimer(countdownValue,isCountdownRunning,isTimerExpired)
                }
                Text(
                    text = stringResource(id = R.string.don_t_get_the_otp),
                    modifier = Modifier
                        .weight(0.5f),
                    color = colorResource(id = R.color.login_text_disabled),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = customFontFamily,
                    style = TextStyle(
                        textAlign = TextAlign.End
                    )
                )
            }
            Row(modifier =
            Modifier
                .align(Alignment.End),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
                ) {
                Text(
                    text = stringResource(id = R.string.resend_otp),
                    modifier = if(isTimerExpired.value) {
                        Modifier
                            .clickable {
                                 // ResendOtpClick returns a function that is invoked at once on
                                 // each click, receiving the timer states, hitResendApi and
                                 // loading.
                                 ResendOtpClick(
                                    sharedViewModel,
                                    myAccountViewModel,
                                    navController,
                                    networkStatus,
                                    otpValue,
                                    isTimerExpired,
                                    isCountdownRunning,
                                    countdownValue,
                                    isResendOtp,
                                    dialCode,
                                    hitResendApi,
                                    loading
                                )()
                            }
                    }else{
                        Modifier
                    },
                    color = if(isTimerExpired.value) colorResource(id = R.color.traling_icon_color)
                    else
                        colorResource(id = R.color.traling_icon_disabled),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = customFontFamily,
                )
            }
            // endregion
            if(resendMessage.value){
                // Keyed on Unit, so the effect runs once each time this block enters composition
                // while resendMessage is true; it is cancelled if the block leaves first.
                LaunchedEffect(key1 = Unit, block = {
                    clearResendMessageAfterDelay(resendMessage)
                })
                OtpResentMessage()
            }

            // region:::::::::::::::::::::::::  VERIFY BUTTON :::::::::::::::::::::::::::::
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ){
                // The arguments are positional: gradient colours, a dimension, the label, the
                // shape, the modifier and the click lambda.
                GradientButton(
                    listOf(colorResource(id = R.color.button_start_color), colorResource(id = R.color.button_end_color)),
                    dimensionResource(id = R.dimen.eight_dp),
                    stringResource(id = R.string.verify),
                    RoundedCornerShape(dimensionResource(id = R.dimen.eight_dp)),
                    Modifier
                        .fillMaxWidth()
                        .padding(top = dimensionResource(id = R.dimen.twenty_four_dp)),
                    {
                        // Like ResendOtpClick, VerifyOtpClick builds a function that is called on
                        // each button press.
                        VerifyOtpClick(myAccountViewModel,sharedViewModel,navController,networkStatus,otpValue,hitVerifyApi,dialCode,loading)()
                    },
                    )
            }
            // endregion
        }
    }
    //endregion

    //region:::::::::::::::::::::::::  CIRCULAR PROGRESS BAR :::::::::::::::::::::::::::::
    Box(modifier = Modifier.fillMaxSize()){
        // Declared after the Scaffold, so the indicator is drawn on top of the whole screen and
        // centred.
        circularProgressBar(loading = loading.value, modifier = Modifier
            .wrapContentSize()
            .align(Alignment.Center))
    }
    //endregion

    //region::::::::::::::::::::::::: Handling Response for sendOtp APi ::::::::::::::::::::
    if (hitResendApi.value && sendOtpResponse.value!=null) {
        // Runs during composition, so the navigation and Toast below happen in the same pass that
        // sees the new response.
        when (sendOtpResponse.value?.responseCode) {
            200 -> {
                resendMessage.value = true
            }
            500 -> {
                // A 500 code leads to the server-error route instead of a message.
                navController.navigate(NavScreens.SERVER_ERROR.route)
            }
            else -> {
                // Any code other than 200 or 500 shows the server's message in a short Toast.
                Toast.makeText(
                    context,
                    sendOtpResponse.value?.message,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        // Clearing the flag after every branch ensures the stored response is handled only once;
        // loading is cleared whatever the outcome.
        hitResendApi.value = false
        loading.value = false
    }
    //endregion

    // region::::::::::::::::::::::::: Handling Response for verifyOtp APi ::::::::::::::::::::::::::::
    if (hitVerifyApi.value && verifyOtpResponse.value!=null) {
        when (verifyOtpResponse.value?.responseCode) {
            200 -> {
                // Marks the OTP as valid, which hides the error line on this screen.
                sharedViewModel.checkOtpValueStatus(status = true)
                // The new username replaces the saved "username" before navigating away.
                SharedPreferencesManager.saveSavedString("username",newUsername.value)
                if(newUsername.value.contains("@")){
                    navController.navigate("success_account_screen"+"/"+"Email Id Changed Successfully!")
                }else{
                    navController.navigate("success_account_screen"+"/"+"Mobile Number Changed Successfully!")
                }

            }
            else -> {
                //show error
                sharedViewModel.checkOtpValueStatus(status = false)
            }
        }
        // Resets the gate so a later recomposition does not navigate again or reset the OTP status
        // with the same response.
        hitVerifyApi.value = false
        loading.value = false
    }
    //endregion
}
