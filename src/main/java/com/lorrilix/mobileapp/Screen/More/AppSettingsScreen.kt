/*
 * Renders a settings screen whose only control is a switch that turns push notifications on or
 * off. The switch starts from the saved "PNS_state" preference. A change is accepted only while
 * the network observer reports the connection as available. An accepted change is stored locally
 * and, when an OAuth token is saved, sent through AppSettingsViewModel. The view model's
 * pushNotification state then drives a LaunchedEffect, which shows a toast or moves to the
 * server-error screen depending on the response code. isNightTheme reads the system night-mode
 * bits from the current configuration.
 */
package com.lorrilix.mobileapp.Screen.More

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.lorrilix.mobileapp.NestedGraph.NavScreens
import com.lorrilix.mobileapp.Network.ConnectionManager
import com.lorrilix.mobileapp.Network.NetworkConnectionManager
import com.lorrilix.mobileapp.Utils.LockScreenOrientation
import com.lorrilix.mobileapp.Utils.SharedPreferencesManager
import com.lorrilix.mobileapp.Utils.TrackedScreen
import com.lorrilix.mobileapp.ViewModel.AppSettingsViewModel
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

/**
 * Builds the screen from the network status, the view model's response state and a locally
 * remembered switch value, and uses navController both for back navigation and for the error
 * screens.
 */
@Composable
fun AppSettings(navController: NavController, sharedViewModel: SharedViewModel) {

    // Locks the screen to portrait and records it under the name "App Settings" each time it is
    // composed.
    LockScreenOrientation(orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    TrackedScreen(screenName = "App Settings")

    val context = LocalContext.current
    // Until the observer's flow emits, status is unavailable, so a switch tap before that first
    // emission changes nothing.
    val connectivityManger = NetworkConnectionManager(context)
    val status by connectivityManger.observer().collectAsState(
        initial = ConnectionManager.Status.unavailable
    )

    // hiltViewModel returns the instance held by the nearest ViewModelStoreOwner, so
    // recompositions reuse the same view model and its pushNotification state.
    val viewModel =
        hiltViewModel<AppSettingsViewModel>()
    // The view model's value is nullable, and the effect below reads it with safe calls; while it
    // is null, no toast or navigation happens.
    val pushNotification =
        viewModel.pushNotification.collectAsState()

    // remember reads the preference only on first composition and keeps the value across
    // recompositions; when nothing has been saved yet, the switch starts on.
    var checked by remember {
        mutableStateOf(
            SharedPreferencesManager.getSavedBoolean(
                "PNS_state",
                true
            )
        )
    }

    // theme is reassigned on every recomposition from isNightTheme, so it is "Dark" whenever the
    // configuration's night bits say yes and "Light" otherwise.
    var theme by remember {
        mutableStateOf("")
    }

    if (isNightTheme()) {
        theme = "Dark"
    } else {
        theme = "Light"
    }

    // The Scaffold's top inset is applied to the column as top padding so the content begins below
    // the app bar.
    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = {
                    Text(text = "")
                },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        // The back arrow pops this screen off the navigation back stack.
                        Icon(
                            painter = painterResource(R.drawable.ic_arrow_back),
                            contentDescription = "BackArrow",
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = colorResource(id = R.color.bg_color),
                    titleContentColor = colorResource(id = R.color.bg_color)
                )
            )
        },
        content = {

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = it.calculateTopPadding())
                    .verticalScroll(rememberScrollState())
                    .background(colorResource(id = R.color.bg_color))
            ) {

                // A full-width header row that holds only the notification icon.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // Sixteen-dp padding on every side, taken from dimension resources.
                    Row(
                        modifier = Modifier
                            .wrapContentWidth()
                            .wrapContentHeight()
                            .padding(
                                top = dimensionResource(id = R.dimen.sixteen_dp),
                                bottom = dimensionResource(id = R.dimen.sixteen_dp),
                                start = dimensionResource(id = R.dimen.sixteen_dp),
                                end = dimensionResource(id = R.dimen.sixteen_dp)
                            ),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_notification),
                            contentDescription = "light_dark_icon",
                            modifier = Modifier.wrapContentSize()
                        )

                    }
                }

                // SpaceBetween places the label at the start and the switch at the end of the row.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Text(
                        text = "Enable Push Notification",
                        modifier = Modifier
                            .wrapContentWidth(),
                        color = colorResource(id = R.color.text_color),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = customFontFamily,
                        style = TextStyle(
                            textAlign = TextAlign.Left
                        )
                    )

                    // The switch is controlled by checked, so its position moves only when the
                    // handler below assigns a new value.
                    Switch(
                        checked = checked,
                        onCheckedChange = {
                            if (status == ConnectionManager.Status.avaiable) {
                                // checked is assigned first so that the value saved and sent on
                                // the next lines is the new position, not the previous one.
                                checked = it
                                SharedPreferencesManager.saveSavedBoolean(
                                    "PNS_state",
                                    checked
                                )
                                // With no saved token, the new position is still kept and saved
                                // locally, but no request goes through the view model.
                                val token = SharedPreferencesManager.getSavedString("oauth_token", null)

                                token?.let {
                                    // The last argument carries the new switch position; the
                                    // response later arrives in pushNotification and is handled by
                                    // the effect below.
                                    viewModel.toggelPushNotification(
                                        token,
                                        true,
                                        "SD",
                                        checked
                                    )
                                }
                            } else if (status == ConnectionManager.Status.lost) {

                                // When the connection is lost, the tap leads to the internet
                                // screen instead of changing the setting.
                                navController.navigate(NavScreens.INTERNET_SCREEN.route)

                            }

                        },
                        modifier = Modifier
                            .padding(end = dimensionResource(id = R.dimen.sixteen_dp)),
                        colors = SwitchDefaults.colors(
                            checkedThumbColor = Color.White,
                            checkedTrackColor = colorResource(id = R.color.primary_color),
                            uncheckedThumbColor = Color.Gray,
                            uncheckedTrackColor = Color.White
                        ),

                        )
                }

            }

        }
    )

    // Report the outcome of the last push-notification toggle
    LaunchedEffect(pushNotification.value) {


        // When pushNotification.value is null, or its code is not listed below, no branch runs and
        // nothing is shown.
        when (pushNotification.value?.responseCode) {
            // For 200, 201 and 400, the message from the response is shown in a short toast.
            200, 201, 400 -> {
                Toast.makeText(
                    context,
                    pushNotification.value?.message.toString(),
                    Toast.LENGTH_SHORT
                )
                    .show()
            }

            // For 500, 501, 503 and 504, navigation goes to the server-error route.
            500, 501, 503, 504 -> {
                navController.navigate(route = NavScreens.SERVER_ERROR.route)
            }
        }


    }

}

/**
 * Masks uiMode with UI_MODE_NIGHT_MASK and compares the result with UI_MODE_NIGHT_YES, so NIGHT_NO
 * or an undefined mode gives false. Reading LocalConfiguration makes callers recompose when the
 * configuration changes.
 */
@Composable
fun isNightTheme() =
    LocalConfiguration.current.uiMode.and(Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES
