/*
 * Collects a four-digit PIN and routes it according to the flow named by
 * sharedViewModel.fromScreenFlag, which picks both the top bar and what happens once four digits
 * are typed. For the set, reset, change and after-forgot flows, the entered PIN is stored in
 * SharedViewModel and the user moves on to the confirm-PIN screen. For DISABLE_PIN, the PIN is
 * sent straight to SetProfilePinViewModelClass.disableProfilePin. A LaunchedEffect watches that
 * view model's response and either pops back on code 200 or shows the server message. Back
 * navigation, from the top bar or the system, resets the OTP status and may rewrite the flow flag
 * before popping.
 */
package com.lorrilix.mobileapp.Screen.Profile

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.util.Log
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
import androidx.compose.material.icons.outlined.ArrowBackIosNew
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.CircularProgressIndicator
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
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.lorrilix.mobileapp.Component.OtpTextField
import com.lorrilix.mobileapp.Network.ConnectionManager
import com.lorrilix.mobileapp.Network.NetworkConnectionManager
import com.lorrilix.mobileapp.NestedGraph.NavScreens
import com.lorrilix.mobileapp.Utils.LockScreenOrientation
import com.lorrilix.mobileapp.Utils.TrackedScreen
import com.lorrilix.mobileapp.ViewModel.SetProfilePinViewModelClass
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.CustomFontFamily

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SetPinScreen(navController: NavController,sharedViewModel:SharedViewModel) {
    // Portrait is forced for this screen, and TrackedScreen reports it under the fixed name below.
    LockScreenOrientation(orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    TrackedScreen(screenName = "Set Profile Pin")
// The "USER" preferences are opened in private mode and are read only in the DISABLE_PIN branch,
// for the stored "oauth_token".
val context:Context=LocalContext.current
    val  sharedPreferences: SharedPreferences = context.getSharedPreferences(
        "USER",
        Context.MODE_PRIVATE
    )
    // The status starts as unavailable until the observer's first emission, so a PIN completed
    // before then sends no disable request and gives no feedback.
    val connection by NetworkConnectionManager(context).observer().collectAsState(
        initial = ConnectionManager.Status.unavailable)

   // hiltViewModel returns the view model for the current owner, which under Navigation Compose is
   // the back-stack entry, so a fresh visit to this route may get a different instance.
   val spvmc:SetProfilePinViewModelClass=hiltViewModel<SetProfilePinViewModelClass>()
    // Despite its name, this holds the disable-PIN response collected from the StateFlow, not a
    // PIN value; the LaunchedEffect below reacts to it.
    val newPin=spvmc.disableProfilePin.collectAsState()
    // Set to true just before the disable request is sent and back to false when any non-null
    // response arrives.
    var loading by remember { mutableStateOf(false) }


    // Held with remember, so the typed digits survive recomposition but are not saved across
    // process or configuration recreation.
    var otpValue by remember { mutableStateOf("") }
    // This runs in the composable body, so it fires on every recomposition of SetPinScreen, not
    // only on first entry.
    sharedViewModel.checkOtpValueStatus(true)
    Box(modifier = Modifier
        .fillMaxSize()
        .background(Color.Gray),
        contentAlignment = Alignment.TopStart
    )
    {
        // The spinner is the Box's first child, so the Scaffold declared after it is drawn on top
        // of it.
        if (loading) {
            CircularProgressIndicator(
                modifier = Modifier
                    .wrapContentHeight()
                    .wrapContentWidth()
                    .padding(top = 20.dp)
                    .align(Alignment.Center),
                color = colorResource(id = R.color.primary_color)
            )
        }
        // Exactly one of five bars is chosen by exact string match on the flag, and any other
        // value, including "", leaves the screen with no top bar. Each back button calls
        // checkOtpValueStatus(true) before popping, but the bars differ in what they do to the
        // flag.
        Scaffold(topBar = {
            if(sharedViewModel.fromScreenFlag.equals("SET_PIN")){
                // For SET_PIN the back button leaves fromScreenFlag unchanged when popping.
                CenterAlignedTopAppBar(
                    title = {
                        Text(
                            text = "Set PIN",
                            style = TextStyle(
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = CustomFontFamily
                            )
                        )
                    },

                    navigationIcon = {
                        IconButton(onClick = {

                            sharedViewModel.checkOtpValueStatus(true)
                            navController.popBackStack()

                        },
                                ) {
                            Icon(
                                imageVector = Icons.Outlined.ArrowBackIosNew,
                                contentDescription = "backButton"
                            )
                        }
                    }
                )}
            else if(sharedViewModel.fromScreenFlag.equals("SET_PIN_AFTER_FORGOT")){
                // For SET_PIN_AFTER_FORGOT the flag is cleared to "" before popping, so the screen
                // below sees no active flow.
                CenterAlignedTopAppBar(
                    title = {
                        Text(
                            text = "Set PIN",
                            style = TextStyle(
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = CustomFontFamily
                            )
                        )
                    },

                    navigationIcon = {
                        IconButton(onClick = {
                            sharedViewModel.checkOtpValueStatus(true)
                            sharedViewModel.fromScreen("")
                            navController.popBackStack()

                        },) {
                            Icon(
                                imageVector = Icons.Outlined.ArrowBackIosNew,
                                contentDescription = "backButton"
                            )
                        }
                    }
                )}
            else if(sharedViewModel.fromScreenFlag.equals("CHANGE_PIN")){
                // CHANGE_PIN uses a different title, and like the after-forgot flow it clears the
                // flag to "" before popping.
                CenterAlignedTopAppBar(
                    title = {
                        Text(
                            text = "Change Profile PIN",
                            style = TextStyle(
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = CustomFontFamily
                            )
                        )
                    },

                    navigationIcon = {
                        IconButton(onClick = {
                            sharedViewModel.checkOtpValueStatus(true)
                            sharedViewModel.fromScreen("")
                            navController.popBackStack()

                        },) {
                            Icon(
                                imageVector = Icons.Outlined.ArrowBackIosNew,
                                contentDescription = "backButton"
                            )
                        }
                    }
                )}
            else if(sharedViewModel.fromScreenFlag.equals("RESET_PIN")){
                // For RESET_PIN the flag is set to "FOR_BACK" instead of being cleared, leaving
                // that marker for whichever screen is shown after the pop.
                CenterAlignedTopAppBar(
                    title = {
                        Text(
                            text = "Reset Profile PIN",
                            style = TextStyle(
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = CustomFontFamily
                            )
                        )
                    },

                    navigationIcon = {
                        IconButton(onClick = {
                            sharedViewModel.checkOtpValueStatus(true)
                            sharedViewModel.fromScreen("FOR_BACK")
                            navController.popBackStack()

                        },
                           ) {
                            Icon(
                                imageVector = Icons.Outlined.ArrowBackIosNew,
                                contentDescription = "backButton"
                            )
                        }
                    }
                )}
            else if (sharedViewModel.fromScreenFlag.equals("DISABLE_PIN")){
                // For DISABLE_PIN, as with SET_PIN, the flag is kept when going back.
                CenterAlignedTopAppBar(
                    title = {
                        Text(
                            text = "Disable PIN",
                            style = TextStyle(
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = CustomFontFamily
                            )
                        )
                    },

                    navigationIcon = {
                        IconButton(onClick = {
                            sharedViewModel.checkOtpValueStatus(true)
                            navController.popBackStack()

                        },) {
                            Icon(
                                imageVector = Icons.Outlined.ArrowBackIosNew,
                                contentDescription = "backButton"
                            )
                        }
                    }
                )}
        }) {

            // Keyed on the response object, so the effect restarts only when the StateFlow holds a
            // new, unequal value, and a null value is skipped by the let.
            LaunchedEffect(key1 = newPin.value) {
                newPin.value?.let {
                    // A 200 code closes the screen; any other code keeps the user here with a
                    // toast. Because the message is joined onto "", a null message shows as the
                    // text "null".
                    if(newPin.value!!.responseCode == 200){
                        loading = false
                        navController.popBackStack()
                    }else{
                        loading = false
                        Toast.makeText(
                            context,
                            "" + newPin.value?.message,
                            Toast.LENGTH_SHORT
                        ).show()


                    }
                }
            }
            // The column holds the prompt text and the PIN row, stacked from the top.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .wrapContentHeight()
                    .align(Alignment.Center),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Only the disable flow asks for the existing profile PIN, with extra bottom
                // padding; all other flows ask for a new PIN.
                if (sharedViewModel.fromScreenFlag.equals("DISABLE_PIN")) {
                    Text(
                        text = stringResource(id = R.string.enter_profile_pin),
                        modifier = Modifier
                            .wrapContentWidth()
                            .wrapContentHeight()
                            .padding(start = dimensionResource(R.dimen.sixteen_dp))
                            .padding(end = dimensionResource(R.dimen.sixteen_dp))
                            .padding(bottom = dimensionResource(R.dimen.sixty_four_dp))
                            .align(Alignment.CenterHorizontally),
                        color = colorResource(id = R.color.text_color),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = CustomFontFamily

                    )

                } else {
                    Text(
                        text = stringResource(id = R.string.enter_new_pin),
                        modifier = Modifier
                            .wrapContentWidth()
                            .wrapContentHeight()
                            .padding(start = dimensionResource(R.dimen.sixteen_dp))
                            .padding(end = dimensionResource(R.dimen.sixteen_dp))
                            .align(Alignment.CenterHorizontally),
                        color = colorResource(id = R.color.text_color),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = CustomFontFamily

                    )

                }

                // Wraps the four-box PIN field, with a fixed top gap below the prompt.
                Row(
                    Modifier
                        .fillMaxWidth()
                        .padding(top = dimensionResource(R.dimen.seventy_six_dp))
                        .height(dimensionResource(R.dimen.fifty_dp))
                        .wrapContentWidth()
                        .align(alignment = Alignment.CenterHorizontally),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top

                )

                {
                    // otpCount = 4 fixes the PIN length that the callback's length check expects,
                    // and otpValue is fed back as otpText so the field shows the stored digits.
                    OtpTextField(
                        modifier = Modifier.height(dimensionResource(R.dimen.hundred_twenty_dp)),
                        otpText = otpValue,
                        otpCount = 4,
                        onOtpTextChange =
                        {
                                value: String, otpInputFilled: Boolean ->
                            otpValue = value
                            if (otpValue.length == 4) {
                                // At four digits, the branch is chosen by flag. The four "new PIN"
                                // flows write the same flag back with fromScreen, store the digits
                                // with newPin, and navigate to the confirm screen. DISABLE_PIN
                                // calls the network instead, and an unmatched flag does nothing.
                                if (otpValue.length == 4) {
                                    // Example: with flag "RESET_PIN" and input "4821",
                                    // SharedViewModel receives "4821" through newPin and the
                                    // confirm screen opens with the flag still RESET_PIN.
                                    if (sharedViewModel.fromScreenFlag.equals("RESET_PIN")) {
                                        sharedViewModel.fromScreen("RESET_PIN")
                                        sharedViewModel.newPin(otpValue)
                                        navController.navigate(NavScreens.CONFIRM_PIN_SCREEN.route)
                                    } else if (sharedViewModel.fromScreenFlag.equals("DISABLE_PIN")) {
                                        // With no connection, the completed PIN is ignored
                                        // silently; the digits stay in the field and loading is
                                        // not set.
                                        if(connection==ConnectionManager.Status.avaiable) {
                                            loading = true
                                            // If no token is stored, let skips the call, so no
                                            // request is sent and nothing in this screen sets
                                            // loading back to false.
                                            val token: String? =
                                                sharedPreferences.getString("oauth_token", null)
                                            token?.let {
                                                // The profileId!! assertion throws if
                                                // SharedViewModel has no profile selected. The
                                                // result comes back through
                                                // spvmc.disableProfilePin's state, which is handled
                                                // in the LaunchedEffect above.
                                                spvmc.disableProfilePin(
                                                    token,
                                                    sharedViewModel.profileId!!,
                                                    false,
                                                    otpValue
                                                )
                                            }
                                        }

                                    }else if (sharedViewModel.fromScreenFlag.equals("SET_PIN")) {

                                        // Setting the same flag again keeps SET_PIN in place for
                                        // the confirm screen to read.
                                        sharedViewModel.fromScreen("SET_PIN")
                                        sharedViewModel.newPin(otpValue)
                                        navController.navigate(NavScreens.CONFIRM_PIN_SCREEN.route)
                                    }
                                    else if (sharedViewModel.fromScreenFlag.equals("SET_PIN_AFTER_FORGOT")) {
                                        // The after-forgot flow is kept distinct from SET_PIN so
                                        // the confirm screen receives its own flag value.
                                        sharedViewModel.fromScreen("SET_PIN_AFTER_FORGOT")
                                        sharedViewModel.newPin(otpValue)
                                        navController.navigate(NavScreens.CONFIRM_PIN_SCREEN.route)
                                    }
                                    else if (sharedViewModel.fromScreenFlag.equals("CHANGE_PIN")) {
                                        // Besides the new PIN, the change flow writes back the
                                        // already stored currentPin. The !! throws if no current
                                        // PIN was recorded before reaching this screen.
                                        Log.d("TAG", "SetPinScreen: change pin")
                                            sharedViewModel.fromScreen("CHANGE_PIN")
                                            sharedViewModel.newPin(otpValue)
                                            sharedViewModel.currentPin(sharedViewModel.currentPin!!)
                                        navController.navigate(NavScreens.CONFIRM_PIN_SCREEN.route)
                                    }

                                } else {
                                    Toast.makeText(
                                        context,
                                        "Please enter Pin",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }


                        },
                        sharedViewModel = sharedViewModel,
                        onDone = {
                        },
                        false,
                        ""
                    )


                }


            }
        }
    }
    // System back repeats the top-bar handling for DISABLE_PIN, SET_PIN, SET_PIN_AFTER_FORGOT,
    // RESET_PIN and CHANGE_PIN.
    // The handler stays enabled for other flag values, so back presses in those flows are consumed
    // with no action.
    BackHandler {
        // For DISABLE_PIN and SET_PIN the pop happens before the status reset, unlike the top-bar
        // buttons. Both calls run in the same click handler, so the order does not split them
        // across frames.
        if(sharedViewModel.fromScreenFlag.equals("DISABLE_PIN")){
        navController.popBackStack()
         sharedViewModel.checkOtpValueStatus(true)
        }else if(sharedViewModel.fromScreenFlag.equals("SET_PIN")){
            navController.popBackStack()
            sharedViewModel.checkOtpValueStatus(true)
        }else if(sharedViewModel.fromScreenFlag.equals("RESET_PIN")){
            // As with the top bar, RESET_PIN leaves "FOR_BACK" in the flag, while the after-forgot
            // and change flows below clear it to "".
            sharedViewModel.fromScreen("FOR_BACK")
            sharedViewModel.checkOtpValueStatus(true)
            navController.popBackStack()
        }else if(sharedViewModel.fromScreenFlag.equals("SET_PIN_AFTER_FORGOT")){
            sharedViewModel.checkOtpValueStatus(true)
            sharedViewModel.fromScreen("")
            navController.popBackStack()
        }else if(sharedViewModel.fromScreenFlag.equals("CHANGE_PIN")){
            sharedViewModel.fromScreen("")
            sharedViewModel.checkOtpValueStatus(true)
            navController.popBackStack()
        }

    }
    }
