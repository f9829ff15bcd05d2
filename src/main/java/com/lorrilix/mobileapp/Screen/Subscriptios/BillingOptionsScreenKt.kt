/*
 * Builds the billing-option screen for the pack and pack group held in SharedViewModel. The screen
 * shows a plan card, a lazily built list of payment options, an optional auto-renew notice and
 * footer links. Remembered MutableState holders connect the parts: BillingOptionsItems receives
 * them and can raise requestGooglePlayPackState to start the Google Play flow.
 * SubscriptionViewModel's purchaseUrlData then leads to either a web page or a toast. System back
 * and the toolbar icon both set one flag, which a LaunchedEffect turns into popBackStack.
 * SharedViewModel's pack and group must be non-null before this composes.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.lorrilix.mobileapp.Component.BillingOptionPlanCard
import com.lorrilix.mobileapp.Component.ClickableTextWithUnderline
import com.lorrilix.mobileapp.Component.DotSeparator
import com.lorrilix.mobileapp.Component.requestGooglePlayPack
import com.lorrilix.mobileapp.Component.WebViewPageScreen
import com.lorrilix.mobileapp.NestedGraph.NavScreens
import com.lorrilix.mobileapp.Network.ConnectionManager
import com.lorrilix.mobileapp.Network.NetworkConnectionManager
import com.lorrilix.mobileapp.Utils.fontDimensionResource
import com.lorrilix.mobileapp.Utils.TrackedScreen
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.mobileapp.ViewModel.SubscriptionViewModel
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

@Composable
fun BillingOptionsScreen(navController: NavController,sharedViewModel:SharedViewModel) {
    TrackedScreen("Billing Option")
    val context = LocalContext.current
    val connectionManager = NetworkConnectionManager(context)
    // Until the observer emits, the status reads as unavailable, so the first frame always assumes
    // no connection.
    val networkStatus by connectionManager
        .observer()
        .collectAsState(initial = ConnectionManager.Status.unavailable)

    val backPressedState = remember {
        mutableStateOf(false)
    }

    // remember keeps the value read at first composition, so later changes to
    // sharedViewModel.isSdk do not reach this state while the screen stays in composition.
    val getIsSdkState = remember {
        mutableStateOf(sharedViewModel.isSdk)
    }

    // The group and the pack are both later unwrapped with !!, so a null in SharedViewModel throws
    // here instead of showing an empty screen.
    val packsGroupState = remember {
        mutableStateOf(sharedViewModel.groupPack)
    }


    val packState = remember {
        mutableStateOf(sharedViewModel.pack)
    }

    // Only requestGooglePlayPack's completion callback resets this to false. In the shown code,
    // the only thing that can set it to true is BillingOptionsItems, which receives this state.
    val requestGooglePlayPackState = remember {
        mutableStateOf(false)
    }

    val subscriptionViewModel: SubscriptionViewModel = hiltViewModel()
    // collectAsState gives a State whose value change restarts the purchase-URL LaunchedEffect
    // below.
    val purchaseUrlValue = subscriptionViewModel.purchaseUrlData.collectAsState()
    val showWebPageValue =  remember { mutableStateOf(false) }

    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = { BillingOptionsScreenLambda1() },
                navigationIcon = { BackPressedIconContent(backPressedState) { BillingOptionsScreenLambda2() }() },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = colorResource(R.color.bg_color), titleContentColor = colorResource(R.color.bg_color))
            )
        },
        content = { innerPadding ->
            Column(modifier = Modifier
                .padding(top = innerPadding.calculateTopPadding())
                .fillMaxSize()
                .navigationBarsPadding()
                .background(colorResource(R.color.bg_color)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The third argument is null, and the click runs whatever function
                // EmptyClickAction() returns.
                BillingOptionPlanCard(groupPack = packsGroupState.value!!, pack = packState.value!!, null) {
                    EmptyClickAction()()
                }
                // The pack's payment mode list is filtered in place before it is listed
                packState.value!!.PAYMENTMODES.let { paymentModes ->
                    paymentModes!!.removeAll {
                        // removeAll drops every entry for which the IsGooglePack() predicate
                        // returns true. This runs on each recomposition; once matching entries are
                        // gone, later passes remove nothing. A null PAYMENTMODES throws through
                        // the !! above.
                        IsGooglePack()(it)
                    }
                }

                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(start = dimensionResource(R.dimen.sixteen_dp), top = dimensionResource(R.dimen.twenty_four_dp), end = dimensionResource(R.dimen.sixteen_dp)),
                    verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.sixteen_dp))
                ) {
                    // BillingOptionsItems returns a function on the list scope, and calling it
                    // with this adds its items to the LazyColumn. It shares the same state
                    // holders, so it can change the pack, the group or the Google Play request
                    // flag seen here.
                    BillingOptionsItems(packState,sharedViewModel,navController,subscriptionViewModel,getIsSdkState,packsGroupState,requestGooglePlayPackState)(this)
                }
                Box(modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Transparent)) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.BottomCenter),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The match is exact and case-sensitive: "y", a blank value or null hides
                        // the notice.
                        if (packState.value!!.PMAUTORENEWFLAG == "Y") {
                            Text(
                                text = stringResource(R.string.subscription_will_be_auto_renewed_if_the_payment_mode_supports_recurring_payment_you_may_cancel_it_any_time),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(
                                        start = dimensionResource(R.dimen.sixteen_dp),
                                        top = dimensionResource(R.dimen.forty_dp),
                                        end = dimensionResource(R.dimen.sixteen_dp)
                                    ),
                                color = colorResource(R.color.text_color),
                                fontSize = fontDimensionResource(R.dimen.twelve_sp),
                                fontWeight = FontWeight.Normal,
                                fontFamily = customFontFamily,
                                textAlign = TextAlign.Center,
                                lineHeight = fontDimensionResource(R.dimen.fourteen_sp)
                            )
                        }
                        // The three links are evenly spaced with dot separators between them. Each
                        // link navigates on top of this screen, so back returns here.
                        Row(
                            modifier = Modifier
                                .padding(vertical = dimensionResource(R.dimen.sixteen_dp))
                                .fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceEvenly,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            val privacyPolicyString = stringResource(R.string.privacy_policy).uppercase()
                            val termsOfUseString = stringResource(R.string.term_of_use).uppercase()
                            val faqString = stringResource(R.string.faq).uppercase()
                            ClickableTextWithUnderline(privacyPolicyString,isStaticColor = false) {
                                navController.navigate(NavScreens.PRIVACY_POLICY_SCREEN.route)
                            }
                            DotSeparator(isStaticColor = false)
                            ClickableTextWithUnderline(termsOfUseString,isStaticColor = false) {
                                navController.navigate(NavScreens.TERMS_OF_USE_SCREEN.route)
                            }
                            DotSeparator(isStaticColor = false)
                            ClickableTextWithUnderline(faqString,isStaticColor = false) {
                                // Unlike the other two links, this one uses a literal route string
                                // rather than a NavScreens entry.
                                navController.navigate("faq")
                            }
                        }
                    }
                }
            }
        }
    )

    // While the flag is true, requestGooglePlayPack stays in composition. The callback clears the
    // flag, which removes it on the next recomposition.
    if (requestGooglePlayPackState.value){
        requestGooglePlayPack(navController,sharedViewModel,packState.value!!) {
            requestGooglePlayPackState.value = false
        }
    }

    // The key is the response object itself, so the effect runs again only when purchaseUrlData
    // emits a value that is not equal to the previous one. A null value or any code other than 200
    // does nothing.
    LaunchedEffect(purchaseUrlValue.value) {
        val tab = purchaseUrlValue.value
        when(tab?.responseCode){
            200 ->{
                // With a 200 response, a non-empty result is the URL to open. For example, a 200
                // with an empty result falls through to a toast, and a null message there throws.
                if (!purchaseUrlValue.value!!.result.isNullOrEmpty()){
                    showWebPageValue.value = true
                }else{
                    val message = purchaseUrlValue.value!!.message!!
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    // This reads result with !!, which is safe only because the flag is set solely when result was
    // non-empty.
    if (showWebPageValue.value) {
        WebViewPageScreen(url = purchaseUrlValue.value!!.result!!)
    }

    // Both BackHandler and the toolbar icon set this flag. Keying the effect on it means the back
    // stack is popped only when the flag turns true, not on every recomposition.
    LaunchedEffect(backPressedState.value) {
        if (backPressedState.value) {
            navController.popBackStack()
        }
    }
    // While this screen is composed, system back is intercepted and routed through the same flag
    // instead of the default back behavior.
    BackHandler {
        backPressedState.value = true
    }
}
