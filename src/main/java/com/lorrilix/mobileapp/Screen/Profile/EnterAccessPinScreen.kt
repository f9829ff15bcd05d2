/*
 * Shows a four-digit profile access pin entry, verifies it through ForgotPasswordViewModelClass,
 * and on success stores the chosen profile in the "USER" shared preferences before navigating
 * based on sharedViewModel.fromScreenFlag. Typed digits flow from OtpTextField's change callback.
 * Once four digits exist and the network is available, that callback starts verifyProfilePin, and
 * the result comes back through the verifyProfilePin state, which a LaunchedEffect handles only
 * after whenAPICalled is set. The "forgot pin" link sets the flag to "FORWARD" and asks for a
 * reset code by email or by mobile; a second LaunchedEffect reacts to that response by opening the
 * OTP screen. The remembered isLoading, isError and pinValue state is shared by these callbacks,
 * both effects and the layout.
 */
package com.lorrilix.mobileapp.Screen.Profile

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.lorrilix.mobileapp.Component.OtpTextField
import com.lorrilix.mobileapp.NestedGraph.NavScreens
import com.lorrilix.mobileapp.Network.ConnectionManager
import com.lorrilix.mobileapp.Network.NetworkConnectionManager
import com.lorrilix.mobileapp.Utils.AppConstant
import com.lorrilix.mobileapp.Utils.LockScreenOrientation
import com.lorrilix.mobileapp.Utils.TrackedScreen
import com.lorrilix.mobileapp.ViewModel.ForgotPasswordViewModelClass
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

/**
 * The portrait lock and the "Enter Pin" tracking call sit at the top of the composable, so they
 * run on every composition of this screen, not once.
 */
@SuppressLint("UnrememberedMutableState", "SuspiciousIndentation")
@Composable
fun EnterAccessPinScreen(navController: NavController, sharedViewModel: SharedViewModel) {
    LockScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    //track screen event
    TrackedScreen("Enter Pin")

    // The "USER" preferences supply oauth_token, mobile, email and country_code to the requests
    // below, and receive profile_id, avatar_image and profile_name after a successful pin check.
    val context = LocalContext.current
    val sharedPreferences = context.getSharedPreferences("USER", Context.MODE_PRIVATE)

    // A new NetworkConnectionManager is built on each composition. The status starts as
    // unavailable until the observer emits, so a pin completed before the first emission takes the
    // no-internet branch.
    val connectionManager = NetworkConnectionManager(context)
    val status by connectionManager.observer().collectAsState(
        initial = ConnectionManager.Status.unavailable
    )

    //MARK: - Forgot when viewModel
    val forgotPasswordViewModelClass: ForgotPasswordViewModelClass = hiltViewModel()
    // Collected here so that each new forgot-password response recomposes the screen and restarts
    // the keyed effect below.
    val forgotPasswordState = forgotPasswordViewModelClass.forgotPassword.collectAsState()
    // Snapshot taken at first composition. The effect compares against it by reference (!==), so a
    // response the ViewModel already held from an earlier visit does not trigger navigation to the
    // OTP screen again.
    val initialForgotPasswordResponse = remember { forgotPasswordState.value }

    // Verify-pin results arrive here. They are acted on only inside the whenAPICalled block below.
    val verifyProfilePinState = forgotPasswordViewModelClass.verifyProfilePin.collectAsState()

    // Drives the centered spinner. It is set by both submit paths and cleared by both effects
    // whenever their value changes.
    var isLoading by remember {
        mutableStateOf(false)
    }
    //api called flag
    var whenAPICalled by remember { mutableStateOf(false) }
    // Set only by a 400 verify response; cleared as soon as the pin is shorter than four digits
    // again.
    var isError by remember { mutableStateOf(false) }

    // Holds the digits typed so far. It is fed back into OtpTextField and replaced by each text
    // the field reports.
    var pinValue by remember {
        mutableStateOf("")
    }
    // show() is called during composition, so the keyboard is requested again each time a state
    // change recomposes this screen.
    val keyboardController = LocalSoftwareKeyboardController.current
    keyboardController?.show()


    //MARK: - Handle the status
    if (sharedViewModel.fromScreenFlag == "FORWARD") {
        // This effect exists only while the flag is "FORWARD", which the forgot-pin link sets. It
        // restarts for each new forgot-password value and clears the spinner on every run,
        // including the first.
        LaunchedEffect(forgotPasswordState.value) {
            isLoading = false
            if (forgotPasswordState.value != null && forgotPasswordState.value !== initialForgotPasswordResponse) {
                // Only responseCode 200 moves on to OTP entry. A null code or any other code shows
                // the response message as a toast instead.
                if (forgotPasswordState.value!!.responseCode != null && forgotPasswordState.value!!.responseCode == 200) {
                    if (sharedViewModel.fromScreenFlag == "FORWARD") {
                        navController.navigate(NavScreens.OTP_ENTER_SCREEN.route)
                        // Passes true to checkOtpValueStatus, the same value the Cancel link and a
                        // shortened pin pass; only a 400 verify response passes false.
                        sharedViewModel.checkOtpValueStatus(true)
                    }
                } else {
                    Toast.makeText(
                        context,
                        "" + forgotPasswordState.value!!.message,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    // Composed only after a pin was submitted, so a verify result held before any submit here is
    // ignored. whenAPICalled is never set back to false in this screen, so the effect stays active
    // and re-runs for every later verify value.
    if (whenAPICalled) {
        LaunchedEffect(verifyProfilePinState.value) {
            // A null value means no verify response is held yet. The spinner is still cleared, so
            // the first run after the block is composed may hide it before the request finishes.
            if (verifyProfilePinState.value == null) {
                Log.d("TAG", "EnterAccessPinScreen:  launched effect call else condition ${verifyProfilePinState.value}")
                isLoading = false
            } else {
                isLoading = false
                if (verifyProfilePinState.value!!.responseCode != null && verifyProfilePinState.value!!.responseCode == 200) {
                    //add shrared prefrence for profile id
                    AppConstant.PROFILE_ID = sharedViewModel.profileId.toString()
                    val editor = sharedPreferences.edit()
                    editor.putString("profile_id", sharedViewModel.profileId.toString())
                    editor.putString("avatar_image", sharedViewModel.avatarImage)
                    editor.putString("profile_name", sharedViewModel.avatarProfileName)
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background, so the navigation below does not wait on storage.
                    editor.apply()
                    Log.d("TAG", "EnterAccessPinScreen: ${sharedViewModel.fromScreenFlag}")
                    // All four login and profile flags, and FOR_EDIT_PROFILE, go to the edit-profile screen. Any other
                    // flag goes to "main" and removes "profile" and everything above it from the
                    // back stack, so Back does not return to the pin screen.
                    if (sharedViewModel.fromScreenFlag == "FROMLOGIN") {
                        navController.navigate(NavScreens.EDIT_PROFILE_SCREEN.route)
                    } else if (sharedViewModel.fromScreenFlag == "FROMLOGIN_WITHLOCK") {
                        navController.navigate(NavScreens.EDIT_PROFILE_SCREEN.route)
                    }else if(sharedViewModel.fromScreenFlag == "FromProfile_WITHLOCK") {
                        navController.navigate(NavScreens.EDIT_PROFILE_SCREEN.route)
                    }else if(sharedViewModel.fromScreenFlag == "FromProfile" || sharedViewModel.fromScreenFlag == "FOR_EDIT_PROFILE") {
                        navController.navigate(NavScreens.EDIT_PROFILE_SCREEN.route)
                    }
                    else {
                        navController.navigate("main") {
                            popUpTo("profile") {
                                inclusive = true
                            }
                        }
                    }
                } else {
                    //when the pin is entered wrong
                    if (verifyProfilePinState.value!!.responseCode != null && verifyProfilePinState.value!!.responseCode == 400) {
                        sharedViewModel.checkOtpValueStatus(false)
                        isError = true
                    }
                    // Any other failure shows the server's message too.
                    Toast.makeText(
                        context,
                        "" + verifyProfilePinState.value!!.message,
                        Toast.LENGTH_SHORT
                    ).show()

                }
            }
        }
    }
    // The Box layers its children in order: the spinner is drawn first, so the logo and the
    // centered column are drawn over it while loading.
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier
                    .wrapContentHeight()
                    .wrapContentWidth()
                    .align(Alignment.Center),
                color = colorResource(id = R.color.primary_color)
            )
        } else {
            Log.d("TAG", "EnterAccessPinScreen:  else loading")
        }
        // The logo sits at the top center, offset by the forty_dp padding, independent of the
        // centered column.
        Image(
            painter = painterResource(R.drawable.app_icon_white),
            contentDescription = "Splash Icon",
            modifier = Modifier
                .padding(top = dimensionResource(id = R.dimen.forty_dp))
                .width(dimensionResource(id = R.dimen.hundred_twenty_dp))
                .align(Alignment.TopCenter)
        )


        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title is centered horizontally inside a column whose other children align to the
            // start unless they set their own alignment.
            Text(
                text = stringResource(R.string.enter_access_pin),
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(
                        start = dimensionResource(id = R.dimen.sixteen_dp),
                        end = dimensionResource(
                            id = R.dimen.sixteen_dp
                        )
                    )
                    .align(Alignment.CenterHorizontally),
                color = colorResource(id = R.color.text_color),
                fontSize = 16.sp,
                fontFamily = customFontFamily,
                fontWeight = FontWeight.SemiBold
            )
            // The message is placed above the pin row only while isError is true.
            if (isError == true) {
                Text(
                    text = stringResource(R.string.incorrect_pin_message),
                    modifier = Modifier
                        .padding(
                            start = dimensionResource(id = R.dimen.sixteen_dp),
                            top = dimensionResource(id = R.dimen.forty_two_dp),
                            end = dimensionResource(
                                id = R.dimen.sixteen_dp
                            )
                        )
                        .wrapContentWidth()
                        .height(dimensionResource(id = R.dimen.eighteen_dp))
                        .align(Alignment.CenterHorizontally),
                    color = Color.Red,
                    fontSize = 12.sp,
                    fontFamily = customFontFamily,
                    fontWeight = FontWeight.SemiBold
                )
            }
            // The row's top padding switches from the seventy_six_dp dimen to sixteen_dp while the
            // error text is shown, so the error text takes part of the space the padding gave
            // before.
            Row(
                modifier = Modifier
                    .padding(
                        top = if (isError == true) dimensionResource(id = R.dimen.sixteen_dp) else dimensionResource(
                            id = R.dimen.seventy_six_dp
                        )
                    )
                    .fillMaxWidth()
                    .height(dimensionResource(id = R.dimen.sixty_dp))
                    .wrapContentWidth()
                    .align(Alignment.CenterHorizontally),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top

            ) {
                //MARK: - OTP Field
                Log.d("TAG", "EnterAccessPinScreen: ${sharedViewModel.profileId!!}")
                // The field is given the current pinValue and a length of 4. The wrong-pin state
                // is shown only by the separate red Text above, because isError is passed here as
                // the constant false.
                OtpTextField(
                    Modifier.height(
                        dimensionResource(id = R.dimen.hundred_twenty_dp),
                    ),
                    pinValue,
                    4,
                    onOtpTextChange = { text, _ ->
                        pinValue = text
                        if (pinValue.length == 4) {
                            // Submission happens as soon as the fourth digit arrives; there is no
                            // submit button. For example, typing "123" clears the error and passes
                            // true to checkOtpValueStatus, and the next digit making "1234" starts
                            // verification.
                            if (pinValue == null || pinValue == "" || pinValue.length != 4) {
                                Toast.makeText(context, "Please enter Pin", Toast.LENGTH_SHORT).show()
                            } else {
                                // status is the value read at the last composition. If it is not
                                // avaiable, only the no-internet toast appears and nothing else
                                // changes.
                                if (status == ConnectionManager.Status.avaiable) {
                                    isLoading = true
                                    // Setting this flag composes the verify effect on the next
                                    // recomposition, which lets the coming response be handled.
                                    whenAPICalled = true
                                    sharedPreferences.getString("oauth_token", null)?.let {
                                        // Sends the stored oauth_token, the profile id and the
                                        // four-digit pin. The call is skipped when no token is
                                        // stored, and profileId must be non-null, since !! throws
                                        // otherwise.
                                        forgotPasswordViewModelClass.verifyProfilePin(it, sharedViewModel.profileId!!,
                                            pinValue)
                                    }
                                } else {
                                    Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show()
                                }
                            }
                        } else {
                            // Any length other than four, such as after deleting a digit, hides
                            // the incorrect-pin text and passes true to checkOtpValueStatus.
                            isError = false
                            sharedViewModel.checkOtpValueStatus(true)
                        }
                    },
                    isError = false,
                    onDone = {},
                    sharedViewModel = sharedViewModel, otpRecievedFromSms = ""
                )
            }
            // The "forgot pin" link. Its request result is handled by the "FORWARD" effect at the
            // top of this composable.
            Text(
                text = stringResource(R.string.forgot_pin),
                modifier = Modifier
                    .padding(top = dimensionResource(id = R.dimen.forty_dp))
                    .height(dimensionResource(id = R.dimen.thirty_six_dp))
                    .width(dimensionResource(id = R.dimen.two_hundred_dp))
                    .align(Alignment.CenterHorizontally)
                    .padding(top = dimensionResource(id = R.dimen.ten_dp))
                    .clip(RoundedCornerShape(dimensionResource(id = R.dimen.sixteen_dp)))
                    .clickable {
                        // The flag is set before the network check, so the forgot-password effect
                        // is composed on the next recomposition even when the device is offline.
                        // Offline, nothing else happens and no toast is shown.
                        sharedViewModel.fromScreen("FORWARD")
                        if (status == ConnectionManager.Status.avaiable) {
                            // The spinner is set only when online, and it is cleared when the
                            // forgot-password effect next runs.
                            isLoading = true
                            val token =
                                sharedPreferences.getString("oauth_token", null)
                            token.let {
                                if (token != null) {
                                    // A missing or blank "mobile" preference selects the email
                                    // reset. Otherwise the mobile number and country_code are
                                    // sent.
                                    if (sharedPreferences.getString("mobile", null)
                                            .isNullOrBlank()
                                    ) {
                                        // Both reset calls pass the same "profile_pin_reset" value
                                        // as their last argument, along with the token and the
                                        // profile id.
                                        forgotPasswordViewModelClass.forgotPasswordForEmail(
                                            token,
                                            sharedViewModel.profileId!!,
                                            sharedPreferences.getString("email", null)
                                                .toString(),
                                            "profile_pin_reset"
                                        )
                                    } else {
                                        forgotPasswordViewModelClass.forgotPassword(
                                            token,
                                            sharedViewModel.profileId!!,
                                            sharedPreferences.getString("mobile", null)
                                                .toString(),
                                            sharedPreferences.getString(
                                                "country_code",
                                                null
                                            ).toString(),
                                            "profile_pin_reset"
                                        )
                                    }
                                }
                            }
                        }
                    },
                color = colorResource(
                    id = R.color.traling_icon_color
                ),
                fontSize = 16.sp,
                fontFamily = customFontFamily,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center
            )
            // The Cancel link leaves the screen without verifying the pin.
            Text(
                text = stringResource(R.string.cancel),
                modifier = Modifier
                    .padding(top = dimensionResource(id = R.dimen.thirty_two_dp))
                    .height(dimensionResource(id = R.dimen.thirty_six_dp))
                    .width(dimensionResource(id = R.dimen.hundred_dp))
                    .align(Alignment.CenterHorizontally)
                    .padding(top = dimensionResource(id = R.dimen.ten_dp))
                    .clip(RoundedCornerShape(dimensionResource(id = R.dimen.sixteen_dp)))
                    .clickable {
                        // Passes true to checkOtpValueStatus before popping one entry off the back
                        // stack, the same value a successful forgot-pin response passes.
                        sharedViewModel.checkOtpValueStatus(true)
                        navController.popBackStack()
                    },
                color = colorResource(
                    id = R.color.traling_icon_color
                ),
                fontSize = 16.sp,
                fontFamily = customFontFamily,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center
            )
        }
    }

}
