/*
 * Lets a signed-in user enter a new username, either an email or a mobile number, check it
 * locally, ask the server whether it is free, and then request an OTP before moving to the
 * identity confirmation screen. The Proceed button validates the text and calls UserAuthViewModel.
 * That sets hitVerifyApi, so the block after the Scaffold reacts to the verify response on a later
 * recomposition. A free username triggers the OTP request in MyAccountViewModel and sets
 * isOtpRequested, and the last block handles that response. SharedViewModel holds the typed text,
 * dial code and length limits across the trip to the country picker.
 */
package com.lorrilix.mobileapp.Screen.AppMain.MoreTabScreen

import android.content.pm.ActivityInfo
import android.os.Build
import android.util.Log
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.annotation.RequiresApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.lorrilix.mobileapp.Component.GradientButton
import com.lorrilix.mobileapp.NestedGraph.NavScreens
import com.lorrilix.mobileapp.Network.ConnectionManager
import com.lorrilix.mobileapp.Network.NetworkConnectionManager
import com.lorrilix.mobileapp.Utils.LockScreenOrientation
import com.lorrilix.mobileapp.Utils.SharedPreferencesManager
import com.lorrilix.mobileapp.Utils.TrackedScreen
import com.lorrilix.mobileapp.ViewModel.MyAccountViewModel
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.mobileapp.ViewModel.UserAuthViewModel
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

/**
 * Takes the shared view model so that the username draft, dial code and number limits survive
 * navigation to the country picker and back.
 */
@RequiresApi(Build.VERSION_CODES.R)
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChangeAccountUsernameScreen(navController: NavController,sharedViewModel: SharedViewModel) {
    // Keeps the screen in portrait while it is shown.
    LockScreenOrientation(orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    TrackedScreen(
        screenName = "Change Username"
    )
    val focusManager: FocusManager = LocalFocusManager.current
    LockScreenOrientation(orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    val context = LocalContext.current
    // Connection status starts as unavailable until the observer emits, so a Proceed tap before
    // the first emission ends in the "Connection Error" toast.
    val connectionStatus by NetworkConnectionManager(context).observer().collectAsState(
        initial = ConnectionManager.Status.unavailable
    )
    var loading by remember { mutableStateOf(false) }
    // One-shot flag: set when the verify request is sent and cleared once its response is handled,
    // so the response block below acts only on requests started from this screen.
    var hitVerifyApi by remember { mutableStateOf(false) }
    // Second one-shot flag: set after the OTP request is sent and cleared after its response is
    // handled, so each OTP result leads to one navigation or toast.
    var isOtpRequested by remember { mutableStateOf(false) }
    val userAuthViewModel = hiltViewModel<UserAuthViewModel>()
    // Nullable verify result; the handling block after the Scaffold waits until it is non-null.
    val verifyUserResponse by userAuthViewModel.authUserData.collectAsState()
    val myAccountViewModel = hiltViewModel<MyAccountViewModel>()
    // Nullable OTP result read by the last block; its responseCode chooses between navigating and
    // showing a toast.
    val sendOtpResponse by myAccountViewModel.sendOtpToChangeUsername.collectAsState()
    var showErrorMessage by remember { mutableStateOf(false)}
    var errorMessage by remember { mutableStateOf("")}
    // System back pops the stack down to the MORE route and keeps MORE itself, so any country
    // picker entry above this screen is removed too.
    BackHandler {
        navController.popBackStack(NavScreens.MORE.route, false)
    }
    var textUser by remember { mutableStateOf(sharedViewModel.usernameToChange.value) }
    var isValid by remember { mutableStateOf(true) }
    // The dial code comes from the shared view model, so a code picked on the country screen shows
    // up here and is sent with mobile numbers.
    var dialCode by remember { mutableStateOf(sharedViewModel.dialCode.value) }

    var isCountryVisible by remember { mutableStateOf(false) }
    // Both limits are force-unwrapped in validation, so they must be set whenever the input is all
    // digits.
    var minLimit by remember { mutableStateOf(sharedViewModel.minNumberLimit) }
    var maxLimit by remember { mutableStateOf(sharedViewModel.maxNumberLimit) }

    Scaffold(
        modifier = Modifier
            .background(colorResource(id = R.color.bg_color)),
        topBar = {
            CenterAlignedTopAppBar(
                title = {
                    Text(text = "", color = colorResource(id = R.color.text_color))
                },
                navigationIcon = {
                    IconButton(onClick = {
                        navController.popBackStack(NavScreens.MORE.route, false)
                    }) {

                        Icon(
                            Icons.Filled.ArrowBack,
                            contentDescription = "Back",
                            tint = colorResource(id = R.color.white)
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = colorResource(id = R.color.bg_color),
                    titleContentColor = colorResource(id = R.color.bg_color)
                )
            )
        },
        content = { safeArea ->
            Column(modifier = Modifier
                .fillMaxSize()
                .padding(top = safeArea.calculateTopPadding())
                .background(colorResource(id = R.color.bg_color)),
                verticalArrangement=Arrangement.Top,
                horizontalAlignment=Alignment.Start
                ) {

                // The "user_type" preference is force-unwrapped, so it must be saved before this
                // screen opens; "email" picks the email message and any other value picks the
                // mobile one.
                Text(
                    text =if (SharedPreferencesManager.getSavedString("user_type",null)!! == "email") stringResource(
                        id = R.string.change_username_account_msg_email
                    ) else stringResource(id = R.string.change_username_account_msg_mobile),
                    modifier = Modifier
                        .padding(
                            start = dimensionResource(id = R.dimen.sixteen_dp),
                            top = dimensionResource(id = R.dimen.thirty_two_dp),
                            end = dimensionResource(id = R.dimen.sixteen_dp)
                        )
                    , color = colorResource(id = R.color.text_color),
                    style = TextStyle(
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = customFontFamily)
                )

                // Recomputed on every recomposition: true only when the text is one or more
                // digits. For example, "98765" shows the dial-code prefix, while "", "+98765" and
                // "a@b" do not. Validation also uses this to tell a number from an email.
                isCountryVisible = textUser.matches(Regex("[0-9]+"));
                OutlinedTextField(
                    value = textUser,
                    onValueChange = { textUser = it },
                    label = { Text(text = "") },
                    prefix = {
                        if (isCountryVisible) {
                            // The prefix is clickable. It opens the country route and saves the
                            // current text to the shared view model so it can be restored on
                            // return.
                            Text(
                                text = "$dialCode ▼ ",
                                color = colorResource(id = R.color.white),
                                modifier = Modifier.clickable {
                                    // Handle country selection here
                                    navController.navigate(NavScreens.Country.route)
                                    sharedViewModel.addUsernametoChange(textUser)
                                },
                                style = TextStyle(
                                    fontWeight = FontWeight.Normal,
                                    fontFamily = customFontFamily
                                )
                            )
                        }
                    },
                    textStyle = TextStyle(
                        color = colorResource(R.color.text_color), // Change the text color here
                        fontWeight = FontWeight.Normal,
                        fontFamily = customFontFamily
                    ),
                    singleLine = true,
                    maxLines = 1,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = if (SharedPreferencesManager.getSavedString(
                                "user_type",
                                null
                            )!! == "email"
                        ) KeyboardType.Text else KeyboardType.Number,
                        // Set to Done to trigger the keyboard action
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = {
                            focusManager.moveFocus(FocusDirection.Down)
                        }
                    ),
                    modifier = Modifier
                        .padding(
                            start = dimensionResource(id = R.dimen.sixteen_dp),
                            top = dimensionResource(id = R.dimen.thirty_dp),
                            end = dimensionResource(id = R.dimen.sixteen_dp)
                        )
                        .wrapContentHeight()
                        .fillMaxWidth(),
                    colors = TextFieldDefaults.textFieldColors(
                        focusedIndicatorColor = colorResource(R.color.login_text_disabled),
                        unfocusedIndicatorColor = colorResource(R.color.login_text_disabled),
                        disabledIndicatorColor = colorResource(R.color.login_text_disabled),
                        containerColor = Color.Transparent,
                        focusedTrailingIconColor = Color.Gray,
                        focusedLabelColor = Color.Gray,
                        unfocusedLabelColor = Color.Gray,
                        ),
                    shape = RoundedCornerShape(dimensionResource(id = R.dimen.eight_dp))
                )
                // Shows errorMessage for either a local validation failure (isValid false) or a
                // server rejection (showErrorMessage true).
                if(showErrorMessage || !isValid) {
                    Text(
                        text = errorMessage,
                        color = colorResource(id = R.color.error_message),
                        modifier = Modifier
                            .align(Alignment.Start)
                            .padding(
                                start = dimensionResource(id = R.dimen.sixteen_dp),
                                top = dimensionResource(id = R.dimen.six_dp)
                            ),
                        style = TextStyle(fontSize = 12.sp)
                    )
                }

                // Both checks reduce to a non-empty text, so a spaces-only entry still shows the
                // button and is then rejected by the space check below.
                if (textUser.isNotBlank() || textUser.length > 0) {
                    GradientButton(
                        listOf(
                            colorResource(id = R.color.button_start_color),
                            colorResource(id = R.color.button_end_color)
                        ),
                        dimensionResource(id = R.dimen.eight_dp),
                        stringResource(id = R.string.proceed),
                        RoundedCornerShape(dimensionResource(id = R.dimen.eight_dp)),
                        Modifier
                            .align(Alignment.CenterHorizontally)
                            .imePadding()  // Add imePadding to avoid overlap with keyboard
                            .navigationBarsPadding()
                            .padding(
                                start = dimensionResource(id = R.dimen.sixteen_dp),
                                top = dimensionResource(id = R.dimen.twenty_four_dp),
                                end = dimensionResource(id = R.dimen.sixteen_dp)
                            )
                    ) {
                        // Checks run in order and the first match wins. "12 34" fails the space
                        // check. "12345" with a minLimit of 8 fails the length check. "abc" is not
                        // all digits and has no "@", so it fails the email check. "a@b" passes.
                        if (textUser.length == 0 || textUser.contains(" ")) {
                            errorMessage=context.getString(R.string.please_enter_user)
                            isValid=false
                        } else if (isCountryVisible && (textUser.length < minLimit!! || textUser.length > maxLimit!!)) {
                            // The message embeds only maxLimit, even when the number is too short.
                            errorMessage = "${context.getString(R.string.please_enter_valid_mobile_no_pt1)} ${maxLimit!!} ${context.getString(
                                            R.string.please_enter_valid_mobile_no_pt2)}"
                            isValid=false
                        } else if (!isCountryVisible && !textUser.contains("@")) {
                            errorMessage =context.getString(R.string.please_enter_valid_email)
                            isValid = false
                        } else {
                            // Passing validation clears both error flags, so the error text hides
                            // before the request is sent.
                            isValid = true
                            showErrorMessage = false
                            // The request is sent only when the status equals
                            // ConnectionManager.Status.avaiable; otherwise only a toast is shown
                            // and no flags change.
                            if (connectionStatus == ConnectionManager.Status.avaiable) {
                                // Arming hitVerifyApi here lets the block after the Scaffold react
                                // once verifyUserResponse becomes non-null.
                                hitVerifyApi = true
                                loading = true
                                // Any "@" routes to the email lookup. Otherwise the number is sent
                                // with the selected dial code.
                                if (textUser.contains("@")) {
                                    userAuthViewModel.getAuthUserDataEmail(
                                        textUser
                                    )
                                } else {
                                    userAuthViewModel.getAuthUserData(
                                        textUser,
                                        dialCode
                                    )
                                }

                            } else {
                                Toast.makeText(context, "Connection Error", Toast.LENGTH_SHORT)
                                    .show()
                            }
                        }
                    }
                }
            }
        })
    // Runs on every recomposition, so the flag is what keeps a handled response from being
    // processed again. The literal "USER_NOT_EXISTS" means the new username is free, and an OTP is
    // requested for it.
    if (hitVerifyApi && verifyUserResponse != null) {
        if (verifyUserResponse?.result?.user_exist == "USER_NOT_EXISTS") {
            // Same "@" split as the verify call. Mobile numbers also need the dial code, and both
            // paths force-unwrap the saved "oauth_token".
            if (!textUser.contains("@")) {
                myAccountViewModel.sendOtpToChangeUsername(
                    SharedPreferencesManager.getSavedString(
                        "oauth_token", null
                    )!!, textUser, dialCode
                )
            } else {
                myAccountViewModel.sendOtpToChangeUsernameForEmail(
                    SharedPreferencesManager.getSavedString(
                        "oauth_token", null
                    )!!, textUser
                )
            }
            // Logs the username for which the OTP is being requested.
            Log.d("TAG", "ChangeAccountUsernameScreen: $textUser")
            // The new username is stored in preferences under "new_username" once the OTP request
            // has been sent.
            SharedPreferencesManager.saveSavedString("new_username", textUser)
            // Turning off hitVerifyApi stops the OTP from being re-sent on the next recomposition,
            // and isOtpRequested arms the response block below.
            isOtpRequested = true
            hitVerifyApi = false
            loading = false
        } else {
            // Any user_exist value other than "USER_NOT_EXISTS" shows the server message instead.
            // If that message is null, toString() turns it into the text "null".
            errorMessage = verifyUserResponse?.message.toString()
            showErrorMessage=true
            hitVerifyApi = false
            loading = false
        }
    }
    // Reacts only after this screen has requested an OTP and a result is present.
    if (isOtpRequested && sendOtpResponse != null) {
        when (sendOtpResponse?.responseCode) {
            200 -> {
                // Only code 200 moves on to the confirm-identity screen.
                navController.navigate(NavScreens.CONFIRM_YOUR_IDENTITY_FOR_CHANGE_USERNAME_SCREEN.route)
            }

            // Codes 201 and 202 and every other code show the server message as a toast and keep
            // the user on this screen.
            201 -> {
                Toast.makeText(context, sendOtpResponse?.message, Toast.LENGTH_SHORT).show()
            }

            202 -> {
                Toast.makeText(context, sendOtpResponse?.message, Toast.LENGTH_SHORT).show()
            }

            else -> {
                Toast.makeText(context, sendOtpResponse?.message, Toast.LENGTH_SHORT).show()
            }
        }
        // Cleared after every code, so each OTP response is acted on once; the user has to press
        // Proceed again to retry.
        isOtpRequested = false
        loading = false
    }

}
