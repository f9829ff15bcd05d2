/*
 * Renders a screen where the user types a promo or activation code and submits it for redemption.
 * Either the keyboard's Done action or the Apply button, while the network status is available,
 * reads the saved OAuth token and calls MyAccountViewModel.redeemCode, then sets loading to true.
 * The view model's redeemCouponData is collected as state. Once loading is true and that data is
 * non-null, the end of the composable branches on the response code. A 200 navigates to the
 * success route; any other code shows the server message under the field. A lost connection sends
 * the user to the internet screen instead of submitting.
 */
package com.lorrilix.mobileapp.Screen.More

import android.content.Context
import android.content.pm.ActivityInfo
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.lorrilix.mobileapp.Component.GradientButton
import com.lorrilix.mobileapp.Component.ShowGif
import com.lorrilix.mobileapp.Network.ConnectionManager
import com.lorrilix.mobileapp.Network.NetworkConnectionManager
import com.lorrilix.mobileapp.NestedGraph.NavScreens
import com.lorrilix.mobileapp.Utils.LockScreenOrientation
import com.lorrilix.mobileapp.Utils.SharedPreferencesManager
import com.lorrilix.mobileapp.Utils.TrackedScreen
import com.lorrilix.mobileapp.ViewModel.MyAccountViewModel
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

/**
 * Composable entry for the redeem screen; all UI state lives in remember blocks here, so it
 * survives recomposition but resets whenever the screen leaves and re-enters composition.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RedeemCodeScreen(navController: NavController, sharedViewModel: SharedViewModel,) {
    // Keeps this screen in portrait while it is shown.
    LockScreenOrientation(orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)

    // Reports this screen under the fixed name "Redeem Code".
    TrackedScreen(screenName = "Redeem Code")
    val context: Context = LocalContext.current
    // The redeem request and its result both go through this one view model instance, so the
    // collected state below reflects calls made from this screen's handlers.
    val viewMoedel = hiltViewModel<MyAccountViewModel>()

    // Each new value emitted by redeemCouponData recomposes this function, which re-runs the
    // response handling block at the bottom.
    val redeem_couponData = viewMoedel.redeemCouponData.collectAsState()

    // True hides the error text. It is set false when a non-200 response arrives and set back to
    // true on every edit of the field.
    var isValid by remember { mutableStateOf(true) }
    // True from the moment a request is submitted until a response is handled. It shows the
    // spinner and gates the response handling block.
    var loading by remember { mutableStateOf(false) }
    var redeemCode by remember { mutableStateOf("") }
    // Starts with the generic invalid-code message, read once from resources. After a non-200
    // response it holds the server's message instead.
    var message_res by remember { mutableStateOf(context.getString(R.string.please_enter_a_valid_promo_activation_code)) }

    // Loads the raw Lottie animation for the header; composition.value stays null until loading
    // finishes.
    val composition = rememberLottieComposition(
        spec = LottieCompositionSpec.RawRes(R.raw.redeem_code)
    )

    val networkStatus = NetworkConnectionManager(context= context)

    // The status starts as unavailable until the observer emits. Both submit handlers act only on
    // avaiable or lost, so any other status, including this initial one, makes a tap do nothing.
    val connection by networkStatus.observer().collectAsState(
        initial = ConnectionManager.Status.unavailable
    )
    Scaffold(
        topBar = {

            CenterAlignedTopAppBar(

                {
                    // Title text; its size comes from a dimension resource whose numeric value is
                    // reused as sp.
                    Text(
                        text = stringResource(R.string.more),
                        fontSize = dimensionResource(R.dimen.eighteen_sp).value.sp,
                        style = TextStyle(
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = customFontFamily,
                            color = colorResource(R.color.text_color)
                        )
                    )
                }, navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() })
                    {
                        // Back arrow; the click handler above pops the navigation back stack.
                        Icon(
                            imageVector = Icons.Default.KeyboardArrowLeft,
                            contentDescription = "Back Button",
                            tint = colorResource(R.color.text_color)
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = colorResource(R.color.bg_color),
                    titleContentColor = colorResource(R.color.bg_color)
                )

            )
        }
    ) { padding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.bg_color)),
            contentAlignment = Alignment.TopStart
        ) {

            // Centered column holding the animation, headings, input field and the optional error
            // line.
            Column(
                modifier =
                Modifier
                    .align(Alignment.Center)
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .background(colorResource(R.color.bg_color)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                ShowGif(
                    composition = composition.value,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(150.dp)
                        .align(Alignment.CenterHorizontally),
                    true
                )
                Text(
                    text = stringResource(R.string.promo_code_activation_code),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = customFontFamily,
                    color= colorResource(R.color.text_color),
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(
                            start = dimensionResource(R.dimen.sixteen_dp),
                            end = dimensionResource(R.dimen.sixteen_dp),
                            top = dimensionResource(R.dimen.thirty_two_dp)
                        )
                )
                Text(
                    text = stringResource(R.string.enter_the_reddem_code),
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(
                            start = dimensionResource(R.dimen.sixteen_dp),
                            top = dimensionResource(R.dimen.forty_two_dp),
                            end = dimensionResource(R.dimen.sixteen_dp)
                        ),
                    color= colorResource(R.color.text_color),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = customFontFamily
                )
                // Single-line, centered input whose text is kept in redeemCode.
                TextField(
                    value = redeemCode,
                    colors = TextFieldDefaults.textFieldColors(
                        containerColor = colorResource(R.color.login_text_disabled),
                        cursorColor = colorResource(R.color.black),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent
                    ),
                    onValueChange = {
                        isValid = true
                        redeemCode= it
                    },
                    singleLine = true,
                    shape = RectangleShape,
                    textStyle = TextStyle(
                        fontSize = 15.sp,
                        fontFamily = customFontFamily,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center,
                        color = Color.Black
                    ),
                    placeholder = {
                        Text(
                            text = stringResource(R.string.enter_the_reddem_code),
                            modifier = Modifier.fillMaxWidth(),
                            textAlign = TextAlign.Center,
                            fontFamily = customFontFamily
                        )
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally)
                        .padding(dimensionResource(R.dimen.twenty_four_dp)),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = {
                            if (connection == ConnectionManager.Status.avaiable) {
                                // This Done path does not check redeemCode for emptiness, whereas
                                // the Apply button does, so a blank code can be submitted from the
                                // keyboard.
                                loading = true

                                // The token is read at submit time rather than once per
                                // composition, so it reflects the latest saved value.
                                val oauth_toke = SharedPreferencesManager.getSavedString("oauth_token", null)
                                // Without a saved token no request is sent, and loading is left as
                                // set above.
                                if (oauth_toke != null) {
                                    viewMoedel.redeemCode(oauth_toke, redeemCode)
                                }
                            } else if (connection == ConnectionManager.Status.lost) {
                                // A lost connection diverts to the no-internet screen instead of
                                // submitting.
                                navController.navigate(NavScreens.INTERNET_SCREEN.route)
                            }
                        }
                    )
                )

                // The error line appears only after a failed response and disappears once the
                // field is edited.
                if(!isValid)
                {
                    Text(
                        modifier = Modifier
                            .padding(start = dimensionResource(R.dimen.sixteen_dp), top = dimensionResource(R.dimen.six_dp))
                            .align(Alignment.Start),
                        text = message_res,
                        color = colorResource(id = R.color.error_message),
                        style = TextStyle(fontSize = 12.sp),
                    )
                }
            }

            // Picks the Apply button's gradient from the input. For example, an empty code (length
            // 0) uses banner_button_color twice, giving a flat colour. A code such as "AB12" uses
            // the start-to-end gradient.
            val colors = if (redeemCode.length > 0) listOf(
                colorResource(R.color.button_start_color),
                colorResource(R.color.button_end_color)
            ) else listOf(
                colorResource(R.color.banner_button_color),
                colorResource(R.color.banner_button_color)
            )
            // Apply button pinned to the bottom end of the outer Box, outside the centered column.
            GradientButton(
                gradientColors = colors,
                dimensionResource(R.dimen.eight_dp),
                stringResource(R.string.apply),
                RoundedCornerShape(dimensionResource(R.dimen.eight_dp)),
                modifier = Modifier
                    .padding(
                        start = dimensionResource(R.dimen.sixteen_dp),
                        end = dimensionResource(R.dimen.sixteen_dp)
                    )
                    .align(Alignment.BottomEnd),
                onClick = {
                    if (connection == ConnectionManager.Status.avaiable) {
                        // An empty code is ignored here: no loading state and no request.
                        if(redeemCode.length>0){
                            loading = true

                            val oauth_toke = SharedPreferencesManager.getSavedString("oauth_token", null)
                            if (oauth_toke != null) {
                                viewMoedel.redeemCode(oauth_toke, redeemCode)
                            }
                        }
                    } else if (connection == ConnectionManager.Status.lost) {
                        // Same no-internet diversion as the keyboard Done action.
                        navController.navigate(NavScreens.INTERNET_SCREEN.route)
                    }
                },
            )
            // Centered overlay box so the spinner draws on top of the form.
            Box(
                modifier =
                Modifier
                    .align(Alignment.Center),
                contentAlignment = Alignment.TopStart
            ) {
                // The spinner is visible only while loading is true.
                if (loading) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .wrapContentHeight()
                            .wrapContentWidth(),
                        color = colorResource(R.color.primary_color)
                    )
                }
            }
        }
    }

    // Handle the redeem response once a request is in flight
    if (loading && redeem_couponData.value!=null)
    {
        // Branches on the server's response code. The 202 branch and the fallback branch do the
        // same thing.
        when(redeem_couponData.value?.responseCode){
            200-> {

                // Success: moves to the redeem-success route. isValid is not changed on this path.
                navController.navigate(NavScreens.REDEEM_COUPON_CODE_SUCCESS.route)
            }
            202->
            {
                // Shows the error line with the server's message for code 202.
                isValid=false
                message_res = redeem_couponData.value?.message.toString()
            }
            else->
            {
                // Any other code is handled like 202: show the error line with the server's
                // message.
                isValid=false
                message_res = redeem_couponData.value?.message.toString()
            }
        }

        // Resetting loading hides the spinner and closes this block until the next submit sets
        // loading again. Because loading is state, changing it here triggers another recomposition
        // in which the condition is false.
        loading=false
    }
}
