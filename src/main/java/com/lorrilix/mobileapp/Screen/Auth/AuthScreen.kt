/*
 * Renders the sign-in/registration entry screen, where the user types either an email or a
 * digits-only mobile number. The entry is checked on the screen and then looked up through
 * UserAuthViewModel. Input, dial code and limits are held in remembered Compose state seeded from
 * SharedViewModel. The keyboard Done action and the round button run the same checks and request
 * path, each setting isLoading and isNavigation before the call. When authUserData emits, the
 * handler near the end routes by response_code and then clears both flags. The layout stacks a
 * background image, the form column, and an overlay holding the progress indicator and the legal
 * links.
 */
package com.lorrilix.mobileapp.Screen.Auth

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Build
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.lorrilix.mobileapp.Component.circularProgressBar
import com.lorrilix.mobileapp.Component.IsKeyboardOpen
import com.lorrilix.mobileapp.Component.GradiantRoundButton
import com.lorrilix.mobileapp.Component.ShowGif
import com.lorrilix.mobileapp.NestedGraph.NavScreens
import com.lorrilix.mobileapp.Network.ConnectionManager
import com.lorrilix.mobileapp.Network.NetworkConnectionManager
import com.lorrilix.mobileapp.Utils.AppConstant
import com.lorrilix.mobileapp.Utils.LockScreenOrientation
import com.lorrilix.mobileapp.Utils.SharedPreferencesManager
import com.lorrilix.mobileapp.Utils.TrackedScreen
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.mobileapp.ViewModel.UserAuthViewModel
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

@OptIn(ExperimentalComposeUiApi::class)
@SuppressLint("StateFlowValueCalledInComposition")
@RequiresApi(Build.VERSION_CODES.O)
@Composable
fun AuthScreen(
    navController: NavController,
    sharedViewModel: SharedViewModel
) {
    // Forces portrait for as long as this screen is in composition.
    LockScreenOrientation(orientation = Configuration.ORIENTATION_PORTRAIT)
    TrackedScreen("Auth")
    val context = LocalContext.current
    // A new NetworkConnectionManager is built on every composition. networkStatus stays
    // unavailable until the observer first emits, so a submit before that emission shows the
    // no-internet toast instead of sending a request.
    val connectionManager = NetworkConnectionManager(context)
    val networkStatus by connectionManager.observer().collectAsState(
        initial = ConnectionManager.Status.unavailable
    )

    // True while the input is made only of digits; it is recomputed from textUsr just above the
    // text field on every composition. It switches on the dial-code prefix and selects the mobile
    // rather than the email checks.
    val isCountryVisible = remember {
        mutableStateOf(false)
    }
    // Read only when this remember block first runs. A dial code picked on the country screen is
    // therefore taken up when this screen re-enters composition after navigating back.
    val dialCode = remember {
        mutableStateOf(sharedViewModel.dialCode.value)
    }
    // Seeded from sharedViewModel.username, which the prefix click stores before navigating to the
    // country screen, so the typed text is restored on return.
    val textUsr = remember {
        mutableStateOf(sharedViewModel.username.value)
    }
    // Stored mode under the key "registration_type", null when absent. The two checks below
    // normalise it before it is used in the 202 handling.
    val registrationType = remember {
        mutableStateOf(
            SharedPreferencesManager.getSavedString(
                "registration_type", null
            )
        )
    }
    // Lottie animation loaded from a raw resource; ShowGif plays it only while the keyboard is
    // closed.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.login))

    // authUserData and resendOtp are observed as Compose state. Nothing below acts on them until
    // they are non-null and their gating flag is set.
    val viewModel: UserAuthViewModel = hiltViewModel()
    val authUserData = viewModel.authUserData.collectAsState()
    val resendOtp = viewModel.resendOtp.collectAsState()
    // Gates the response handler. A value already held in authUserData, for example from an
    // earlier request, causes no navigation unless a submit on this screen set this flag first.
    val isNavigation = remember { mutableStateOf(false) }
    // Drives circularProgressBar. It is set on submit and cleared once any auth response has been
    // handled.
    val isLoading = remember { mutableStateOf(false) }

    // Gates the resendOtp handling at the end of the screen. It is cleared as soon as a non-null
    // resendOtp value has been handled.
    val isOtpNavigation = remember { mutableStateOf(false) }

    // Text shown under the field, only while isValid is false.
    val errorMessage = remember { mutableStateOf("") }
    val isKeyboardOpen by IsKeyboardOpen()

    // Also colours the field's indicator and label: the disabled colour when true, the error
    // colour when false.
    val isValid = remember { mutableStateOf(true) }
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current

    // Length bounds for a digits-only entry. Both are unwrapped with !!, so they must be non-null
    // whenever a numeric entry is checked.
    val minLimit = remember { mutableStateOf(sharedViewModel.minNumberLimit) }
    val maxLimit = remember { mutableStateOf(sharedViewModel.maxNumberLimit) }

    val sharedRegistrationType = remember {
        mutableStateOf(sharedViewModel.registrationType.value)
    }
    val configuration = LocalConfiguration.current

    // Screen height in dp from the current configuration; it is read only to size the animation.
    val screenHeight = configuration.screenHeightDp.dp

    // Thirty percent of the screen height. On an 800dp tall screen, for example, the animation box
    // is 240dp high.
    val halfWidth = screenHeight * 0.30f


    var updateRegistrationData by rememberSaveable {
        mutableStateOf(false)
    }



    // Runs on every composition. A stored "both" is replaced with the mode held in
    // SharedViewModel, and the result is pushed back there.
    if (registrationType.value.equals("both", ignoreCase = true)) {
        registrationType.value = sharedRegistrationType.value
        sharedViewModel.addRegistrationType(registrationType.value!!)
    }

    // Runs after the "both" check, so a "both" replaced by an empty shared value still falls back
    // to AppConstant.REGISTRATION_MODE here.
    if (registrationType.value.isNullOrEmpty()) {
        registrationType.value = AppConstant.REGISTRATION_MODE
        sharedViewModel.addRegistrationType(registrationType.value!!)
    }
    // Full-screen background layer, drawn first so the form column and overlay paint over it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(
                color = Color.Transparent,
                shape = RectangleShape
            ), Alignment.TopStart
    ) {
        Image(
            painter = painterResource(R.drawable.login_background),
            contentDescription = "Background_Image",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
    }
    // Form column laid out from the top and drawn over the background image.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.login_logo_auth),
            contentDescription = "login_auth_logo",
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(
                    top = dimensionResource(R.dimen.fifty_dp)
                )
                .height(dimensionResource(R.dimen.fifty_dp))
                .width(dimensionResource(R.dimen.hundred_fifty_dp)),
        )
        // The animation is dropped while the keyboard is open to free vertical space. The title
        // below compensates by raising its top padding from sixteen to forty dp.
        if (!isKeyboardOpen)
            ShowGif(
                composition,
                Modifier
                    .fillMaxWidth()
                    .height(halfWidth),
                true
            )
        Text(
            text = stringResource(R.string.login_register),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = dimensionResource(R.dimen.sixteen_dp),
                    top = if (isKeyboardOpen)
                        dimensionResource(R.dimen.forty_dp)
                    else
                        dimensionResource(R.dimen.sixteen_dp)
                ),
            color = colorResource(R.color.login_text_enabled),
            fontSize = 28.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = customFontFamily
        )


        // A purely numeric input is treated as a mobile number and shows the dial code prefix
        isCountryVisible.value = textUsr.value.matches("[0-9]+".toRegex())
        // Any edit resets isValid to true, so the error text and red indicator disappear as soon
        // as the user changes the input.
        OutlinedTextField(
            value = textUsr.value,
            onValueChange = {
                textUsr.value = it
                isValid.value = true
            },
            modifier = Modifier
                .padding(
                    start = dimensionResource(R.dimen.sixteen_dp),
                    top = dimensionResource(R.dimen.twenty_dp),
                    end = dimensionResource(R.dimen.sixteen_dp)
                )
                .wrapContentHeight()
                .fillMaxWidth(),
            textStyle = TextStyle(
                colorResource(R.color.login_text_enabled),
                fontSize = 14.sp,
                fontWeight = FontWeight.ExtraBold,
                fontFamily = customFontFamily
            ),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = {
                if (textUsr.value.isEmpty() || textUsr.value.contains(" ")) {
                    // Checks run in this order. An empty entry or one containing a space fails
                    // first. A digits-only entry must then fall within minLimit..maxLimit. Any
                    // other entry must contain "@". With limits 8 and 10, for example, "98765"
                    // fails the length check, "abc" fails the email check, and "a@b" passes.
                    val userCheck = context.getString(R.string.please_enter_user)
                    errorMessage.value = userCheck
                    isValid.value = false
                } else if (isCountryVisible.value && (textUsr.value.length < minLimit.value!! || textUsr.value.length > maxLimit.value!!)) {
                    // The message quotes only maxLimit. With maxLimit 10 it reads pt1 + " 10 " +
                    // pt2, even when the entry was too short rather than too long.
                    val phoneNumMessages: String =
                        context.getString(R.string.please_enter_valid_mobile_no_pt1) + " " +
                                maxLimit.value!! +
                                " " + context.getString(R.string.please_enter_valid_mobile_no_pt2)
                    errorMessage.value = phoneNumMessages
                    isValid.value = false
                } else if (!isCountryVisible.value && !textUsr.value.contains("@")) {
                    val emailCheck = context.getString(R.string.please_enter_valid_email)
                    errorMessage.value = emailCheck
                    isValid.value = false
                } else {
                    // A request is sent only while the status is avaiable. Otherwise a toast is
                    // shown and isLoading stays unchanged.
                    if (networkStatus == ConnectionManager.Status.avaiable) {
                        isLoading.value = true
                        isValid.value = true
                        // An "@" selects the email lookup; everything else is sent as a mobile
                        // number together with the dial code. addType records which of the two was
                        // used: false for email, true for mobile. isNavigation is set before the
                        // call so that the response is handled when it arrives.
                        if (textUsr.value.contains("@")) {
                            sharedViewModel.addType(false)
                            sharedViewModel.addUsername(textUsr.value)
                            isNavigation.value = true
                            viewModel.getAuthUserDataEmail(textUsr.value)
                        } else {
                            sharedViewModel.addType(true)
                            sharedViewModel.addUsername(textUsr.value)
                            sharedViewModel.addCountryCode(dialCode.value)
                            isNavigation.value = true
                            viewModel.getAuthUserData(textUsr.value, dialCode.value)
                        }
                    } else {
                        // Offline path: nothing is sent and isNavigation is not set, so no
                        // response handling follows.
                        Toast.makeText(
                            context,
                            context.getString(R.string.please_check_your_internet_connection),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }),
            singleLine = true,
            maxLines = 1,
            label = {
            },
            prefix = {
                if (isCountryVisible.value) {
                    // Prefix showing the dial code followed by a down triangle. Tapping it stores
                    // the current text in SharedViewModel before opening the country screen, so
                    // the entry survives the round trip.
                    Text(
                        text = "${dialCode.value} \u25BC ",
                        modifier = Modifier
                            .clickable {
                                sharedViewModel.addUsername(textUsr.value)
                                navController.navigate(
                                    NavScreens.Country.route
                                )
                            },
                        color = colorResource(R.color.white),
                        style = TextStyle(
                            fontWeight = FontWeight.ExtraBold,
                            fontFamily = customFontFamily
                        )
                    )
                }
            },
            shape = RoundedCornerShape(dimensionResource(R.dimen.eight_dp)),
            colors = TextFieldDefaults.textFieldColors(
                containerColor = Color.Transparent,
                disabledIndicatorColor = if (isValid.value) colorResource(R.color.login_text_disabled) else colorResource(R.color.error_message),
                unfocusedIndicatorColor = if (isValid.value) colorResource(R.color.login_text_disabled) else colorResource(R.color.error_message),
                focusedIndicatorColor = if (isValid.value) colorResource(R.color.login_text_disabled) else colorResource(R.color.error_message),
                focusedLabelColor = if (isValid.value) colorResource(R.color.login_text_disabled) else colorResource(R.color.error_message),
                unfocusedLabelColor = if (isValid.value) colorResource(R.color.login_text_disabled) else colorResource(R.color.error_message),
                focusedTrailingIconColor = if (isValid.value) colorResource(R.color.login_text_disabled) else colorResource(R.color.error_message),
                cursorColor = colorResource(R.color.login_text_enabled)
            )
        )


        // Shows the last validation message under the field until the next edit resets isValid.
        if (!isValid.value) {
            val message = errorMessage.value
            Text(
                text = message,
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(
                        start = dimensionResource(R.dimen.sixteen_dp),
                        top = dimensionResource(R.dimen.six_dp)
                    ),
                color = colorResource(R.color.error_message),
                style = TextStyle(fontSize = 12.sp)
            )
        }
        // Right-aligned row holding the submit button, placed below the field and any error text.
        Row(
            modifier = Modifier
                .align(Alignment.End)
                .padding(
                    top = dimensionResource(R.dimen.thirty_two_dp),
                    end = dimensionResource(R.dimen.sixteen_dp)
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Same checks and request path as the keyboard Done action. Any change to the
            // validation has to be made in both places, as well as in the 202 handling below.
            GradiantRoundButton(
                Brush.horizontalGradient(
                    listOf(
                        colorResource(R.color.button_start_color),
                        colorResource(R.color.button_end_color)
                    )
                )
            ) {
                if (textUsr.value.isEmpty() || textUsr.value.contains(" ")) {
                    val userCheck = context.getString(R.string.please_enter_user)
                    errorMessage.value = userCheck
                    isValid.value = false
                } else if (isCountryVisible.value && (textUsr.value.length < minLimit.value!! || textUsr.value.length > maxLimit.value!!)) {
                    val phoneNumMessages: String =
                        context.getString(R.string.please_enter_valid_mobile_no_pt1) + " " +
                                maxLimit.value!! +
                                " " + context.getString(R.string.please_enter_valid_mobile_no_pt2)
                    errorMessage.value = phoneNumMessages
                    isValid.value = false
                } else if (!isCountryVisible.value && !textUsr.value.contains("@")) {
                    val emailCheck = context.getString(R.string.please_enter_valid_email)
                    errorMessage.value = emailCheck
                    isValid.value = false
                } else {
                    if (networkStatus == ConnectionManager.Status.avaiable) {
                        isLoading.value = true
                        isValid.value = true
                        if (textUsr.value.contains("@")) {
                            sharedViewModel.addType(false)
                            sharedViewModel.addUsername(textUsr.value)
                            isNavigation.value = true
                            viewModel.getAuthUserDataEmail(textUsr.value)
                        } else {
                            sharedViewModel.addType(true)
                            sharedViewModel.addUsername(textUsr.value)
                            sharedViewModel.addCountryCode(dialCode.value)
                            isNavigation.value = true
                            viewModel.getAuthUserData(textUsr.value, dialCode.value)
                        }
                    } else {
                        Toast.makeText(
                            context,
                            context.getString(R.string.please_check_your_internet_connection),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
    }
    // Overlay drawn after the form so the progress indicator and legal links sit on top of it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .navigationBarsPadding(), Alignment.TopStart
    ) {
        // Centred spinner, visible while isLoading is true.
        circularProgressBar(
            isLoading.value,
            Modifier
                .wrapContentSize()
                .align(Alignment.Center)
        )
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(
                    color = Color.Transparent
                ), Alignment.TopStart
        ) {
            // The two clickable spans are marked with the tags "terms" and "policy". onClick
            // routes by tag to in-app screens.
            val annotatedText = buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        color = colorResource(R.color.login_text_disabled),
                        fontSize = 12.sp
                    )
                ) {
                    append(stringResource(R.string.by_continuing_you_agree_to_our))
                }

                // Opens the "terms" annotation range. It covers only the text appended until the
                // matching pop.
                pushStringAnnotation(
                    tag = "terms",
                    annotation = "https://google.com/terms"
                )

                withStyle(
                    style = SpanStyle(
                        color = colorResource(R.color.login_text_enabled),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold
                    )
                ) {
                    append(stringResource(R.string.terms_of_use))
                }

                // Closes the "terms" range. Without it, the text after it would also carry the
                // "terms" tag and open the terms screen.
                pop()

                withStyle(
                    style = SpanStyle(
                        color = colorResource(R.color.login_text_disabled),
                        fontSize = 12.sp
                    )
                ) {
                    append(stringResource(R.string.and))
                }

                // Opens the "policy" range, which covers only the privacy-policy label appended
                // next.
                pushStringAnnotation(
                    tag = "policy",
                    annotation = "https://google.com/policy"
                )

                withStyle(
                    style = SpanStyle(
                        color = colorResource(R.color.login_text_enabled),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold
                    )
                ) {
                    append(stringResource(R.string.privacy_policy))
                }

                pop()
            }

            // A query with start and end both equal to offset returns the annotations covering the
            // tapped character. A tap on the plain text matches neither tag, so nothing happens.
            ClickableText(
                text = annotatedText,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(
                        bottom = dimensionResource(R.dimen.sixteen_dp)
                    )
                    .navigationBarsPadding(),
                onClick =
                { offset ->
                    annotatedText.getStringAnnotations(tag = "policy", start = offset, end = offset)
                        .firstOrNull()?.let { annotation ->
                            navController.navigate(NavScreens.PRIVACY_POLICY_SCREEN.route)
                        }

                    annotatedText.getStringAnnotations(tag = "terms", start = offset, end = offset)
                        .firstOrNull()?.let { annotation ->
                            navController.navigate(NavScreens.TERMS_OF_USE_SCREEN.route)
                        }
                }
            )
        }
        // Runs during composition whenever a response is present and a submit from this screen is
        // pending. Clearing the flags at the end makes it act once per request.
        authUserData.value?.let { authUser ->
            if (isNavigation.value) {
                when (authUser.response_code) {
                    // The user is sent to the login screen. otpAllowedtype becomes false only when
                    // the shared registration type is "email" and the entry was digits-only; in
                    // every other case it is true.
                    200 -> {
                        navController.navigate(NavScreens.LOGIN.route)

                        if (sharedRegistrationType.value.equals("email", ignoreCase = true)
                            && isCountryVisible.value
                        )
                            sharedViewModel.otpAllowedtype = false
                        else
                            sharedViewModel.otpAllowedtype = true


                        // The keyboard is hidden so it does not carry over to the next screen.
                        keyboardController?.hide()

                    }

                    // The user is sent to registration only if the entry fits the registration
                    // mode. Otherwise the field shows an error and the user stays on this screen.
                    202 -> {

                        // In "both" mode the general checks are repeated, and any entry that
                        // passes them goes on to registration.
                        if (registrationType.value.equals("both", ignoreCase = true)) {

                            if (textUsr.value.isEmpty() || textUsr.value.contains(" ")) {
                                val userCheck = context.getString(R.string.please_enter_user)
                                errorMessage.value = userCheck
                                isValid.value = false
                            } else if (isCountryVisible.value && (textUsr.value.length < minLimit.value!! || textUsr.value.length > maxLimit.value!!)) {
                                val phoneNumMessages: String =
                                    context.getString(R.string.please_enter_valid_mobile_no_pt1) + " " +
                                            maxLimit.value!! +
                                            " " + context.getString(R.string.please_enter_valid_mobile_no_pt2)
                                errorMessage.value = phoneNumMessages
                                isValid.value = false
                            } else if (!isCountryVisible.value && !textUsr.value.contains("@")) {
                                val emailCheck = context.getString(R.string.please_enter_valid_email)
                                errorMessage.value = emailCheck
                                isValid.value = false
                            } else {
                                navController.navigate(NavScreens.REGISTRATION.route)
                            }
                        } else if (registrationType.value.equals("email", ignoreCase = true))
                            // In "email" mode a digits-only entry is refused with
                            // quater_user_error_message. Only an entry containing "@" reaches
                            // registration.
                            if (!textUsr.value.contains("@") && !isCountryVisible.value) {
                                val emailCheck = context.getString(R.string.please_enter_valid_email)
                                errorMessage.value = emailCheck
                                isValid.value = false
                            } else if (isCountryVisible.value) {
                                val emailCheck =
                                    context.getString(R.string.quater_user_error_message)
                                errorMessage.value = emailCheck
                                isValid.value = false
                            } else {
                                navController.navigate(NavScreens.REGISTRATION.route)
                            }
                        else if (registrationType.value.equals("mobile", ignoreCase = true))
                            if (!isCountryVisible.value || textUsr.value.length < minLimit.value!! || textUsr.value.length > maxLimit.value!!) {
                                val phoneNumMessages: String =
                                    context.getString(R.string.please_enter_valid_mobile_no_pt1) + " " +
                                            maxLimit.value!! +
                                            " " + context.getString(R.string.please_enter_valid_mobile_no_pt2)
                                errorMessage.value = phoneNumMessages
                                isValid.value = false
                            } else {
                                navController.navigate(NavScreens.REGISTRATION.route)
                            }

                        keyboardController?.hide()
                    }

                    // Both 500 and 503 lead to the same server error screen.
                    500 -> {
                        navController.navigate(NavScreens.SERVER_ERROR.route)
                    }

                    503 -> {
                        navController.navigate(NavScreens.SERVER_ERROR.route)
                    }
                }
                // Cleared after any response code, including codes not listed above, so the
                // spinner always hides and the same response is not handled twice.
                isLoading.value = false
                isNavigation.value = false
            }
        }
        // Runs only when the flag is set and resendOtp holds a value.
        if (isOtpNavigation.value) {
            resendOtp.value?.let {
                if (it.responseCode == 200) {
                    // A responseCode of 200 opens account verification. Any other code shows the
                    // response message in a toast and keeps the user on this screen.
                    navController.navigate(NavScreens.VERIFY_ACCOUNT.route)
                } else {
                    Toast.makeText(context, "${resendOtp.value?.message}", Toast.LENGTH_SHORT).show()
                }
                // Cleared after either outcome so the same resendOtp value is not handled again on
                // recomposition.
                isOtpNavigation.value = false
            }
        }
    }

}
