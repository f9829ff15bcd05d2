/*
 * Shows a coupon screen for the selected pack's Razorpay payment mode, where the user can type a
 * code or pick one from a fetched list. Coupons are loaded through CouponViewModel once the
 * network observer reports a connection, keyed on a flag that the lifecycle ON_START event sets.
 * Typing a code and tapping APPLY, or tapping a listed coupon, sends an apply request to the same
 * ViewModel. A separate effect watches the apply result: on 200 it stores the result in
 * SharedViewModel and opens the success route, otherwise it toasts the message. Back navigation,
 * from the app bar or the system, goes through one flag and one effect that pops the back stack.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.lorrilix.mobileapp.Component.CouponCard
import com.lorrilix.mobileapp.Component.ShowGif
import com.lorrilix.mobileapp.Model.Coupon.ApplyCouponRequestModel
import com.lorrilix.mobileapp.Model.Coupon.CouponResult
import com.lorrilix.mobileapp.Model.Subscription.CouponData
import com.lorrilix.mobileapp.NestedGraph.NavScreens
import com.lorrilix.mobileapp.Network.ConnectionManager
import com.lorrilix.mobileapp.Network.NetworkConnectionManager
import com.lorrilix.mobileapp.Utils.ComposableLifecycle
import com.lorrilix.mobileapp.Utils.SharedPreferencesManager
import com.lorrilix.mobileapp.Utils.TrackedScreen
import com.lorrilix.mobileapp.Utils.fontDimensionResource
import com.lorrilix.mobileapp.ViewModel.CouponViewModel
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

/**
 * Requires sharedViewModel.pack, its PAYMENTMODES and a saved "oauth_token" to be present, because
 * each is read with !! and missing values throw during composition or when a request is sent.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ApplyCoupon(navController: NavController, sharedViewModel: SharedViewModel) {
    TrackedScreen("Apply Coupon")
    val context = LocalContext.current
    // The manager is built again on every recomposition. Its flow starts as unavailable, so the
    // coupon request can only start after the observer emits avaiable.
    val networkConnectionManager = NetworkConnectionManager(context)
    val networkStatus =
        networkConnectionManager.observer().collectAsState(initial = ConnectionManager.Status.unavailable)

    // Only ever goes from false to true, and it survives recreation. The fetch effect therefore
    // runs when it first enters composition and once more on that change, but later ON_START
    // events do not refetch.
    var loadData by rememberSaveable { mutableStateOf(false) }
    val viewModel: CouponViewModel = hiltViewModel()
    val couponDataLiveData = viewModel.couponData.collectAsState()
    val applyCouponLiveData = viewModel.applyCouponData.collectAsState()
    var groupPack by remember { mutableStateOf(sharedViewModel.groupPack) }
    var pack by remember { mutableStateOf(sharedViewModel.pack) }
    // Computed once: the first payment mode whose PACKTYPE matches "RAZORPAY" ignoring case, so
    // "razorpay" also matches. If no mode matches, first throws NoSuchElementException.
    var packMode by remember { mutableStateOf(sharedViewModel.pack!!.PAYMENTMODES!!.first { it.PACKTYPE.equals("RAZORPAY", true) }) }
    var appliedCoupon by remember { mutableStateOf<CouponResult?>(null) }
    // Guards navigation so that one successful apply result navigates only once. It is saved, so
    // if the effect sees the same success value again after the screen returns, it does not
    // navigate a second time. Each new request clears it first.
    var applyHandled by rememberSaveable { mutableStateOf(false) }


    ///Compose

    var couponCode by remember { mutableStateOf("") }
    var isBackPressed by remember { mutableStateOf(false) } // State to track back press
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.no_coupon))
    val screenHeight = LocalConfiguration.current.screenHeightDp
    // Width and height both use 25% of the screen height, so the animation is square. For example,
    // a screen 800dp tall gives 200 by 200dp.
    val adjustedHeight = (screenHeight * 0.25f).dp
    val adjustWidth = (screenHeight * 0.25f).dp
    val brush = Brush.linearGradient(
        colors = listOf(
            colorResource(id = R.color.primary_color), // 0% - Start color
            colorResource(id = R.color.black)  // 100% - End color
        ),
        start = Offset(500f, 0f),
        end = Offset(0f, 500f)
    )
    // Prefers PMVSYMBOL and falls back to CURRENCY when the symbol is null or empty. For example,
    // a symbol of "" gives CURRENCY. If both are null, the currency!! passed to each CouponBox
    // throws.
    var currency = if (packMode.PMVSYMBOL.isNullOrEmpty()) packMode.CURRENCY else packMode.PMVSYMBOL
    //Lifecycle
    ComposableLifecycle { _, event ->
        when (event) {
            // Setting the key true triggers the coupon fetch effect below, if the network block is
            // currently composed.
            Lifecycle.Event.ON_START -> {
                loadData = true
            }

            else -> {}
        }
    }

    //Services All
    if (networkStatus.value == ConnectionManager.Status.avaiable) {
        if (packMode != null) {
            // Starts when the network block enters composition and restarts only when loadData
            // changes. If the network drops, this effect leaves composition; when the connection
            // returns, it runs again and refetches.
            LaunchedEffect(key1 = loadData) {
                // Asks for coupons valid for the Razorpay mode's charge code, with a null second
                // field.
                viewModel.getCoupons(
                    SharedPreferencesManager.getSavedString("oauth_token", null)!!,
                    CouponData(packMode!!.PMCHARGECODE!!, null)
                )
            }
        }
    }

    //UI
    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = {
                    Text("Apply Coupon")
                },
                navigationIcon = {
                    IconButton(onClick = { isBackPressed = true }) {
                        Icon(
                            imageVector = Icons.Filled.ArrowBack,
                            contentDescription = null,
                            tint = colorResource(id = R.color.text_color)
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = colorResource(id = R.color.bg_color),
                    titleContentColor = colorResource(id = R.color.text_color)
                ),
            )
        },
    ) { innerpading ->
        // Content of the screen
        Column(
            modifier = Modifier
                .padding(top = innerpading.calculateTopPadding())
                .fillMaxSize()
                .background(color = colorResource(id = R.color.bg_color))
        ) {
            // The suffix APPLY text is the only trigger for a typed code. No keyboard action sends
            // it.
            OutlinedTextField(
                value = couponCode,
                onValueChange = { couponCode = it },
                placeholder = { Text(text = "Enter Coupon Code") },
                suffix = {
                    // Applies the typed code to the selected payment mode
                    Text(
                        text = "APPLY",
                        modifier = Modifier.clickable {
                            // Cleared before the request so that the result of this request can
                            // navigate, even if an earlier success already set the guard.
                            applyHandled = false
                            // The code is sent exactly as typed, without trimming, including an
                            // empty string.
                            viewModel.applyCoupon(
                                SharedPreferencesManager.getSavedString("oauth_token", null)!!,
                                ApplyCouponRequestModel(group_code = packMode.PMCHARGECODE!!, coupon_code = couponCode, "APPLY")
                            )
                        },
                        color = colorResource(id = R.color.text_color),
                        fontFamily = customFontFamily
                    )
                },
                modifier = Modifier
                    .padding(
                        start = dimensionResource(id = R.dimen.sixteen_dp),
                        top = dimensionResource(id = R.dimen.twenty_dp),
                        end = dimensionResource(id = R.dimen.sixteen_dp)
                    )
                    .height(dimensionResource(R.dimen.fifty_dp))
                    .fillMaxWidth(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                colors = TextFieldDefaults.textFieldColors(
                    containerColor = Color.Transparent,
                    disabledIndicatorColor = colorResource(id = R.color.login_text_disabled),
                    unfocusedIndicatorColor = colorResource(id = R.color.login_text_disabled),
                    focusedIndicatorColor = colorResource(id = R.color.login_text_disabled),
                    focusedLabelColor = colorResource(id = R.color.login_text_disabled),
                    unfocusedLabelColor = colorResource(id = R.color.login_text_disabled),
                    focusedTrailingIconColor = colorResource(id = R.color.login_text_disabled),
                    cursorColor = colorResource(id = R.color.text_color),
                ),
                textStyle = TextStyle(
                    color = colorResource(id = R.color.text_color),
                    fontSize = fontDimensionResource(id = R.dimen.fourteen_sp),
                    fontWeight = FontWeight.Normal,
                    fontFamily = customFontFamily,
                    lineHeight = fontDimensionResource(id = R.dimen.sixteen_sp)
                )

            )
            // The list appears only for a 200 response. Before the first response, or on any other
            // code, the else branch shows an empty column instead.
            if (couponDataLiveData.value != null && couponDataLiveData.value!!.responseCode == 200) {
                if (!couponDataLiveData.value!!.couponResult.isNullOrEmpty()) {
                    // Removes nulls in place from the list held by the state before items() reads
                    // it. Running it again on recomposition changes nothing once the nulls are
                    // gone.
                    couponDataLiveData.value!!.couponResult!!.removeAll { it == null }

                    Text(
                        text = stringResource(id = R.string.best_offer_for_you),
                        modifier = Modifier.align(alignment = Alignment.CenterHorizontally)
                            .padding(
                                top = dimensionResource(id = R.dimen.forty_eight_dp),
                                bottom = dimensionResource(id = R.dimen.sixteen_dp),
                            ),
                        color = colorResource(id = R.color.text_color),
                        fontSize = fontDimensionResource(id = R.dimen.sixteen_sp),
                        fontWeight = FontWeight.Bold,
                        fontFamily = customFontFamily,
                    )
                    LazyColumn(
                        verticalArrangement = Arrangement.spacedBy(
                            dimensionResource(id = R.dimen.sixteen_dp)
                        ),
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(horizontal = dimensionResource(id = R.dimen.sixteen_dp))
                    ) {
                        //LazyColumn on Couponlist
                        items(couponDataLiveData.value!!.couponResult!!) { coupon ->
                            CouponBox(coupon,currency!!){couponResult,s ->
                                if(s.equals("CLAIM")){
                                    // Cleared for the same reason as in APPLY. If the tapped
                                    // coupon has a null couponCode, the couponCode!! in the
                                    // request throws, even though its card shows an empty code.
                                    applyHandled = false
                                    // Only the "CLAIM" action sends a request. Like a typed
                                    // code, it is sent with the selected payment mode's
                                    // PMCHARGECODE (a listed coupon carries no group code).
                                    viewModel.applyCoupon(SharedPreferencesManager.getSavedString("oauth_token",null)!!,ApplyCouponRequestModel(group_code = packMode.PMCHARGECODE!!, coupon_code = coupon.couponCode!!,s))
                                }
                            }
                        }
                    }
                } else {
                    // Shown for a 200 response whose coupon list is null or empty.
                    Box(modifier = Modifier.fillMaxSize()) {
                        Column(
                            modifier = Modifier
                                .padding(top = dimensionResource(id = R.dimen.hundred_fifty_dp))
                                .fillMaxWidth()
                        ) {
                            // Plays the no_coupon Lottie animation at the square size computed
                            // above.
                            ShowGif(
                                composition = composition,
                                modifier = Modifier
                                    .height(adjustedHeight)
                                    .width(adjustWidth)
                                    .align(alignment = Alignment.CenterHorizontally),
                                true
                            )
                            Text(
                                text = stringResource(id = R.string.no_coupon_available),
                                modifier = Modifier.align(alignment = Alignment.CenterHorizontally),
                                color = colorResource(id = R.color.text_color),
                                fontSize = fontDimensionResource(id = R.dimen.fourteen_sp),
                                fontWeight = FontWeight.SemiBold,
                                fontFamily = customFontFamily,
                            )
                        }
                    }
                }
            } else {
                // An empty placeholder, so nothing appears below the field until a 200 response
                // arrives.
                LazyColumn(
                    modifier = Modifier
                        .padding(top = dimensionResource(R.dimen.thirty_two_dp))
                        .fillMaxWidth()
                        .wrapContentHeight()
                ) {

                }
            }
        }
    }
    // Runs each time the apply result value changes, and also when the screen recomposes into view
    // with a value already held.
    LaunchedEffect(key1 = applyCouponLiveData.value) {
        if(applyCouponLiveData.value != null){
            // Only a 200 response counts as success. Any other code, including a null result, goes
            // to the toast branch.
            if(applyCouponLiveData.value!!.responseCode == 200){
                if (!applyHandled) {
                    applyHandled = true
                    // The result is stored in the shared ViewModel before navigating, so it is
                    // already set when the success route is opened.
                    sharedViewModel.addAppliedCouponData(applyCouponLiveData.value!!.result)
                    navController.navigate(NavScreens.COUPON_SUCCESS_SCREEN.route)
                }
            }else{
                // This branch has no guard, so the message is shown every time the effect runs
                // with a non-200 value.
                Toast.makeText(context,applyCouponLiveData.value!!.message,Toast.LENGTH_SHORT).show()
            }

        }
    }

    //back Handler
    BackHandler {
        // Routes the system back press through the same flag as the app bar arrow, so both reach
        // the single popBackStack call.
        isBackPressed = true
    }

    // Navigate back when isBackPressed becomes true
    LaunchedEffect(isBackPressed) {
        // The flag is never reset. This effect leaves composition along with the popped screen.
        if (isBackPressed) {
            navController.popBackStack()
        }
    }
}

/**
 * One listed coupon, drawn by CouponCard (which prints the saving as ₹ plus discountAmount); a tap
 * on the card hands the coupon back with the action "CLAIM".
 */
@Composable
fun CouponBox(coupon: CouponResult, currency: String, onClick: (CouponResult, String) -> Unit) {
    // The whole card is one click target and always reports the action "CLAIM".
    Box(modifier = Modifier.clickable { onClick(coupon, "CLAIM") }) {
        // A null discount or code is shown as an empty string, not hidden.
        CouponCard(amount = coupon.discountAmount ?: "", couponCode = coupon.couponCode ?: "")
    }
}
