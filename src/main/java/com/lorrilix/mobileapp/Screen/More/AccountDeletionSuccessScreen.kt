/*
 * Shows a confirmation after an account deletion request, with a message naming the account from
 * saved preferences. After a fixed pause, or at once on a back press, it wipes the "USER"
 * preferences, clears account data in the shared view model and navigates to "auth". The timed
 * effect and the back handler run the same three steps in the same order, so both exits leave the
 * same state. The rest is a single column of texts and a tick icon.
 */
package com.lorrilix.mobileapp.Screen.More

import android.content.Context
import android.content.pm.ActivityInfo
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.lorrilix.mobileapp.Utils.LockScreenOrientation
import com.lorrilix.mobileapp.Utils.SharedPreferencesManager
import com.lorrilix.mobileapp.Utils.TrackedScreen
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily
import kotlinx.coroutines.delay

@Composable
fun AccountDeletionSuccessScreen(
    navController: NavController,
    sharedViewModel: SharedViewModel
){
    // Keeps the screen in portrait while it is shown.
    LockScreenOrientation(
        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    TrackedScreen("Delete Account")
    val context = LocalContext.current

    var successMessage by remember {
        mutableStateOf(
            context.getString(R.string.account_deletion_request_taken_successfully_for)  + if(
                    SharedPreferencesManager.getSavedString("username",null)!!.contains("@")){
                SharedPreferencesManager.getSavedString("username",null)
            } else{
                    SharedPreferencesManager.getSavedString("country_code",null) + "-"+  SharedPreferencesManager.getSavedString("username",null)
            }
        )
    }

    // Keyed on Unit, so it starts once per entry into composition and is not restarted on
    // recomposition. If the screen leaves composition before the 2500 ms delay ends, the coroutine
    // is cancelled and none of the steps below run from here.
    LaunchedEffect(key1 = Unit){
        delay(2500)
        val sharedPreferences = context.getSharedPreferences("USER", Context.MODE_PRIVATE)
        // apply() commits the cleared preferences asynchronously, so the navigation below does not
        // wait on disk.
        sharedPreferences.edit().clear().apply()
        sharedViewModel.clearAccountData()
        // popUpTo("main") with inclusive removes "main" and every destination above it, this
        // screen included, so back from "auth" cannot return here.
        navController.navigate("auth") {
            popUpTo("main") {
                inclusive = true
            }
        }
    }

    // Overrides system back so it cannot return to the previous screen. It runs the same logout
    // steps without waiting for the delay. Navigating away disposes this screen, which also
    // cancels the pending timed effect.
    BackHandler {
        val sharedPreferences = context.getSharedPreferences("USER", Context.MODE_PRIVATE)
        sharedPreferences.edit().clear().apply()
        sharedViewModel.clearAccountData()
        navController.navigate("auth") {
            popUpTo("main") {
                inclusive = true
            }
        }
    }

    // The column fills the whole box and draws the background colour behind every child.
    Box(modifier = Modifier.fillMaxSize()) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .fillMaxSize()
                    .background(colorResource(id = R.color.bg_color))
                    .align(Alignment.Center)
            ) {
                // Each child is centred horizontally on its own, since the column itself aligns to
                // the start. The large top padding pushes this message down the screen.
                Text(
                    text = successMessage,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = dimensionResource(id = R.dimen.two_hundred_dp)),
                    style = TextStyle(
                        color = colorResource(id = R.color.text_color),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = customFontFamily,
                        textAlign = TextAlign.Center
                    )
                )
                // Tick icon shown between the message and the notes, tinted with the success
                // colour.
                Icon(
                    painter = painterResource(id = R.drawable.ic_circle_tick),
                    contentDescription = "back",
                    modifier = Modifier
                        .padding(top = dimensionResource(id = R.dimen.thirty_two_dp))
                        .align(Alignment.CenterHorizontally)
                        .wrapContentSize(),
                    tint = colorResource(id = R.color.success_tick)
                )
                // Side padding lets this longer note wrap inside the screen edges.
                Text(
                    text = stringResource(id = R.string.it_may_take_upto_30_days_to_delete_your_account),
                    modifier = Modifier
                        .padding(
                            top = dimensionResource(id = R.dimen.fifty_dp),
                            start = dimensionResource(id = R.dimen.sixteen_dp),
                            end = dimensionResource(id = R.dimen.sixteen_dp)
                        )
                        .align(Alignment.CenterHorizontally),
                    style = TextStyle(
                        color = colorResource(id = R.color.text_color),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = customFontFamily,
                    )
                )
                // Tells the user the logout is coming, which the timed effect above carries out.
                Text(
                    text = stringResource(id = R.string.logging_you_out),
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(
                            top = dimensionResource(id = R.dimen.sixteen_dp)
                        ),
                    style = TextStyle(
                        color = colorResource(id = R.color.text_color),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = customFontFamily,
                    )
                )
                // Smallest text on the screen, padded on both sides like the note above.
                Text(
                    text = stringResource(id = R.string.please_get_in_touch_with_us_if_this_occurred_unintentionally),
                    modifier = Modifier
                        .padding(
                            start = dimensionResource(id = R.dimen.sixteen_dp),
                            end = dimensionResource(id = R.dimen.sixteen_dp),
                            top = dimensionResource(id = R.dimen.sixteen_dp)
                        )
                        .align(Alignment.CenterHorizontally),
                    style = TextStyle(
                        color = colorResource(id = R.color.text_color),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = customFontFamily
                    )
                )
        }
    }
}
