/*
 * Shows the account-deletion warnings, makes the user tick a confirmation box, then asks the
 * server to send a one-time code for deleting the account and moves to the code-entry screen if
 * the request succeeds. The proceed button reads the saved username: a phone number goes to
 * resendOtp with the saved country code, and an email goes to resendOtpForEmail. The button sets
 * the local flags loading and hitApi. On each recomposition, the block at the end of the
 * composable checks otpResendState while hitApi is set. It shows either a toast or the next
 * screen, then clears both flags. Network status decides whether a click sends the request, opens
 * the no-internet screen or does nothing.
 */
package com.lorrilix.mobileapp.Screen.AppMain.MoreTabScreen

import android.content.pm.ActivityInfo
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.lorrilix.mobileapp.Component.circularProgressBar
import com.lorrilix.mobileapp.Component.GradientButton
import com.lorrilix.mobileapp.NestedGraph.NavScreens
import com.lorrilix.mobileapp.Network.ConnectionManager
import com.lorrilix.mobileapp.Network.NetworkConnectionManager
import com.lorrilix.mobileapp.Utils.LockScreenOrientation
import com.lorrilix.mobileapp.Utils.SharedPreferencesManager
import com.lorrilix.mobileapp.Utils.TrackedScreen
import com.lorrilix.mobileapp.ViewModel.MyAccountViewModel
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.mobileapp.ViewModel.UserAuthViewModel
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

/**
 * Builds the whole screen from the shared view model passed in and from view models obtained
 * through Hilt. The layout is a Scaffold with a scrolling column, a spinner overlay drawn over it,
 * and a response check that runs after the UI on each recomposition.
 */
@Composable
fun DeleteMyAccountScreen(navController: NavController, sharedViewModel: SharedViewModel) {
    //Screen tracking
    LockScreenOrientation(orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    // Reports this screen under the fixed name "Delete Account", so any analytics keyed on that
    // name depend on the string staying unchanged.
    TrackedScreen(screenName = "Delete Account")

    // deleteAccount state is collected here, but this screen only acts on the OTP result from
    // userAuthViewModel further down.
    val viewModel: MyAccountViewModel = hiltViewModel()
    val state = viewModel.deleteAccount.collectAsState()
    LockScreenOrientation(orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)

    var context = LocalContext.current
    var networkConnection = NetworkConnectionManager(context).observer()
    // Starts as unavailable until the observer emits. Because the button only handles the avaiable
    // and lost statuses, a tap before the first emission, or while the status is unavailable, does
    // nothing.
    val status by networkConnection.collectAsState(initial = ConnectionManager.Status.unavailable)

    val userAuthViewModel: UserAuthViewModel = hiltViewModel<UserAuthViewModel>()
    // Holds the last OTP request result. It stays null until a response arrives, and the check at
    // the end of this composable tests for null.
    val otpResendState = userAuthViewModel.resendOtp.collectAsState()

    // Confirmation checkbox state. Both the row and the checkbox itself write to it, and the
    // proceed button reads it to decide whether to send the request.
    var checked by remember { mutableStateOf(false) }
    // Set to true when proceed is tapped without the box ticked. After that, the checkmark is
    // drawn red, so it shows red once the user ticks the box after a rejected attempt.
    var clicked by remember { mutableStateOf(false) }

    // Drives the spinner overlay. It becomes true when the request is sent and false only once a
    // response has been handled.
    var loading by remember { mutableStateOf(false) }
    // Arms the response check at the bottom. While it is false, a non-null otpResendState is
    // ignored.
    var hitApi by remember { mutableStateOf(false) }

    // Clearing hitApi on system back means the response check no longer acts on a result for this
    // screen once the user has left it.
    BackHandler {
        navController.popBackStack()
        hitApi = false
    }

    // The top bar's navigation icon pops the back stack like the system back key. Unlike the back
    // key, it does not clear hitApi.
    Scaffold(
        modifier = Modifier,
        topBar = {
            CenterAlignedTopAppBar(
                modifier = Modifier,
                title = {},
                navigationIcon = {
                    IconButton(
                        modifier = Modifier,
                        onClick = { navController.popBackStack() },
                        content = {
                        }
                    )
                },
                actions = {},
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = colorResource(id = R.color.bg_color),
                    titleContentColor = colorResource(id = R.color.bg_color),
                ),
            )
        },
        content = {

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = it.calculateTopPadding())
                    .verticalScroll(rememberScrollState())
                    .background(colorResource(id = R.color.bg_color))
            ){
                // The image and the nine text blocks below are fixed disclaimer content. Changing
                // them does not affect the deletion flow.
                Image(
                    modifier = Modifier
                        .align(alignment = Alignment.CenterHorizontally)
                        .width(120.dp)
                        .height(90.dp),
                    painter = painterResource(id = R.drawable.disclaimer_image),
                    contentDescription = "disclaimer image"
                )

                // The first message is the headline, at 18sp bold.
                val deleteAccountMessage = stringResource(id = R.string.delete_msg_1)
                Text(
                    text = deleteAccountMessage,
                    style = TextStyle(
                        color = colorResource(id = R.color.text_color),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = customFontFamily
                    ),
                    modifier = Modifier
                        .padding(
                            start = dimensionResource(id = R.dimen.sixteen_dp),
                            end = dimensionResource(id = R.dimen.sixteen_dp),
                            bottom = dimensionResource(id = R.dimen.sixteen_dp)
                        )
                )

                // The body texts use login_text_disabled at 14sp, and the bold 16sp text_color
                // blocks act as section headings. Headings get 12dp bottom padding and body text
                // usually gets 16dp.
                val deleteAccountMessage1 = stringResource(id = R.string.delete_msg_2)
                Text(
                    text = deleteAccountMessage1,
                    style = TextStyle(
                        color = colorResource(id = R.color.login_text_disabled),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = customFontFamily
                    ),
                    modifier = Modifier
                        .padding(
                            start = dimensionResource(id = R.dimen.sixteen_dp),
                            end = dimensionResource(id = R.dimen.sixteen_dp),
                            bottom = dimensionResource(id = R.dimen.sixteen_dp)
                        )
                )

                val deleteAccountMessage2 = stringResource(id = R.string.delete_msg_3)
                Text(
                    text = deleteAccountMessage2,
                    style = TextStyle(
                        color = colorResource(id = R.color.text_color),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = customFontFamily
                    ),
                    modifier = Modifier
                        .padding(
                            start = dimensionResource(id = R.dimen.sixteen_dp),
                            end = dimensionResource(id = R.dimen.sixteen_dp),
                            bottom = dimensionResource(id = R.dimen.twelve_dp)
                        )
                )

                // Only this block uses a 6dp bottom gap, which keeps it close to the next
                // paragraph, delete_msg_5.
                val deleteAccountMessage3 = stringResource(id = R.string.delete_msg_4)
                Text(
                    text = deleteAccountMessage3,
                    style = TextStyle(
                        color = colorResource(id = R.color.login_text_disabled),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = customFontFamily
                    ),
                    modifier = Modifier
                        .padding(
                            start = dimensionResource(id = R.dimen.sixteen_dp),
                            end = dimensionResource(id = R.dimen.sixteen_dp),
                            bottom = dimensionResource(id = R.dimen.six_dp)
                        )
                )

                val deleteAccountMessage4 = stringResource(id = R.string.delete_msg_5)
                Text(
                    text = deleteAccountMessage4,
                    style = TextStyle(
                        color = colorResource(id = R.color.login_text_disabled),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = customFontFamily
                    ),
                    modifier = Modifier
                        .padding(
                            start = dimensionResource(id = R.dimen.sixteen_dp),
                            end = dimensionResource(id = R.dimen.sixteen_dp),
                            bottom = dimensionResource(id = R.dimen.sixteen_dp)
                        )
                )

                val deleteAccountMessage5 = stringResource(id = R.string.delete_msg_6)
                Text(
                    text = deleteAccountMessage5,
                    style = TextStyle(
                        color = colorResource(id = R.color.text_color),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = customFontFamily
                    ),
                    modifier = Modifier
                        .padding(
                            start = dimensionResource(id = R.dimen.sixteen_dp),
                            end = dimensionResource(id = R.dimen.sixteen_dp),
                            bottom = dimensionResource(id = R.dimen.twelve_dp)
                        )
                )

                val deleteAccountMessage6 = stringResource(id = R.string.delete_msg_7)
                Text(
                    text = deleteAccountMessage6,
                    style = TextStyle(
                        color = colorResource(id = R.color.login_text_disabled),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = customFontFamily
                    ),
                    modifier = Modifier
                        .padding(
                            start = dimensionResource(id = R.dimen.sixteen_dp),
                            end = dimensionResource(id = R.dimen.sixteen_dp),
                            bottom = dimensionResource(id = R.dimen.sixteen_dp)
                        )
                )

                val deleteAccountMessage7 = stringResource(id = R.string.delete_msg_8)
                Text(
                    text = deleteAccountMessage7,
                    style = TextStyle(
                        color = colorResource(id = R.color.text_color),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = customFontFamily
                    ),
                    modifier = Modifier
                        .padding(
                            start = dimensionResource(id = R.dimen.sixteen_dp),
                            end = dimensionResource(id = R.dimen.sixteen_dp),
                            bottom = dimensionResource(id = R.dimen.twelve_dp)
                        )
                )

                val deleteAccountMessage8 = stringResource(id = R.string.delete_msg_9)
                Text(
                    text = deleteAccountMessage8,
                    style = TextStyle(
                        color = colorResource(id = R.color.login_text_disabled),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = customFontFamily
                    ),
                    modifier = Modifier
                        .padding(
                            start = dimensionResource(id = R.dimen.sixteen_dp),
                            end = dimensionResource(id = R.dimen.sixteen_dp),
                            bottom = dimensionResource(id = R.dimen.sixteen_dp)
                        )
                )

                // Control checkbox..........
                Row(
                    Modifier
                        .selectable(
                            selected = checked,
                            onClick = { checked = !checked }
                        ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // onCheckedChange and the row's selectable onClick both change checked, so a
                    // tap on the box or on the label text toggles the same state.
                    Checkbox(
                        checked = checked,
                        onCheckedChange = { checked = it },
                        colors = CheckboxDefaults.colors(
                            checkedColor = colorResource(id = R.color.white),
                            checkmarkColor = if (clicked) Color.Red
                            else colorResource(
                                id = R.color.black
                            )
                        )
                    )

                    // weight(1f) gives the label the row's remaining width after the checkbox, so
                    // long text wraps there instead of pushing the checkbox off screen.
                    val cbMessage = stringResource(id = R.string.delete_msg_10)
                    Text(
                        text = cbMessage,
                        overflow = TextOverflow.Ellipsis,
                        style = TextStyle(
                            color = colorResource(id = R.color.text_color),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = customFontFamily
                        ),
                        modifier = Modifier
                            .weight(weight = 1f)
                    )
                }

                // Control proceed button......
                val colors = if (checked) {
                    // The button is never disabled. It is only drawn at half alpha while unticked,
                    // so a tap still reaches onClick, where the else branch sets clicked.
                    ButtonDefaults.buttonColors(colorResource(id = R.color.skip_button))
                } else {
                    ButtonDefaults.buttonColors(colorResource(id = R.color.skip_button).copy(alpha = 0.5f))
                }
                // The proceed button and the keep-the-account button below use the same 8dp corner
                // radius.
                val shape = RoundedCornerShape(dimensionResource(id = R.dimen.eight_dp))
                Button(
                    onClick = {
                        if(status== ConnectionManager.Status.avaiable) {
                        // Requires a usable connection first. If the status is lost, the user goes
                        // to the no-internet screen, and for any other status the tap has no
                        // effect.
                        if (checked) {

                            // Passes true to the shared view model before the request is sent, so
                            // other screens that share this view model can read it.
                            sharedViewModel.checkOtpValueStatus(true)
                            // Shows the spinner right away. It stays visible until the response
                            // check at the bottom sees a non-null result.
                            loading = true
                            // The saved username must exist here, because the !! assumes it does.
                            // Its content picks the channel: "a@b" contains "@" and takes the
                            // email branch, while "5551234" takes the phone branch.
                            var phoneNo = SharedPreferencesManager.getSavedString("username", null)
                            if (!phoneNo!!.contains("@")) {
                                // Reads the username again into a shadowing val. The value is the
                                // same one just checked for "@".
                                val phoneNo =
                                    SharedPreferencesManager.getSavedString("username", null)
                                // The phone path also needs a saved country_code, which the !! on
                                // the call below assumes is present.
                                val countryCode =
                                    SharedPreferencesManager.getSavedString("country_code", null)
                                // "delete_account" tells the OTP request its purpose. The email
                                // branch passes the same tag, so both channels ask for the same
                                // kind of code.
                                userAuthViewModel.resendOtp(
                                    phoneNo!!,
                                    "delete_account",
                                    countryCode!!
                                )
                            } else {
                                val email =
                                    SharedPreferencesManager.getSavedString("username", null)
                                // For email users, the whole username is sent as the address, and
                                // no country code is involved.
                                userAuthViewModel.resendOtpForEmail(email!!, "delete_account")
                            }

                            // Set last, after the request has been started, so the check below
                            // only looks at the result once this click has sent a request.
                            hitApi = true

                        } else {
                            // Only records the failed attempt for the checkmark color. No message
                            // is shown and nothing is sent.
                            clicked = true
                        }
                    }else if (status== ConnectionManager.Status.lost){
                            // Goes to the no-internet screen only when the status is exactly lost.
                            // Other non-available statuses fall through silently.
                            navController.navigate(NavScreens.INTERNET_SCREEN.route)
                        }},
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = dimensionResource(id = R.dimen.sixteen_dp),
                            top = dimensionResource(id = R.dimen.twenty_four_dp),
                            end = dimensionResource(id = R.dimen.sixteen_dp)
                        ),
                    shape = shape,
                    colors = colors
                ) {
                    // The label's half alpha matches the button's half-alpha colors, so the whole
                    // button looks inactive while unticked.
                    val proceedToDeleteMessage = stringResource(id = R.string.proceed_to_delete_account)
                    Text(
                        text = proceedToDeleteMessage,
                        color = if (checked) colorResource(id = R.color.white)
                           else colorResource(id = R.color.white).copy(alpha = 0.5f),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = customFontFamily
                    )
                }

                // Start and end colors of the gradient for the keep-the-account button, in that
                // order.
                val btnColors = listOf(
                    colorResource(id = R.color.button_start_color),
                    colorResource(id = R.color.button_end_color)
                )
                val shapeKeepTheAccount =
                    RoundedCornerShape(dimensionResource(id = R.dimen.eight_dp))
                // Keeping the account only pops back. It sends no request and changes none of this
                // screen's flags.
                GradientButton(
                    gradientColors = btnColors,
                    cornerRadius = dimensionResource(id = R.dimen.eight_dp),
                    buttonText = stringResource(id = R.string.keep_the_account),
                    roundedCornerShape = shapeKeepTheAccount,
                    modifier = Modifier
                        .padding(
                            start = dimensionResource(id = R.dimen.sixteen_dp),
                            top = dimensionResource(id = R.dimen.twenty_four_dp),
                            end = dimensionResource(id = R.dimen.sixteen_dp)
                        ),
                    onClick = { navController.popBackStack() }
                )

            }

        }
    )

    // Declared after the Scaffold so it is drawn on top of it. navigationBarsPadding keeps the
    // centered spinner clear of the system navigation bar.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .navigationBarsPadding()
    ) {
        // Visible only while loading is true, which is from the proceed tap until a response is
        // handled.
        circularProgressBar(loading = loading, modifier = Modifier
            .wrapContentSize()
            .align(Alignment.Center))
    }

    // Runs on every recomposition of this screen. Because hitApi is cleared after one non-null
    // result, each armed request is handled only once.
    if(hitApi){

        if (otpResendState.value!=null){

            // Any responseCode other than 200 shows the server message as a toast. A null
            // responseCode also counts as not 200, so it goes down the toast path too.
            if(otpResendState.value?.responseCode != 200) Toast.makeText(context, otpResendState.value!!.message.toString(), Toast.LENGTH_SHORT).show()
            else{
                // Only an exact 200 moves on to the screen where the user enters the deletion
                // code.
                navController.navigate(NavScreens.VERIFY_OTP_TO_DELETE_SCREEN.route)
            }

            // Both flags are reset on success and on failure alike, so the spinner hides and the
            // check disarms until the next proceed tap sets hitApi again.
            loading = false
            hitApi = false

        }
    }
}
