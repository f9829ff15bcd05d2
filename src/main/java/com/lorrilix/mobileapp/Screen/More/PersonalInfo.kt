/*
 * Builds a Compose screen where a logged-in user edits the contact detail they did not sign up
 * with, plus a server-defined list of extra profile fields, then saves them or requests a
 * verification code. On entry and after each successful save, an effect loads the field
 * definitions and the account. The account's values seed the contact field and each field branch.
 * While composing, each field branch writes its current value into a per-composition map, and Save
 * sends that map. Save and OTP responses are handled at the end of composition and gated by flags
 * set on click. CheckboxGrid and CheckboxOption lay out checkbox options two per row.
 */
package com.lorrilix.mobileapp.Screen.More

import android.app.DatePickerDialog
import android.content.pm.ActivityInfo
import android.util.Log
import android.widget.DatePicker
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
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
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.toSize
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.lorrilix.mobileapp.Component.GradientButton
import com.lorrilix.mobileapp.Component.IsKeyboardOpen
import com.lorrilix.mobileapp.Network.ConnectionManager
import com.lorrilix.mobileapp.Network.NetworkConnectionManager
import com.lorrilix.mobileapp.Screen.Auth.GenderOptionsGrid
import com.lorrilix.mobileapp.Utils.LockScreenOrientation
import com.lorrilix.mobileapp.Utils.SharedPreferencesManager
import com.lorrilix.mobileapp.Utils.TrackedScreen
import com.lorrilix.mobileapp.ViewModel.LoginViewModel
import com.lorrilix.mobileapp.ViewModel.MyAccountViewModel
import com.lorrilix.mobileapp.ViewModel.RegistrationViewModel
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.p8.R
import java.util.Calendar
import java.util.Date

/**
 * Keeps all form state in remembered locals and reads three Hilt view models. Much of the logic
 * runs directly in the composition body, not in callbacks: the verification status, the label and
 * type choice, and the response handling. These blocks run again on every recomposition, so they
 * must stay idempotent or be guarded by a flag that they reset.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PersonalInfo(
    navController: NavController,
    sharedViewModel: SharedViewModel
) {
    // Forces portrait orientation for as long as this screen is in composition.
    LockScreenOrientation(orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    TrackedScreen(screenName = "Personal Info")
    LockScreenOrientation(orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    val context = LocalContext.current
    // Until the observer emits, the status is unavailable. In that state the verify link and the
    // Save button silently do nothing, because both check for unavailable before acting.
    val status by NetworkConnectionManager(context).observer().collectAsState(
        initial = ConnectionManager.Status.unavailable
    )

    // Each hiltViewModel() call returns a view model scoped to the current owner, so it and its
    // collected flows survive recomposition. The three models cover field definitions, account
    // data with saving, and OTP sending.
    val additionalFieldsViewModel: RegistrationViewModel = hiltViewModel()
    val additionalField by additionalFieldsViewModel.additionalField.collectAsState()
    val myAccountViewModel: MyAccountViewModel = hiltViewModel()
    val sendVerifyOtpviewModel: LoginViewModel = hiltViewModel()
    // Holds the latest OTP-request response. It is acted on only while sentOtpHit is true, so a
    // response left over from earlier does not navigate by itself.
    val loginOtp by sendVerifyOtpviewModel.loginOtp.collectAsState()
    val myAccountData by myAccountViewModel.myAccount.collectAsState()
    // Holds the latest save response. It is handled only while updatePersonalInfo is set, so it is
    // read once per Save click.
    val updatePersonalInfoResponse by myAccountViewModel.updatePersonalInfoResponse.collectAsState()

    // The server's field definitions. This is null until loaded, and then no extra fields are
    // drawn.
    val responseFields = additionalField?.result
    // Saved extra-field values keyed by slug. The map is empty until the account loads, so every
    // field branch starts blank and resyncs when data arrives.
    val additionalFieldsResult = myAccountData?.result?.additional_fields ?: emptyMap()

    // Seeded once from the shared view model. It is replaced by the account's email or mobile when
    // account data arrives, and edited directly by the contact field.
    var username by remember { mutableStateOf(sharedViewModel.usernameMyaccount.value) }
    // Reassigned on every composition from the user_type branch below, so the saved value is
    // overwritten right after restore.
    var userTypeLable by rememberSaveable { mutableStateOf("") }
    var input by rememberSaveable { mutableStateOf("") }
    var verficationMessage by remember { mutableStateOf("") }
    var dateOfBirth by remember { mutableStateOf("") }
    var selectedOption by remember { mutableStateOf("") }
    // checkedOptions is a local snapshot of the state for this composition, and setCheckedOptions
    // writes the real state. A single set serves every checkbox field on the screen.
    var (checkedOptions, setCheckedOptions) = remember { mutableStateOf(emptySet<String>()) }
    // Values of the additional fields as currently shown, keyed by slug
    val additionalFieldsMap = mutableMapOf<String, String>()
    // This one flag opens and closes the dropdown of every "select" field drawn below.
    var expanded by remember { mutableStateOf(false) }

    // Only the first field of each type, matched case-insensitively, supplies an option list.
    // Every radio, select or checkbox field below is drawn with that first field's options.
    val radioField = responseFields?.find { it.type.equals("radio", ignoreCase = true) }
    val selectField = responseFields?.find { it.type.equals("select", ignoreCase = true) }
    val checkboxField = responseFields?.find { it.type.equals("checkbox", ignoreCase = true) }

    val radioOptions = radioField?.attributes ?: emptyList()
    val selectOption = selectField?.attributes ?: emptyList()
    val checkboxOptions = checkboxField?.attributes ?: emptyList()

    var radioSelectedOption: String? = null

    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // Measured width of the select field in pixels. It stays zero until the field is laid out, and
    // the dropdown copies this width.
    var textfieldSize by remember { mutableStateOf(Size.Zero) }

    var loading by remember { mutableStateOf(true) }
    // Survives configuration changes. Any edit sets it, which makes the Save button appear, and
    // only a 200 or 201 save response clears it.
    var areDetailUpdated by rememberSaveable { mutableStateOf(false) }
    // Shows the verify link under the contact field. It is turned on by the status checks and the
    // save handling, and nothing here turns it off.
    var sendotp by remember { mutableStateOf(false) }
    // Set when Save is clicked and cleared once a response has been handled. Without it, every
    // recomposition would redo the response branch.
    var updatePersonalInfo by remember { mutableStateOf(false) }
    // Once the user edits the contact field, the verified tick is no longer restored from account
    // data, because the saved value may not match.
    var usernameChanged by remember { mutableStateOf(false) }
    // A plain local recomputed every composition. "email" means the user signed up by email and is
    // editing a mobile number, and "mobile" means the reverse. It is sent on save.
    var type = ""
    // Passed to sendVerifyOtp and used in the confirm-identity route, so it must match the detail
    // being verified.
    var otpType by remember { mutableStateOf("") }
    // Set on the verify click and cleared after handling, so each OTP response causes at most one
    // navigation or toast.
    var sentOtpHit by remember { mutableStateOf(false) }
    var showVerified by remember { mutableStateOf(false) }
    // Key of the loading effect. Incrementing it after a successful save refetches the definitions
    // and the account.
    var refreshAccount by remember { mutableStateOf(0) }
    // Recomputed every composition from the contact text. When true, it shows the dial-code prefix
    // and the dial code is sent with the OTP request.
    var isCountryVisible by remember { mutableStateOf(false) }
    // Taken from the shared view model once, at first composition. Later changes in the view model
    // are not picked up.
    var dialCode by remember { mutableStateOf(sharedViewModel.dialCode.value) }
    // Length bounds for a mobile number, captured once. Either may be null, and the check below
    // treats a null bound as no limit on that side.
    val minLimit by remember { mutableStateOf(sharedViewModel.minNumberLimit) }
    val maxLimit by remember { mutableStateOf(sharedViewModel.maxNumberLimit) }
    var errorMessage by remember { mutableStateOf("") }
    // False only after a failed length check. Editing the field sets it back to true, which hides
    // the error text.
    var isValid by remember { mutableStateOf(true) }
    val isKeyboardOpen by IsKeyboardOpen()

    // The key goes up by one after each successful save, so this reloads the field definitions
    // and account on entry and after every successful save. getSavedString with a null default
    // followed by !! throws when no oauth_token is stored, so the screen needs a logged-in user.
    LaunchedEffect(refreshAccount) {
        additionalFieldsViewModel.getAdditonalField()
        myAccountViewModel.getMyAccount(SharedPreferencesManager.getSavedString("oauth_token", null)!!)
    }

    // Runs on every composition once account data is present. If both verify flags are "1", the
    // tick shows unless the user has edited the field. Otherwise, when a detail is present and
    // either flag is "0", the verify link is shown. Flag values other than "0" or "1" change
    // nothing.
    if (myAccountData != null) {
        if (myAccountData?.result?.verify_email == "1" && myAccountData?.result?.verify_mobile == "1") {
            if (!usernameChanged) {
                showVerified = true
            }
        } else if (username.isNotEmpty()) {
            if (myAccountData?.result?.verify_email == "0" || myAccountData?.result?.verify_mobile == "0") {
                sendotp = true
            }
        }
    }

    // Chooses the contact field's label, the link text, the save type and the OTP type from how
    // the user signed up. Writing the same values on each composition leaves the state equal, so
    // it does not loop.
    if (SharedPreferencesManager.getSavedString("user_type", null) == "email") {
        verficationMessage = stringResource(id = R.string.verify_mobile_number)
        userTypeLable = stringResource(id = R.string.enter_mobile_number)
        // Sign-up was by email, so the field holds a mobile number and the OTP verifies the
        // mobile.
        type = "email"
        otpType = "verify_mobile"
    } else {
        verficationMessage = stringResource(id = R.string.verify_email)
        userTypeLable = stringResource(id = R.string.enter_email_id)
        type = "mobile"
        otpType = "verify_email"
    }

    // Show the contact detail the user did not sign up with
    LaunchedEffect(myAccountData) {
        // Runs on each new account object, including the one fetched after a save, and overwrites
        // any unsaved edit in the contact field. A blank email or mobile leaves the current text
        // as it is.
        if (myAccountData?.result != null) {
            if (type == "mobile") {
                if (!myAccountData?.result?.email.isNullOrBlank()) {
                    username = myAccountData?.result?.email.toString()
                }
            } else {
                if (!myAccountData?.result?.mobile.isNullOrBlank()) {
                    username = myAccountData?.result?.mobile.toString()
                }
            }
        }
    }

    // Arrow icon state based on the selection state
    val iconArrow =
        if (expanded) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown

    // Initialize calendar to get current year, month, and day
    val calendar = Calendar.getInstance()
    // Today's date, which is where the picker opens. Calendar.MONTH is zero-based, so the result
    // callback adds one.
    val year = calendar[Calendar.YEAR]
    val month = calendar[Calendar.MONTH]
    val day = calendar[Calendar.DAY_OF_MONTH]

    calendar.time = Date()

    // State to keep track of the selected date
    val date = remember { mutableStateOf("") }

    // Date picker dialog
    val datePickerDialog = DatePickerDialog(
        context, R.style.CustomDatePickerDialog,
        { _: DatePicker, selectedYear: Int, selectedMonth: Int, selectedDay: Int ->
            date.value = "$selectedDay/${selectedMonth + 1}/$selectedYear"
            // The picked date was just stored as day/month/year with a one-based month and no zero
            // padding. For example, 5 March 2001 is stored as "5/3/2001". Marking the form as
            // changed shows Save.
            areDetailUpdated = true
        }, year, month, day
    )

    // Set the maximum date to the current date
    datePickerDialog.datePicker.maxDate = Calendar.getInstance().timeInMillis

    // Follows the picker's last choice on every composition. It stays empty until a date is
    // picked, so the calendar field falls back to the saved value.
    dateOfBirth = date.value
    isCountryVisible = Regex("-?[0-9]+(\\.[0-9]+)?").matches(username)

    // The top bar's back button pops the back stack without saving. Unsaved edits are dropped
    // along with the remembered state.
    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = colorResource(id = R.color.bg_color),
                    titleContentColor = colorResource(id = R.color.bg_color)
                ),
                title = {
                    Text(
                        color = colorResource(id = R.color.text_color),
                        fontWeight = FontWeight.Bold,
                        fontSize = 16.sp,
                        fontFamily = com.example.sampleapp.ui.theme.getCustomFontFamily(),
                        text = stringResource(id = R.string.personal_info),
                        modifier = Modifier.fillMaxWidth(), textAlign = TextAlign.Center
                    )
                },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Image(
                            painter = painterResource(id = R.drawable.back_button),
                            contentDescription = "Back Button",
                            modifier = Modifier
                                .width(56.dp)
                                .height(54.dp)
                        )
                    }
                }
            )
        },
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = innerPadding.calculateTopPadding())
                .verticalScroll(rememberScrollState())
                .background(colorResource(id = R.color.bg_color))
        ) {
            // The contact field. Any edit clears the error, hides the verified tick, marks the
            // detail as changed and shows Save. The keyboard is numeric when the field holds a
            // mobile number.
            OutlinedTextField(
                value = username,
                onValueChange = {
                    username = it
                    isValid = true
                    usernameChanged = true
                    showVerified = false
                    areDetailUpdated = true
                },
                modifier = Modifier
                    .padding(
                        start = dimensionResource(id = R.dimen.sixteen_dp),
                        end = dimensionResource(id = R.dimen.sixteen_dp),
                        bottom = if (errorMessage.isNotEmpty()) dimensionResource(id = R.dimen.four_dp)
                        else dimensionResource(id = R.dimen.sixteen_dp)
                    )
                    .wrapContentHeight()
                    .fillMaxWidth(),
                textStyle = TextStyle(
                    color = colorResource(id = R.color.text_color),
                    fontWeight = FontWeight.Normal,
                    fontFamily = com.example.sampleapp.ui.theme.getCustomFontFamily()
                ),
                label = { Text(text = userTypeLable) },
                trailingIcon = {
                    if (showVerified) {
                        // The tick appears only while showVerified is true, which means both
                        // verify flags are "1" and the field is unedited.
                        Icon(imageVector = Icons.Filled.CheckCircle, contentDescription = null)
                    }
                },
                prefix = {
                    if (isCountryVisible) {
                        // Shows the dial code before the text only when the text is all digits.
                        Text(text = dialCode.toString())
                    }
                },
                keyboardOptions = KeyboardOptions(
                    keyboardType = if (SharedPreferencesManager.getSavedString("user_type", null) == "email")
                        KeyboardType.Number else KeyboardType.Text,
                    imeAction = ImeAction.Next
                ),
                keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Down) }),
                singleLine = true,
                maxLines = 1,
                shape = RoundedCornerShape(dimensionResource(id = R.dimen.eight_dp)),
                colors = TextFieldDefaults.textFieldColors(
                    containerColor = Color.Transparent,
                    cursorColor = Color.White,
                    focusedIndicatorColor = colorResource(id = R.color.login_text_disabled),
                    unfocusedIndicatorColor = colorResource(id = R.color.login_text_disabled),
                    disabledIndicatorColor = colorResource(id = R.color.login_text_disabled),
                    focusedTrailingIconColor = Color.Gray,
                    focusedLabelColor = Color.Gray,
                    unfocusedLabelColor = Color.Gray
                )
            )

            // Holds the error text at the start and the verify link at the end, on the same line
            // under the contact field.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {
                if (!isValid) {
                    Text(
                        text = errorMessage,
                        modifier = Modifier
                            .align(Alignment.CenterStart)
                            .padding(
                                start = dimensionResource(id = R.dimen.sixteen_dp),
                                bottom = dimensionResource(id = R.dimen.eight_dp)
                            ),
                        color = colorResource(id = R.color.error_message),
                        style = TextStyle(fontSize = 12.sp, textAlign = TextAlign.Start)
                    )
                }
                // The link appears only when verification is pending and there is a detail to
                // verify.
                if (sendotp && username.isNotEmpty()) {
                    Text(
                        text = verficationMessage,
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .wrapContentWidth()
                            .padding(
                                end = dimensionResource(id = R.dimen.sixteen_dp),
                                bottom = dimensionResource(id = R.dimen.eight_dp)
                            )
                            .clickable {
                                // While offline, the click does nothing and shows no message.
                                if (status != ConnectionManager.Status.unavailable) {
                                    val length = username.length
                                    // The length check applies only to mobile entries. For
                                    // example, with both limits at 10, "12345" has length 5, which
                                    // is below 10, so the error shows. A null minimum becomes 0,
                                    // and a null maximum becomes the length itself, so the upper
                                    // bound never fails. Email entries are not checked.
                                    if (type == "email" && (length < (minLimit ?: 0) || length > (maxLimit ?: length))) {
                                        isValid = false
                                        errorMessage = context.getString(R.string.enter_mobile_number)
                                    } else {
                                        isValid = true
                                        errorMessage = ""
                                        loading = true
                                        // Arms the OTP response handler at the end of the
                                        // composable. The dial code is sent only for numeric
                                        // entries, otherwise an empty string.
                                        sentOtpHit = true
                                        sendVerifyOtpviewModel.sendVerifyOtp(
                                            otpType,
                                            username,
                                            if (isCountryVisible) dialCode.toString() else ""
                                        )
                                    }
                                }
                            },
                        style = TextStyle(
                            color = colorResource(id = R.color.traling_icon_color),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = com.example.sampleapp.ui.theme.getCustomFontFamily(),
                            textAlign = TextAlign.End
                        )
                    )
                }
            }

            // Extra fields are drawn only after the definitions load with at least one entry.
            // Their order on screen follows the server list.
            if (!additionalField?.result.isNullOrEmpty()) {
                loading = false
                // Each branch draws one field and then writes its current value into
                // additionalFieldsMap under the field's slug. Save therefore sends whatever each
                // field showed in the latest composition. State remembered inside this loop is
                // tied to the field's position in the list.
                responseFields?.forEach { fieldItem ->
                    when (fieldItem.type) {
                        "input" -> {
                            // Starts from the saved value. The effect below resyncs it whenever
                            // the saved value changes, for example after the post-save reload, and
                            // replaces unsaved typing.
                            var inputValue by remember {
                                mutableStateOf(additionalFieldsResult[fieldItem.slug] ?: "")
                            }
                            LaunchedEffect(additionalFieldsResult[fieldItem.slug]) {
                                inputValue = additionalFieldsResult[fieldItem.slug] ?: ""
                            }
                            OutlinedTextField(
                                value = inputValue,
                                onValueChange = {
                                    inputValue = it
                                    areDetailUpdated = true
                                },
                                modifier = Modifier
                                    .padding(
                                        start = dimensionResource(id = R.dimen.sixteen_dp),
                                        end = dimensionResource(id = R.dimen.sixteen_dp),
                                        bottom = dimensionResource(id = R.dimen.sixteen_dp)
                                    )
                                    .fillMaxWidth()
                                    .wrapContentHeight(),
                                textStyle = TextStyle(
                                    color = colorResource(id = R.color.text_color),
                                    fontWeight = FontWeight.Normal,
                                    fontFamily = com.example.sampleapp.ui.theme.getCustomFontFamily()
                                ),
                                label = { Text(text = fieldItem.title) },
                                keyboardOptions = KeyboardOptions(
                                    capitalization = KeyboardCapitalization.Sentences,
                                    keyboardType = KeyboardType.Text,
                                    imeAction = ImeAction.Next
                                ),
                                keyboardActions = KeyboardActions(onNext = {
                                    focusManager.moveFocus(FocusDirection.Down)
                                    keyboardController?.hide()
                                }),
                                singleLine = true,
                                maxLines = 1,
                                shape = RoundedCornerShape(dimensionResource(id = R.dimen.eight_dp)),
                                colors = TextFieldDefaults.textFieldColors(
                                    containerColor = Color.Transparent,
                                    cursorColor = Color.White,
                                    focusedIndicatorColor = colorResource(id = R.color.login_text_disabled),
                                    unfocusedIndicatorColor = colorResource(id = R.color.login_text_disabled),
                                    disabledIndicatorColor = colorResource(id = R.color.login_text_disabled),
                                    focusedTrailingIconColor = Color.Gray,
                                    focusedLabelColor = colorResource(id = R.color.login_text_disabled),
                                    unfocusedLabelColor = colorResource(id = R.color.login_text_disabled)
                                )
                            )
                            // Records this field's current text for the next Save.
                            additionalFieldsMap[fieldItem.slug] = inputValue
                        }

                        "radio" -> {
                            // The selection shown is the user's choice if one was made. Otherwise
                            // it is the saved value matched case-insensitively against the
                            // options, or nothing. For example, saved "male" with options
                            // ["Male","Female"] selects "Male". The selectedOption state is shared
                            // by every radio field.
                            val savedRadio = additionalFieldsResult[fieldItem.slug] ?: ""
                            val matchedRadio = radioOptions.find { it.equals(savedRadio, ignoreCase = true) }
                            GenderOptionsGrid(
                                true,
                                false,
                                radioOptions,
                                selectedOption.takeIf { it.isNotEmpty() } ?: matchedRadio ?: "",
                                { option: String ->
                                    radioSelectedOption = option
                                    selectedOption = option
                                    areDetailUpdated = true
                                },
                                fieldItem.title
                            )
                            // Uses the same fallback chain as the display, so the value sent
                            // matches what is highlighted.
                            additionalFieldsMap[fieldItem.slug] =
                                selectedOption.takeIf { it.isNotEmpty() } ?: matchedRadio ?: ""
                        }

                        "input_calender" -> {
                            // Shows the picked date if any, else the saved one. The field is
                            // read-only, and a click on the field or on its icon opens the picker.
                            val savedDate = additionalFieldsResult[fieldItem.slug] ?: ""
                            OutlinedTextField(
                                value = dateOfBirth.takeIf { it.isNotEmpty() } ?: savedDate,
                                onValueChange = { dateOfBirth = it },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight()
                                    .padding(
                                        start = dimensionResource(id = R.dimen.sixteen_dp),
                                        end = dimensionResource(id = R.dimen.sixteen_dp),
                                        bottom = dimensionResource(id = R.dimen.sixteen_dp)
                                    )
                                    .clickable { datePickerDialog.show() },
                                readOnly = true,
                                textStyle = TextStyle(
                                    color = colorResource(id = R.color.text_color),
                                    fontWeight = FontWeight.Normal,
                                    fontFamily = com.example.sampleapp.ui.theme.getCustomFontFamily()
                                ),
                                label = { Text(text = fieldItem.title) },
                                trailingIcon = {
                                    Icon(
                                        imageVector = Icons.Filled.DateRange,
                                        contentDescription = null,
                                        modifier = Modifier.clickable { datePickerDialog.show() }
                                    )
                                },
                                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                                shape = RoundedCornerShape(dimensionResource(id = R.dimen.eight_dp)),
                                colors = TextFieldDefaults.textFieldColors(
                                    containerColor = Color.Transparent,
                                    cursorColor = Color.White,
                                    focusedIndicatorColor = colorResource(id = R.color.login_text_disabled),
                                    unfocusedIndicatorColor = colorResource(id = R.color.login_text_disabled),
                                    disabledIndicatorColor = colorResource(id = R.color.login_text_disabled),
                                    focusedTrailingIconColor = colorResource(id = R.color.login_text_disabled),
                                    focusedLabelColor = colorResource(id = R.color.login_text_disabled),
                                    unfocusedLabelColor = colorResource(id = R.color.login_text_disabled)
                                )
                            )
                            // Stores the picked date string in day/month/year form, or the
                            // unchanged saved value.
                            additionalFieldsMap[fieldItem.slug] =
                                dateOfBirth.takeIf { it.isNotEmpty() } ?: savedDate
                        }

                        "checkbox" -> {
                            // An empty saved value leaves no entries once blanks are dropped, so
                            // nothing starts ticked.
                            var savedCheckbox = additionalFieldsResult[fieldItem.slug] ?: ""
                            LaunchedEffect(additionalFieldsResult[fieldItem.slug]) {
                                savedCheckbox = additionalFieldsResult[fieldItem.slug] ?: ""
                            }
                            // Saved value comes as "[a, b, c]"
                            val savedList = savedCheckbox
                                .removeSurrounding("[", "]")
                                .split(",")
                                .map { it.trim() }
                                .filter { it.isNotEmpty() }
                            // Whenever the saved text changes, the ticked set is replaced with the
                            // parsed list. For example, "[Music, Travel]" becomes {"Music",
                            // "Travel"}, and a reload after saving overwrites any unsaved ticks.
                            LaunchedEffect(savedCheckbox) {
                                setCheckedOptions(savedList.toSet())
                            }
                            // The callback adds or removes one option and then writes the new set
                            // to state. Ticks are matched by exact option text.
                            CheckboxGrid(
                                checkboxOptions,
                                checkedOptions,
                                { option, isChecked ->
                                    val updated =
                                        if (isChecked) checkedOptions + option else checkedOptions - option
                                    setCheckedOptions(updated)
                                    checkedOptions = updated
                                    areDetailUpdated = true
                                },
                                fieldItem.title,
                                false,
                                false
                            )
                            // Logs the parsed saved list on every composition of this branch.
                            Log.d("TAG", "PersonalInfo: $savedList")
                            // A Kotlin set prints as "[a, b]", the same bracketed form the parser
                            // above reads. This lets a saved value round-trip through load and
                            // save.
                            additionalFieldsMap[fieldItem.slug] = checkedOptions.toString()
                        }

                        "select" -> {
                            // Starts from the saved value and resyncs when the saved value
                            // changes. It changes locally only through a dropdown pick.
                            val savedSelect = additionalFieldsResult[fieldItem.slug] ?: ""
                            var selectedValue by remember { mutableStateOf(savedSelect) }
                            LaunchedEffect(additionalFieldsResult[fieldItem.slug]) {
                                selectedValue = additionalFieldsResult[fieldItem.slug] ?: ""
                            }
                            // The column stacks the field and its menu, so the dropdown anchors
                            // below the field.
                            Column {
                                // Read-only. Tapping the field or the arrow toggles the shared
                                // expanded flag.
                                OutlinedTextField(
                                    value = selectedValue,
                                    onValueChange = { selectedValue = it },
                                    modifier = Modifier
                                        .padding(
                                            start = dimensionResource(id = R.dimen.sixteen_dp),
                                            end = dimensionResource(id = R.dimen.sixteen_dp),
                                            bottom = dimensionResource(id = R.dimen.sixteen_dp)
                                        )
                                        .fillMaxWidth()
                                        .clickable { expanded = !expanded }
                                        .onGloballyPositioned { coordinates ->
                                            // This value is used to assign to the DropDown the same width
                                            textfieldSize = coordinates.size.toSize()
                                        },
                                    readOnly = true,
                                    textStyle = TextStyle(
                                        color = colorResource(id = R.color.text_color),
                                        fontWeight = FontWeight.Normal,
                                        fontFamily = com.example.sampleapp.ui.theme.getCustomFontFamily()
                                    ),
                                    label = { Text(text = fieldItem.title) },
                                    trailingIcon = {
                                        Icon(
                                            imageVector = iconArrow,
                                            contentDescription = null,
                                            modifier = Modifier.clickable { expanded = !expanded }
                                        )
                                    },
                                    shape = RoundedCornerShape(dimensionResource(id = R.dimen.eight_dp)),
                                    colors = TextFieldDefaults.textFieldColors(
                                        containerColor = Color.Transparent,
                                        cursorColor = Color.White,
                                        focusedIndicatorColor = colorResource(id = R.color.login_text_disabled),
                                        unfocusedIndicatorColor = colorResource(id = R.color.login_text_disabled),
                                        disabledIndicatorColor = colorResource(id = R.color.login_text_disabled),
                                        focusedLabelColor = colorResource(id = R.color.login_text_disabled),
                                        unfocusedLabelColor = colorResource(id = R.color.login_text_disabled)
                                    )
                                )
                                // The menu width is the measured field width converted from pixels
                                // to dp, so the list lines up with the field. Before the first
                                // layout, the width is zero.
                                DropdownMenu(
                                    expanded = expanded,
                                    onDismissRequest = { expanded = false },
                                    modifier = Modifier
                                        .width(with(LocalDensity.current) { textfieldSize.width.toDp() })
                                ) {
                                    // Picking an option stores it, marks the form as changed and
                                    // closes the menu.
                                    selectOption.forEach { label ->
                                        DropdownMenuItem(
                                            text = { Text(text = label) },
                                            onClick = {
                                                selectedValue = label
                                                areDetailUpdated = true
                                                expanded = false
                                            })
                                    }
                                }
                            }
                            // Records the chosen option text, or the saved one, for the next Save.
                            additionalFieldsMap[fieldItem.slug] = selectedValue
                        }

                        "textarea" -> {
                            // Uses the same seed-and-resync pattern as the single-line input, but
                            // without single-line limits, so the text can wrap.
                            var textAreaValue by remember {
                                mutableStateOf(additionalFieldsResult[fieldItem.slug] ?: "")
                            }
                            LaunchedEffect(additionalFieldsResult[fieldItem.slug]) {
                                textAreaValue = additionalFieldsResult[fieldItem.slug] ?: ""
                            }
                            OutlinedTextField(
                                value = textAreaValue,
                                onValueChange = {
                                    textAreaValue = it
                                    areDetailUpdated = true
                                },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight()
                                    .padding(
                                        start = dimensionResource(id = R.dimen.sixteen_dp),
                                        end = dimensionResource(id = R.dimen.sixteen_dp),
                                        bottom = dimensionResource(id = R.dimen.sixteen_dp)
                                    ),
                                textStyle = TextStyle(
                                    color = colorResource(id = R.color.text_color),
                                    fontWeight = FontWeight.ExtraBold,
                                    fontFamily = com.example.sampleapp.ui.theme.getCustomFontFamily()
                                ),
                                label = { Text(text = fieldItem.title) },
                                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                                shape = RoundedCornerShape(dimensionResource(id = R.dimen.eight_dp)),
                                colors = TextFieldDefaults.textFieldColors(
                                    containerColor = Color.Transparent,
                                    cursorColor = Color.White,
                                    focusedIndicatorColor = colorResource(id = R.color.login_text_disabled),
                                    unfocusedIndicatorColor = colorResource(id = R.color.login_text_disabled),
                                    disabledIndicatorColor = colorResource(id = R.color.login_text_disabled),
                                    focusedLabelColor = colorResource(id = R.color.login_text_disabled),
                                    unfocusedLabelColor = colorResource(id = R.color.login_text_disabled)
                                )
                            )
                            // Records the current textarea text for the next Save.
                            additionalFieldsMap[fieldItem.slug] = textAreaValue
                        }

                        else -> {}
                    }
                }
            }
        }

        // A full-size box laid over the scrolling column, so the Save button sits at the bottom of
        // the screen. The button exists only after some edit.
        Box(modifier = Modifier.fillMaxSize()) {
            if (areDetailUpdated) {
                GradientButton(
                    listOf(
                        colorResource(id = R.color.button_start_color),
                        colorResource(id = R.color.button_end_color)
                    ),
                    dimensionResource(id = R.dimen.eight_dp),
                    stringResource(id = R.string.save),
                    RoundedCornerShape(dimensionResource(id = R.dimen.eight_dp)),
                    Modifier
                        .padding(
                            start = dimensionResource(id = R.dimen.sixteen_dp),
                            top = dimensionResource(id = R.dimen.twenty_four_dp),
                            end = dimensionResource(id = R.dimen.sixteen_dp)
                        )
                        .align(Alignment.BottomCenter),
                    onClick = {
                        keyboardController?.hide()
                        if (status != ConnectionManager.Status.unavailable) {
                            // Sends the token, the signup type, the contact text, the dial code
                            // and the extra-field map built in the last composition. Unlike the
                            // OTP request, the dial code is sent even for email entries.
                            loading = true
                            updatePersonalInfo = true
                            myAccountViewModel.updatePersonalInfo(
                                SharedPreferencesManager.getSavedString("oauth_token", null).toString(),
                                type,
                                username,
                                dialCode.toString(),
                                additionalFieldsMap
                            )
                        }
                    }
                )
            }
        }
    }

    // Result of saving the personal information
    if (updatePersonalInfo && updatePersonalInfoResponse != null) {
        // Runs during composition once Save has been clicked and a response exists. Codes 200 and
        // 201 are handled identically, and any other code, including null, shows the server
        // message.
        when (updatePersonalInfoResponse?.responseCode) {
            200 -> {
                // Bumping the key reloads the definitions and the account, so every field resyncs
                // to the saved values.
                refreshAccount++
                areDetailUpdated = false
                // Checks the flags of the account as loaded before this save. If either flag is
                // unverified, or the contact detail was edited, the verify link appears.
                if (myAccountData?.result?.verify_email == "0" || myAccountData?.result?.verify_mobile == "0") {
                    sendotp = true
                } else if (usernameChanged) {
                    sendotp = true
                    showVerified = false
                }
            }

            201 -> {
                refreshAccount++
                areDetailUpdated = false
                if (myAccountData?.result?.verify_email == "0" || myAccountData?.result?.verify_mobile == "0") {
                    sendotp = true
                } else if (usernameChanged) {
                    sendotp = true
                    showVerified = false
                }
            }

            else -> {
                // Shows the server's message and keeps the form marked as changed, so Save stays
                // available for a retry.
                Toast.makeText(
                    context,
                    updatePersonalInfoResponse!!.message.toString(),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        // Clearing the flag makes the response above be handled once, even though its value stays
        // in the view model.
        updatePersonalInfo = false
        loading = false
    }

    // Result of the OTP request sent from verify mobile / verify email
    if (loginOtp != null && sentOtpHit) {
        // On code 200, opens the confirm-identity screen for the detail being verified. Any other
        // code shows the server message and stays on this screen.
        when (loginOtp?.responseCode) {
            200 -> {
                navController.navigate("confirm_your_identity_screen/$otpType")
            }

            else -> {
                Toast.makeText(
                    context,
                    loginOtp!!.message.toString(),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        // Disarms the handler so that a recomposition does not navigate or toast again.
        sentOtpHit = false
        loading = false
    }
}

/**
 * Draws one checkbox with its label and forwards the new checked state to the caller. Only the box
 * toggles, because the label text has no click handler.
 */
@Composable
fun CheckboxOption(
    option: String,
    isChecked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.padding(vertical = dimensionResource(id = R.dimen.four_dp))
    ) {
        Checkbox(
            checked = isChecked,
            onCheckedChange = { onCheckedChange(it) },
            modifier = Modifier.padding(end = dimensionResource(id = R.dimen.four_dp)),
            colors = CheckboxDefaults.colors(
                checkedColor = colorResource(id = R.color.text_color),
                checkmarkColor = colorResource(id = R.color.bg_color)
            ),
        )
        Text(
            text = option,
            modifier = Modifier.padding(end = dimensionResource(id = R.dimen.eight_dp)),
            color = colorResource(id = R.color.text_color),
            style = TextStyle(
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = com.example.sampleapp.ui.theme.getCustomFontFamily()
            )
        )
    }
}

/**
 * Lays out the options in rows of two under a title. Tick state comes from the set passed in, and
 * changes are reported upward as the option and its new state. The required flag only narrows the
 * bottom padding.
 */
@Composable
fun CheckboxGrid(
    checkboxOptions: List<String>,
    checkedOptions: Set<String>,
    onOptionCheckedChange: (String, Boolean) -> Unit,
    title: String,
    isError: Boolean,
    isFieldRequired: Boolean
) {

    // Rounds up so that an odd count gets a final row. For example, 5 options give (5 + 1) / 2 = 3
    // rows.
    val rows = (checkboxOptions.size + 1) / 2
    Column(
        modifier = Modifier
            .padding(
                start = dimensionResource(id = R.dimen.sixteen_dp),
                end = dimensionResource(id = R.dimen.sixteen_dp),
                bottom = dimensionResource(id = if (isFieldRequired) R.dimen.four_dp else R.dimen.sixteen_dp)
            )
    ) {
        Text(
            text = title,
            style = TextStyle(
                color = colorResource(R.color.login_text_disabled),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = com.example.sampleapp.ui.theme.getCustomFontFamily()
            )
        )

        // Fills the rows left to right. For example, row 2, column 0 gives index 2 × 2 + 0 = 4.
        for (i in 0 until rows) {
            Row(modifier = Modifier.fillMaxWidth()) {
                for (j in 0 until 2) {
                    val index = i * 2 + j
                    // Past the end of the list, which happens only in the last row when the count
                    // is odd, a weighted spacer fills the empty slot.
                    if (index < checkboxOptions.size) {
                        val option = checkboxOptions[index]
                        // Matching is exact and case-sensitive, so saved text must equal the
                        // option text to show as ticked.
                        val isChecked = checkedOptions.contains(option)
                        CheckboxOption(
                            option,
                            isChecked,
                            { isChecked -> onOptionCheckedChange(option, isChecked) })
                    } else {
                        //  Empty space for the last row with an odd number of items
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
            }
        }
    }
}
