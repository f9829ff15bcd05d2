/*
 * Asks the user for their current four-digit PIN, checks it with the server and, when the server
 * accepts it, hands it on to the set-PIN screen. Digits typed into OtpTextField build up
 * currentPinValue. Once four are present and the network is available, the code sets the shared
 * flag to FOR_NEXT and calls verifyProfilePin with the stored oauth_token and the shared
 * profileId. A LaunchedEffect watches the view model's verifyProfilePin state and either navigates
 * on a 200 response or shows an error on a 400 response. Two small composable values at the end
 * supply a "Reset PIN" title and a rounded back icon.
 */
package com.lorrilix.mobileapp.Screen.Profile

import android.content.Context
import android.content.pm.ActivityInfo
import android.widget.Toast
import androidx.activity.compose.BackHandler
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.lorrilix.mobileapp.Component.OtpTextField
import com.lorrilix.mobileapp.Network.ConnectionManager
import com.lorrilix.mobileapp.Network.NetworkConnectionManager
import com.lorrilix.mobileapp.NestedGraph.NavScreens
import com.lorrilix.mobileapp.Utils.LockScreenOrientation
import com.lorrilix.mobileapp.Utils.TrackedScreen
import com.lorrilix.mobileapp.ViewModel.ForgotPasswordViewModelClass
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily
import androidx.compose.material.icons.rounded.ArrowBackIosNew

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChangePinScreen(navController: NavController,sharedViewModel: SharedViewModel){
    LockScreenOrientation(orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    TrackedScreen(screenName = "Change Pin")
    val context= LocalContext.current
    // The private USER preferences are read later, at submit time, for the oauth_token that
    // authorizes the verification call.
    val sharedPreferences=context.getSharedPreferences("USER", Context.MODE_PRIVATE)
    // Status starts as unavailable until the observer emits. A PIN completed before the first
    // emission therefore gets the no-internet toast instead of a request.
    val status by NetworkConnectionManager(context).observer().collectAsState(
        initial = ConnectionManager.Status.unavailable
    )
    // Holds the digits typed so far. On a successful check this same value is copied into
    // sharedViewModel as the current PIN.
    var currentPinValue by remember { mutableStateOf("") }

    var loading by remember {
        mutableStateOf(false)
    }

    val forgotPasswordViewModel: ForgotPasswordViewModelClass = hiltViewModel()

    // Stays null until the first verification response arrives, which is why the effect below
    // checks it for null first.
    val verifyProfileStatus by forgotPasswordViewModel.verifyProfilePin.collectAsState()
    var hitApi by remember {
        mutableStateOf(false)
    }
    // Controls both the red error text and the top padding of the PIN row, so the layout shifts
    // when it changes.
    var isError by remember {
        mutableStateOf(false)
    }
    // Reacts to the result of the current PIN verification
    LaunchedEffect(verifyProfileStatus) {
        // Skips the initial null state. Any non-null response ends loading, whatever its code.
        if (verifyProfileStatus!=null){
            loading=false
            if (verifyProfileStatus!!.responseCode==200){
                // Navigation only happens when fromScreenFlag equals FOR_NEXT, the same string the
                // input handler passes to fromScreen just before it calls the API.
                if (sharedViewModel.fromScreenFlag=="FOR_NEXT"){
                    // The flag and the PIN are stored before navigating, so the set-PIN screen can
                    // read both from the shared view model.
                    sharedViewModel.fromScreen("CHANGE_PIN")
                    sharedViewModel.currentPin(currentPinValue)
                    navController.navigate(NavScreens.SET_PIN_SCREEN.route)
                }
            }
            else if(verifyProfileStatus!!.responseCode==400){
                isError=true
                // Reports the failed check to the shared view model, which OtpTextField also
                // receives.
                sharedViewModel.checkOtpValueStatus(false)
            }
        }
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Gray),
        contentAlignment = Alignment.TopStart) {
        // The toolbar back button pops the back stack, just as the system back handler does below.
        Scaffold(topBar ={
            CenterAlignedTopAppBar(
                title = {},
                navigationIcon = {IconButton(onClick =
                { navController.popBackStack()}) { Icon(Icons.Default.ArrowBack, null) } }
            )
        } ){
            Column (modifier=Modifier
                .fillMaxSize()
                .wrapContentHeight()
                .align(Alignment.Center),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment =Alignment.Start){
                Text(text = stringResource(id = R.string.enter_current_pin),
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight()
                        .padding(
                            start = dimensionResource(id = R.dimen.sixteen_dp),
                            end = dimensionResource(id = R.dimen.sixteen_dp)
                        )
                        .align(Alignment.CenterHorizontally),
                    color = colorResource(id = R.color.text_color),
                    fontSize = 14.sp,
                    fontFamily = customFontFamily,
                    fontWeight = FontWeight.SemiBold)

                // Shown only after a 400 response. It is hidden again by any edit that leaves
                // fewer than four digits.
                if (isError) {
                    Text(
                        text = stringResource(id = R.string.incorrect_current_pin),
                        modifier = Modifier
                            .wrapContentWidth()
                            .wrapContentHeight()
                            .padding(
                                start = dimensionResource(id = R.dimen.sixteen_dp),
                                top = dimensionResource(id = R.dimen.forty_two_dp),
                                end = dimensionResource(id = R.dimen.sixteen_dp)
                            )
                            .align(Alignment.CenterHorizontally),
                        color = Color.Red,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = customFontFamily
                    )
                }

                // The top padding uses the sixteen_dp resource while the error text is visible and
                // seventy_six_dp otherwise.
                Row (modifier = Modifier
                    .padding(
                        top = if (isError)
                            dimensionResource(id = R.dimen.sixteen_dp)
                        else
                            dimensionResource(id = R.dimen.seventy_six_dp)
                    )
                    .fillMaxWidth()
                    .height(dimensionResource(id = R.dimen.fifty_dp))
                    .wrapContentWidth()
                    .align(Alignment.CenterHorizontally),
                    horizontalArrangement =Arrangement.Start,
                    verticalAlignment = Alignment.Top){
                    // Four cells are used, which matches the length of four that the input handler
                    // checks. The trailing positional arguments pass an empty lambda, isError
                    // false and an empty string.
                    OtpTextField(
                        modifier = Modifier
                            .height(dimensionResource(id = R.dimen.hundred_twenty_dp)),
                        otpText = currentPinValue,
                        otpCount = 4,
                        onOtpTextChange = { value, otpInputFilled ->
                            currentPinValue = value
                            if (currentPinValue.length==4) {
                                // Reached only once exactly four digits are entered, so each
                                // completed PIN triggers one submission attempt.
                                if (currentPinValue!!.isNotEmpty() && currentPinValue.length == 4) {
                                    // When offline, only a toast is shown. The four digits stay in
                                    // the field and no request is sent.
                                    if (status == ConnectionManager.Status.avaiable) {
                                        loading = true
                                        // Must be set before the request starts, because the
                                        // result effect reads this flag to decide whether to
                                        // navigate.
                                        sharedViewModel.fromScreen("FOR_NEXT")
                                        hitApi = true
                                        // If no token is stored, the call below is skipped and no
                                        // verification request is made.
                                        val token = sharedPreferences.getString(
                                            "oauth_token",
                                            null
                                        )
                                        if (token != null)
                                            // The non-null assertion on profileId throws if it has
                                            // not been set on the shared view model before this
                                            // point.
                                            forgotPasswordViewModel.verifyProfilePin(
                                                token,
                                                sharedViewModel.profileId!!,
                                                currentPinValue
                                            )
                                    } else Toast.makeText(
                                        context,
                                        R.string.no_internet,
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                           else{
                                // Any edit that leaves fewer than four digits clears the error and
                                // reports a true status to the shared view model.
                                isError=false
                                sharedViewModel.checkOtpValueStatus(true)
                            }
                        },
                        sharedViewModel = sharedViewModel,
                        {

                        },
                        isError = false,
                        ""
                    )
                }
            }
        }
        // System back pops the back stack, matching the toolbar arrow.
        BackHandler {
            navController.popBackStack()
        }

    }
}

/**
 * A title composable that renders "Reset PIN" at 18sp, SemiBold, in the app's text colour and
 * custom font.
 */
internal val changePinResetTitle: @Composable () -> Unit = {
    Text(text = "Reset PIN", color = colorResource(R.color.text_color), fontSize = 18.sp, fontWeight = FontWeight.SemiBold, fontFamily = customFontFamily)
}

/**
 * A back-arrow composable that uses the rounded iOS-style arrow, tinted with the text colour and
 * labelled "Back" for accessibility.
 */
internal val changePinBackIcon: @Composable () -> Unit = {
    Icon(imageVector = Icons.Rounded.ArrowBackIosNew, contentDescription = "Back", tint = colorResource(R.color.text_color))
}
