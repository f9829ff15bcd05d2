/*
 * Shows the account screen: a banner with the user's email or phone number, which starts a
 * username change by OTP, and rows that open the change-password, personal-info and delete-account
 * screens. Once connectivity reports available, it fetches plans and account details with the
 * saved OAuth token. Results come back through the view models' flows and are handled in plain
 * `if` blocks after the Scaffold on each recomposition. Remembered flags (`isPlanLoading`,
 * `isOtpRequestSent`, `btnEnable`) make sure each plan or OTP answer is acted on once and then
 * reset, so the next request can be handled.
 */
package com.lorrilix.mobileapp.Screen.More

import android.content.Context
import android.content.pm.ActivityInfo
import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.lorrilix.mobileapp.NestedGraph.NavScreens
import com.lorrilix.mobileapp.Network.ConnectionManager
import com.lorrilix.mobileapp.Network.NetworkConnectionManager
import com.lorrilix.mobileapp.Utils.LockScreenOrientation
import com.lorrilix.mobileapp.Utils.SharedPreferencesManager
import com.lorrilix.mobileapp.Utils.TrackedScreen
import com.lorrilix.mobileapp.ViewModel.LoginViewModel
import com.lorrilix.mobileapp.ViewModel.MyAccountViewModel
import com.lorrilix.mobileapp.ViewModel.PlanViewModel
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

@Composable
fun MyAccount(navController: NavController, sharedViewModel: SharedViewModel) {

    // Locks this screen to portrait while it is shown.
    LockScreenOrientation(orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    TrackedScreen("My Account")
    val localContext = LocalContext.current

    val userSharedPreferences = localContext.getSharedPreferences("USER", Context.MODE_PRIVATE)


    /****************** Check Internet Connectivity ******************/
    val networkConnectionManager = NetworkConnectionManager(localContext)

    // The status starts as `unavailable` until the observer emits. That value matches neither
    // branch below, so the first composition neither fetches nor redirects.
    val status by networkConnectionManager.observer().collectAsState(
        initial = ConnectionManager.Status.unavailable
    )
    /****************** Check Internet Connectivity ******************/


    val myAccountViewModel = hiltViewModel<MyAccountViewModel>()
    // This login view model is used here only to request the OTP for a username change. Its
    // `loginOtp` flow carries the answer.
    val loginUsernameViewModel = hiltViewModel<LoginViewModel>()

    // Both values are null until their view model publishes a response, and each handling block
    // below checks for null first.
    val otpDetail = loginUsernameViewModel.loginOtp.collectAsState(initial = null).value
    val myAccountDetail = myAccountViewModel.myAccount.collectAsState(initial = null).value


    // `username` and `usernameLabel` stay empty until the account response with code 200 fills
    // them, so the banner is blank before that.
    var username by remember { mutableStateOf("") }
    var usernameLabel by remember { mutableStateOf("") }
    // When `btnEnable` is true, the banner's click is disabled (`enabled = !btnEnable`). It is set
    // on tap and cleared only after the OTP answer is handled.
    var btnEnable by remember { mutableStateOf(false) }
    // Marks that this screen asked for an OTP, so the OTP block below acts only after a tap here.
    var isOtpRequestSent by remember { mutableStateOf(false) }

    // Get the screen height
    val configuration = LocalConfiguration.current
    val screenHeight = configuration.screenHeightDp.dp


    val planDetail = hiltViewModel<PlanViewModel>()
    val getPlanDetail = planDetail.planData.collectAsState(initial = null).value

    // Set after both fetches are launched. The plan block at the end processes a result only while
    // this is true and then clears it, which makes the handling one-shot per fetch.
    var isPlanLoading by remember { mutableStateOf(false) }

    var planAvail by remember {
        mutableStateOf(false)
    }

    // The effect key is the constant `true`, so the fetch runs once each time this branch enters
    // composition. If status drops out of `avaiable` and comes back, the effect restarts and both
    // calls run again.
    if (status == ConnectionManager.Status.avaiable) {

        /**************************************************** APIS CALL SECTION **************************************************/
        LaunchedEffect(true) {
            // `!!` makes a saved `oauth_token` a precondition: if `getSavedString` returns its
            // null default, this throws inside the effect.
            planDetail.getPlans(
                SharedPreferencesManager.getSavedString(
                    "oauth_token",
                    null
                )!!
            )
            myAccountViewModel.getMyAccount(
                SharedPreferencesManager.getSavedString(
                    "oauth_token",
                    null
                )!!
            )
            // Set only after both requests are issued, so a plan result already held before the
            // fetch is processed together with this load.
            isPlanLoading = true
        }
        /**************************************************** APIS CALL SECTION **************************************************/

    } else if (status == ConnectionManager.Status.lost) {
        // Keyed by `Unit`, so the redirect to the internet screen fires once while the status
        // stays `lost`.
        LaunchedEffect(Unit) {
            navController.navigate(NavScreens.INTERNET_SCREEN.route)
        }
    }



    // The top bar's navigation button pops the back stack to leave this screen.
    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(title = {}, navigationIcon = {
                IconButton(
                    onClick = { navController.popBackStack() }
                ) {
                }
            }, colors = TopAppBarDefaults.topAppBarColors(
                containerColor = colorResource(R.color.bg_color),
                titleContentColor = colorResource(
                    R.color.bg_color
                )
            )
            )

        }
    ) { innerPadding ->


        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = innerPadding.calculateTopPadding())
                .verticalScroll(rememberScrollState())
                .background(
                    color = colorResource(
                        id = R.color.bg_color
                    )
                ),
        ) {
            // The banner shows the current username centred and, at the bottom, a label naming
            // what a tap changes.
            Box(
                modifier = Modifier
                    .align(alignment = Alignment.CenterHorizontally)
                    .fillMaxWidth()
                    .height(dimensionResource(id = R.dimen.eighty_dp))
                    .background(
                        color = colorResource(
                            id =
                            R.color.banner_button_color
                        )
                    )
                    // A tap asks for an OTP to the current username; its answer (handled below)
                    // opens identity confirmation for the change.
                    .clickable(enabled = !btnEnable) {
                        // Both flags are set before the request, so a second tap is ignored until
                        // the OTP block resets them.
                        btnEnable = true
                        isOtpRequestSent = true
                        if (username.contains("@")) loginUsernameViewModel.getLoginOtpEmail(username, "change_username")
                        else loginUsernameViewModel.getLoginOtp(myAccountDetail?.result?.country_dial_code.toString(), myAccountDetail?.result?.mobile.toString(), "change_username")
                    },
            ) {
                Text(
                    text = username,
                    color = colorResource(R.color.login_text_enabled),
                    fontSize = 16.sp,
                    modifier = Modifier
                        .align(alignment = Alignment.Center)
                        .wrapContentSize()
                )
                // The label comes from string resources picked in the account block: the
                // change-email text or the change-mobile-number text.
                Text(
                    text = usernameLabel,
                    color = colorResource(R.color.login_text_enabled),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                    modifier = Modifier
                        .align(alignment = Alignment.BottomCenter)
                        .padding(bottom = dimensionResource(id = R.dimen.six_dp))
                )
            }

            /*********************************************************** CHANGE/EDIT ACCOUNT PASSWORD ***************************************************************/
            Row(modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 0.dp, vertical = 0.dp)
                .clickable {
                    // Opens the password change screen. Nothing on this screen needs to finish
                    // first.
                    navController.navigate(NavScreens.ChangeAccountPasswordScreen.route)
                }) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_account_password),
                    contentDescription = "phone",
                    tint = colorResource(R.color.text_color),
                    modifier = Modifier
                        .align(alignment = Alignment.CenterVertically)
                        .padding(
                            start = dimensionResource(id = R.dimen.sixteen_dp),
                            top = dimensionResource(id = R.dimen.sixteen_dp),
                            end = dimensionResource
                                (id = R.dimen.six_dp),
                            bottom = dimensionResource(
                                id =
                                R.dimen.sixteen_dp
                            )
                        ),
                )
                Text(
                    text = "Change Password",
                    modifier = Modifier.align(alignment = Alignment.CenterVertically),
                    style = TextStyle(
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = customFontFamily,
                    ),
                )

            }
            /*********************************************************** CHANGE/EDIT ACCOUNT PASSWORD ***************************************************************/

            /*********************************************************** PERSONAL INFO ***************************************************************/
            Row(modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 0.dp, vertical = 0.dp)
                .clickable {
                    // Opens personal info directly, with no request made here.
                    navController.navigate(NavScreens.PERSONAL_INFO.route)

                }) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_account_personal_info),
                    contentDescription = "phone",
                    tint = colorResource(R.color.text_color),
                    modifier = Modifier
                        .align(alignment = Alignment.CenterVertically)
                        .padding(
                            start = dimensionResource(id = R.dimen.sixteen_dp),
                            top = dimensionResource(id = R.dimen.sixteen_dp),
                            end = dimensionResource
                                (id = R.dimen.six_dp),
                            bottom = dimensionResource(
                                id =
                                R.dimen.sixteen_dp
                            )
                        ),
                )
                Text(
                    text = "Personal Info",
                    modifier = Modifier.align(alignment = Alignment.CenterVertically),
                    style = TextStyle(
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = customFontFamily,
                    ),
                )
            }
            /*********************************************************** PERSONAL INFO ***************************************************************/


            /*********************************************************** DELETE ACCOUNT ***************************************************************/
            /*Delete Account*/
            Row(modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 0.dp, vertical = 0.dp)
                .clickable {
                    // Only navigates to the delete-account screen, which handles the deletion
                    // flow.
                    navController.navigate(NavScreens.DELETE_ACCOUNT.route)

                }) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_account_delete),
                    contentDescription = "phone",
                    tint = colorResource(R.color.text_color),
                    modifier = Modifier
                        .align(alignment = Alignment.CenterVertically)
                        .padding(
                            start = dimensionResource(id = R.dimen.sixteen_dp),
                            top = dimensionResource(id = R.dimen.sixteen_dp),
                            end = dimensionResource
                                (id = R.dimen.six_dp),
                            bottom = dimensionResource(
                                id =
                                R.dimen.sixteen_dp
                            )
                        ),
                )
                Text(
                    text = "Delete My Account",
                    modifier = Modifier.align(alignment = Alignment.CenterVertically),
                    style = TextStyle(
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = customFontFamily,
                    ),
                )

            }
            /*********************************************************** DELETE ACCOUNT ***************************************************************/
        }

    }



    // Runs only when a plan result exists and a fetch from this screen is pending. Because
    // `isPlanLoading` is cleared at the end, later recompositions skip the block.
    if (getPlanDetail != null && isPlanLoading) {
        Log.e("AccountScreen", "MyAccount: $getPlanDetail")
        when (getPlanDetail?.responseCode) {
            200 -> {
                // `planAvail` is true only for a 200 whose `result` is non-null and non-empty. For
                // example, an empty list gives false.
                planAvail = !(getPlanDetail?.result.isNullOrEmpty())
            }

            else -> {
                // Any other code is only logged, and `planAvail` keeps its previous value.
                Log.e("AccountScreen", "MyAccount: ${getPlanDetail?.message}")
            }
        }
        isPlanLoading = false
    }






    // The answer is handled once per tap: both flags are cleared at the end, which also re-enables
    // the banner.
    if (isOtpRequestSent && otpDetail != null) {
        when (otpDetail?.responseCode) {
            200 -> {
                // The route carries the literal purpose `change_username`, the same one sent with
                // the OTP request.
                navController.navigate("confirm_your_identity_screen/change_username")
            }

            500 -> {
                // A 500 sends the user to the server-error screen instead of showing a message.
                navController.navigate(NavScreens.SERVER_ERROR.route)
            }

            else -> {
                // For any other code, the server's message is shown. If the message is null,
                // `toString()` shows the text "null".
                Toast.makeText(localContext, otpDetail?.message.toString(), Toast.LENGTH_SHORT)
                    .show()
            }
        }
        isOtpRequestSent = false
        btnEnable = false
    }

    // This block has no one-shot flag like the plan and OTP blocks. It runs again on every
    // recomposition while myAccount holds a value; the error navigation and toast run once per value.
    if (myAccountDetail != null) {
        // `response_code` here is a different field from the `responseCode` used by the plan and
        // OTP results.
        when (myAccountDetail?.response_code) {
            200 -> {

                Log.e("AccountScreen", "MyAccount: ${myAccountDetail?.result}")

                // Email versus mobile is decided by the username saved at login, not by which
                // fields the account response holds. `!!` requires that a username was saved.
                val savedUsername = SharedPreferencesManager.getSavedString(
                    "username",
                    null
                )

                if (savedUsername!!.contains("@")) {
                    username = myAccountDetail?.result?.email.toString()
                    usernameLabel = stringResource(id = R.string.change_email)

                    // Records the user type and the account's email in shared preferences. `!!`
                    // throws if the response has no email.
                    SharedPreferencesManager.saveSavedString("user_type", "email")
                    SharedPreferencesManager.saveSavedString(
                        "email",
                        myAccountDetail?.result?.email!!
                    )
                } else {
                    // The display joins the dial code and mobile with a space, e.g. `"+91"` and
                    // `"9876543210"` give `"+91 9876543210"`. A null part appears as "null".
                    username =
                        "${myAccountDetail?.result?.country_dial_code} ${myAccountDetail?.result?.mobile}"
                    usernameLabel = stringResource(id = R.string.change_mobile_number)

                    // Records the user type and the mobile number without its dial code. `!!`
                    // throws if the response has no mobile.
                    SharedPreferencesManager.saveSavedString("user_type", "mobile")
                    SharedPreferencesManager.saveSavedString(
                        "mobile",
                        myAccountDetail?.result?.mobile!!
                    )
                }


            }

            500 -> {
                // Keying the effect by the response object means a new, different response
                // restarts it, so a later 500 navigates again.
                LaunchedEffect(myAccountDetail) {
                    navController.navigate(NavScreens.SERVER_ERROR.route)
                }
            }

            else -> {
                // Shows the server's message once per distinct response value. The toast uses the
                // activity context captured at the top.
                LaunchedEffect(myAccountDetail) {
                    Toast.makeText(localContext, myAccountDetail?.message.toString(), Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }

    }
}
