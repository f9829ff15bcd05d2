/*
 * Confirms a four-digit profile PIN by comparing a second entry with the PIN held in
 * SharedViewModel.newPin, then submits it through SetProfilePinViewModelClass. The flow depends on
 * sharedViewModel.fromScreenFlag: CHANGE_PIN calls changeProfilePin with the current and new PIN,
 * while SET_PIN, SET_PIN_AFTER_FORGOT and RESET_PIN call setProfilePin with profileLock true.
 * Replies arrive through the view model's setProfilePin and changeProfilePin state flows. Two
 * LaunchedEffect blocks watch them and either navigate to the success screen on a 201 or show the
 * mismatch text and a toast. The OAuth token comes from the private "USER" shared preferences, and
 * a request goes out only while the network observer reports the connection as avaiable.
 */
package com.lorrilix.mobileapp.Screen.Profile

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBackIosNew
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily
import android.content.Context
import android.content.pm.ActivityInfo
import androidx.compose.foundation.background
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
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import android.widget.Toast
import com.lorrilix.mobileapp.Component.OtpTextField
import com.lorrilix.mobileapp.Network.ConnectionManager
import com.lorrilix.mobileapp.Network.NetworkConnectionManager
import com.lorrilix.mobileapp.NestedGraph.NavScreens
import com.lorrilix.mobileapp.Utils.LockScreenOrientation
import com.lorrilix.mobileapp.Utils.TrackedScreen
import com.lorrilix.mobileapp.ViewModel.SetProfilePinViewModelClass
import com.lorrilix.mobileapp.ViewModel.SharedViewModel

/**
 * Title lambda for the reset flow; unlike the change and set titles it uses a literal "Reset PIN"
 * string rather than a string resource, so it is not localised.
 */
internal val confirmPinResetTitle: @Composable () -> Unit = {
        Text(text = "Reset PIN", color = colorResource(R.color.text_color), fontSize = 18.sp, fontWeight = FontWeight.SemiBold, fontFamily = customFontFamily)
}

/**
 * Back-icon lambda using the rounded ArrowBackIosNew vector tinted with text_color; the lambdas at
 * 68 and 76 draw the same icon the same way.
 */
internal val confirmPinResetBackIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Rounded.ArrowBackIosNew, contentDescription = "Back", tint = colorResource(R.color.text_color))
}

/**
 * Title lambda for the change flow, reading R.string.change_pin with the same 18sp SemiBold style
 * as the other titles.
 */
internal val confirmPinChangeTitle: @Composable () -> Unit = {
        Text(text = stringResource(id = R.string.change_pin), color = colorResource(R.color.text_color), fontSize = 18.sp, fontWeight = FontWeight.SemiBold, fontFamily = customFontFamily)
}

internal val confirmPinChangeBackIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Rounded.ArrowBackIosNew, contentDescription = "Back", tint = colorResource(R.color.text_color))
}

/**
 * Title lambda for the set flow, reading R.string.set_pin in the shared title style.
 */
internal val confirmPinSetTitle: @Composable () -> Unit = {
        Text(text = stringResource(id = R.string.set_pin), color = colorResource(R.color.text_color), fontSize = 18.sp, fontWeight = FontWeight.SemiBold, fontFamily = customFontFamily)
}

internal val confirmPinSetBackIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Rounded.ArrowBackIosNew, contentDescription = "Back", tint = colorResource(R.color.text_color))
}

/**
 * Second step of a PIN entry: the previous step is expected to have stored fromScreenFlag, newPin
 * and profileId (plus currentPin for CHANGE_PIN) in the SharedViewModel passed in here.
 */
@Composable
fun ConfirmPinScreen(navController: NavController, sharedViewModel: SharedViewModel) {
    // Keeps the screen in portrait while it is shown.
    LockScreenOrientation(orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    // Registers this screen under the label "Confirm Pin" with the app's tracking helper.
    TrackedScreen("Confirm Pin")
    val context = LocalContext.current
    // Private "USER" preferences; only the "oauth_token" entry is read, at the moment a full PIN
    // has been entered.
    val sharedPreferences = context.getSharedPreferences(
        "USER",
        Context.MODE_PRIVATE
    )
    // Starts as unavailable, so a PIN completed before the observer's first emission sends no
    // request.
    val connection by NetworkConnectionManager(context).observer()
        .collectAsState(initial = ConnectionManager.Status.unavailable)

    // View model obtained through Hilt; its two flows below are null until a reply arrives, which
    // the null checks in the effects rely on.
    val setProfilePinViewModel: SetProfilePinViewModelClass = hiltViewModel()
    val pinData by setProfilePinViewModel.setProfilePin.collectAsState()
    val changePinData by setProfilePinViewModel.changeProfilePin.collectAsState()

    // True from the moment a request is sent; it is cleared only on a non-201 reply, and while it
    // is true the centred progress indicator is drawn.
    var isLoading by remember {
        mutableStateOf(false)
    }
    // Drives both the red "PIN does not match" text and the top padding of the OTP row.
    var isError by remember {
        mutableStateOf(false)
    }

    // Text of the confirmation field, replaced on every change reported by OtpTextField.
    var otpValue2 by remember {
        mutableStateOf("")
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Gray), contentAlignment = Alignment.TopStart
    ) {
        // Centred spinner in the outer Box, tinted with primary_color.
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier
                    .wrapContentHeight()
                    .wrapContentWidth()
                    .align(
                        Alignment.Center
                    ), color = colorResource(id = R.color.primary_color)
            )
        }
        // The top bar is chosen by fromScreenFlag; each of the four known flags shows the same
        // back button, and any other value leaves the top bar empty.
        Scaffold(
            topBar = {
                if(sharedViewModel.fromScreenFlag == "RESET_PIN"){
                        // Back resets the shared OTP status to true before popping, so the
                        // previous PIN screen is not left showing an error state.
                        CenterAlignedTopAppBar(title = {  }, navigationIcon = {
                            IconButton(onClick = {
                                sharedViewModel.checkOtpValueStatus(true)
                                navController.popBackStack()
                            }) {
                                Icon(
                                    // on below line we are specifying back button
                                    painter = painterResource(id = R.drawable.ic_baseline_arrow_back_24),
                                    // on below line we are specifying icon description
                                    contentDescription = "Back Arrow",
                                    tint = Color.Black
                                )
                            }
                        })
                }
                else if(sharedViewModel.fromScreenFlag == "CHANGE_PIN"){
                    // Change-flow back button; behaves exactly like the reset one.
                    CenterAlignedTopAppBar(title = {  }, navigationIcon = {
                        IconButton(onClick = {
                            sharedViewModel.checkOtpValueStatus(true)
                            navController.popBackStack()
                        }) {
                            Icon(
                                // on below line we are specifying back button
                                painter = painterResource(id = R.drawable.ic_baseline_arrow_back_24),
                                // on below line we are specifying icon description
                                contentDescription = "Back Arrow",
                                tint = Color.Black
                            )
                        }
                    })
                }
                else if(sharedViewModel.fromScreenFlag == "SET_PIN"){
                    // Set-flow back button; same reset-then-pop order.
                    CenterAlignedTopAppBar(title = {  }, navigationIcon = {
                        IconButton(onClick = {
                            sharedViewModel.checkOtpValueStatus(true)
                            navController.popBackStack()
                        }) {
                            Icon(
                                // on below line we are specifying back button
                                painter = painterResource(id = R.drawable.ic_baseline_arrow_back_24),
                                // on below line we are specifying icon description
                                contentDescription = "Back Arrow",
                                tint = Color.Black
                            )
                        }
                    })
                }
                else if(sharedViewModel.fromScreenFlag == "SET_PIN_AFTER_FORGOT"){
                    // Back button for setting a PIN after a forgotten one; same behaviour as the
                    // others.
                    CenterAlignedTopAppBar(title = {  }, navigationIcon = {
                        IconButton(onClick = {
                            sharedViewModel.checkOtpValueStatus(true)
                            navController.popBackStack()
                        }) {
                            Icon(
                                // on below line we are specifying back button
                                painter = painterResource(id = R.drawable.ic_baseline_arrow_back_24),
                                // on below line we are specifying icon description
                                contentDescription = "Back Arrow",
                                tint = Color.Black
                            )
                        }
                    })
                }
            },

            ) { paddinValues ->

            LaunchedEffect(key1 = pinData) {
                // Runs each time the setProfilePin flow emits a new reply; the initial null is
                // skipped.
                if (pinData != null) {
                    // Marks the back-check state for every reply, successful or not, before the
                    // response code is examined.
                    sharedViewModel.forBackCheck("add_value");
                    // Only 201 counts as success; any other code is shown to the user as a
                    // failure.
                    if (pinData!!.responseCode == 201) {
                        // The success screen receives RESET_PIN for the reset flow and SET_PIN for
                        // both SET_PIN and SET_PIN_AFTER_FORGOT, so it treats those two the same.
                        if(sharedViewModel.fromScreenFlag == "RESET_PIN") {
                            sharedViewModel.fromScreen("RESET_PIN")
                        }
                        else{
                            sharedViewModel.fromScreen("SET_PIN")
                        }
                        // Success screen route; this screen stays on the back stack underneath it.
                        navController.navigate(NavScreens.PIN_SET_SUCCESSFULLY_SCREEN.route)
                    } else {
                        // A rejected request also shows the mismatch text, so the red line appears
                        // whatever the server's reason was.
                        isError = true
                        isLoading = false
                        // The empty-string prefix turns the message into a String; a null message
                        // is shown as the text "null".
                        Toast.makeText(context, "" + pinData!!.message, Toast.LENGTH_SHORT).show()
                    }

                }
            }


            // Same pattern for the change flow, keyed on changePinData; unlike the set flow it
            // does not call forBackCheck.
            LaunchedEffect(changePinData) {
                if (changePinData != null) {
                    if (changePinData!!.responseCode == 201) {
                        // Tells the success screen that the PIN was changed rather than set.
                        sharedViewModel.fromScreen("CHANGE_PIN")
                        navController.navigate(NavScreens.PIN_SET_SUCCESSFULLY_SCREEN.route)
                    } else {
                        isError = true
                        isLoading = false
                        // On failure the server message is toasted, with null printed as "null" as
                        // in the set flow.
                        Toast.makeText(context, "" + changePinData!!.message, Toast.LENGTH_SHORT)
                            .show()
                    }

                }
            }

            // Vertical stack holding the prompt, the optional error line and the OTP row.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .wrapContentHeight()
                    .align(
                        Alignment.Center
                    ), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
            ) {
                // Prompt asking the user to enter the PIN again, centred with 16dp side padding.
                Text(
                    text = stringResource(id = R.string.enter_confirm_pin), modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight()
                        .padding(start = dimensionResource(id = R.dimen.sixteen_dp))
                        .padding(end = dimensionResource(id = R.dimen.sixteen_dp))
                        .align(
                            Alignment.CenterHorizontally
                        ), color = colorResource(id = R.color.text_color), fontSize = 14.sp, fontWeight = FontWeight.SemiBold, fontFamily = customFontFamily
                )
                // Keeps the OTP row in the same place with or without the error. Going by the
                // dimen names, the error text takes 42dp top padding plus 18dp height, and the row
                // then adds 16dp: 42 + 18 + 16 = 76dp, which equals the 76dp used when there is no
                // error.
                val topPadding = if (isError) {
                    Text(text = stringResource(id = R.string.confirm_pin_not_match), modifier = Modifier
                        .padding(
                            start = dimensionResource(id = R.dimen.sixteen_dp),
                            end = dimensionResource(id = R.dimen.sixteen_dp),
                            top = dimensionResource(id = R.dimen.forty_two_dp)
                        )
                        .height(dimensionResource(id = R.dimen.eighteen_dp))
                        .wrapContentWidth()
                        .align(Alignment.CenterHorizontally), color = Color.Red, fontSize = 12.sp, fontWeight = FontWeight.SemiBold, fontFamily = customFontFamily)
                    dimensionResource(id = R.dimen.sixteen_dp)
                } else {
                    dimensionResource(id = R.dimen.seventy_six_dp)
                }
                // Fixed-height row (fifty_dp) that holds the PIN field below the prompt.
                Row(
                    modifier = Modifier
                        .padding(top = topPadding)
                        .fillMaxWidth()
                        .height(height = dimensionResource(id = R.dimen.fifty_dp))
                        .wrapContentWidth()
                        .align(
                            Alignment.CenterHorizontally
                        ), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
                ) {
                    // Four-digit field; its own isError flag is fixed to false, so the mismatch
                    // state is shown only by the separate red text above.
                    OtpTextField(
                        modifier = Modifier
                            .height(dimensionResource(id = R.dimen.hundred_twenty_dp)),
                        otpText = otpValue2,
                        otpCount = 4,
                        onOtpTextChange = { value,inpuType ->
                            otpValue2 = value
                            if (otpValue2.length == 4) {
                                if (otpValue2 != null && otpValue2.length == 4) {
                                    // For CHANGE_PIN, newPin, profileId and currentPin must all be
                                    // non-null, since each is read with !!.
                                    if (sharedViewModel.fromScreenFlag == "CHANGE_PIN") {
                                        // Example: newPin "1234" and entry "1234" sends the change
                                        // request, while entry "1243" sets isError and reports a
                                        // failed OTP status to the shared view model.
                                        if(otpValue2 == sharedViewModel.newPin!!) {
                                            // When the connection is not avaiable, a matching PIN
                                            // sends nothing and no message is shown.
                                            if (connection == ConnectionManager.Status.avaiable) {
                                                isLoading = true
                                                // The token is read at submit time rather than when
                                                // the screen is composed.
                                                val token =
                                                    sharedPreferences.getString("oauth_token", null)
                                                if (token != null) {
                                                    // Passes both the new PIN and the confirmation,
                                                    // which match at this point, along with the current
                                                    // PIN from the earlier step.
                                                    setProfilePinViewModel.changeProfilePin(
                                                        token = token,
                                                        profileId = sharedViewModel.profileId!!,
                                                        currentProfilePin = sharedViewModel.currentPin!!,
                                                        newProfilePin = sharedViewModel.newPin!!,
                                                        confirmNewProfilePin = otpValue2
                                                    )
                                                }
                                            }
                                        }
                                        else{
                                            // Mismatch: shows the red text and tells the shared
                                            // view model the entered value is wrong.
                                            isError = true
                                            sharedViewModel.checkOtpValueStatus(false)
                                        }
                                    } else if (sharedViewModel.fromScreenFlag == "SET_PIN_AFTER_FORGOT") {
                                        // SET_PIN_AFTER_FORGOT, SET_PIN and RESET_PIN all send the
                                        // same request with profileLock = true, so no current PIN is
                                        // needed. Here a null newPin just fails the comparison.
                                        if (sharedViewModel.newPin == otpValue2){
                                            // A request is made only when online; offline, the
                                            // matching PIN is left in the field and nothing else
                                            // happens.
                                            if (connection == ConnectionManager.Status.avaiable) {
                                                isLoading = true
                                                val token =
                                                    sharedPreferences.getString("oauth_token", null)
                                                if (token != null) {
                                                    // Sends profileLock = true with the PIN and its
                                                    // confirmation for the forgotten-PIN flow.
                                                    setProfilePinViewModel.setProfilePin(
                                                        token = token,
                                                        profileId = sharedViewModel.profileId!!,
                                                        profileLock = true,
                                                        profilePin = sharedViewModel.newPin!!,
                                                        confirmProfilePin = otpValue2
                                                    )
                                                }
                                            }
                                        }
                                        else{
                                            // Mismatch in the forgotten-PIN flow; same error
                                            // handling as the other flows.
                                            isError = true
                                            sharedViewModel.checkOtpValueStatus(false)
                                        }
                                    }else if(sharedViewModel.fromScreenFlag == "SET_PIN"){
                                        if (sharedViewModel.newPin == otpValue2){
                                            if (connection == ConnectionManager.Status.avaiable) {
                                                isLoading = true
                                                val token =
                                                    sharedPreferences.getString("oauth_token", null)
                                                if (token != null) {
                                                    // Same setProfilePin call as the forgotten-PIN
                                                    // branch; its reply is handled by the effect keyed
                                                    // on pinData.
                                                    setProfilePinViewModel.setProfilePin(
                                                        token = token,
                                                        profileId = sharedViewModel.profileId!!,
                                                        profileLock = true,
                                                        profilePin = sharedViewModel.newPin!!,
                                                        confirmProfilePin = otpValue2
                                                    )
                                                }
                                            }
                                        }
                                        else{
                                            // Mismatch in the set flow.
                                            isError = true
                                            sharedViewModel.checkOtpValueStatus(false)
                                        }
                                    }else if(sharedViewModel.fromScreenFlag == "RESET_PIN"){
                                        if (sharedViewModel.newPin == otpValue2){
                                            if (connection == ConnectionManager.Status.avaiable) {
                                                isLoading = true
                                                val token =
                                                    sharedPreferences.getString("oauth_token", null)
                                                if (token != null) {
                                                    // Same setProfilePin call; the reset flow differs
                                                    // only in what the success screen is told.
                                                    setProfilePinViewModel.setProfilePin(
                                                        token = token,
                                                        profileId = sharedViewModel.profileId!!,
                                                        profileLock = true,
                                                        profilePin = sharedViewModel.newPin!!,
                                                        confirmProfilePin = otpValue2
                                                    )
                                                }
                                            }
                                        }
                                        else{
                                            // Mismatch in the reset flow.
                                            isError = true
                                            sharedViewModel.checkOtpValueStatus(false)
                                        }
                                    }
                                } else {
                                    Toast.makeText(context, "Please enter Pin", Toast.LENGTH_SHORT)
                                        .show()
                                }
                            } else {
                                // Fewer than four digits: deleting one digit after a mismatch
                                // hides the red text, restores the 76dp padding and resets the
                                // shared OTP status to true.
                                isError = false
                                sharedViewModel.checkOtpValueStatus(true)
                            }
                        },
                        sharedViewModel = sharedViewModel,
                        onDone = {

                        },
                        isError = false,
                        otpRecievedFromSms = ""
                    )
                }

            }


        }
    }
}
