/*
 * Collects a new account's password and the server-defined extra fields, checks them on submit and
 * sends one registration request. RegistrationViewModel supplies the field definitions
 * (additionalField) and the reply (registerUser) as collected state. Entered extra values live in
 * additionalValues, keyed by slug, and each value is shown with a control chosen by the field's
 * type. The submit button checks the password pair, then required extra fields, then the network,
 * before it raises checkRegister and calls registerUser. The block at the end handles the reply
 * once, and RegisterTextField gives every text input the same outlined style and error line.
 */
package com.lorrilix.mobileapp.Screen.Auth

import android.app.DatePickerDialog
import android.content.res.Configuration
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.example.sampleapp.ui.theme.customFontFamily
import com.lorrilix.mobileapp.Component.GradiantRoundButton
import com.lorrilix.mobileapp.Component.circularProgressBar
import com.lorrilix.mobileapp.Component.isValidEmailMobile
import com.lorrilix.mobileapp.Model.RegisterUserModel
import com.lorrilix.mobileapp.NestedGraph.NavScreens
import com.lorrilix.mobileapp.Network.ConnectionManager
import com.lorrilix.mobileapp.Network.NetworkConnectionManager
import com.lorrilix.mobileapp.Screen.More.CheckboxGrid
import com.lorrilix.mobileapp.Utils.LockScreenOrientation
import com.lorrilix.mobileapp.Utils.SharedPreferencesManager
import com.lorrilix.mobileapp.Utils.TrackedScreen
import com.lorrilix.mobileapp.Utils.Utils
import com.lorrilix.mobileapp.Utils.fontDimensionResource
import com.lorrilix.mobileapp.ViewModel.RegistrationViewModel
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.p8.R
import java.util.Calendar

/**
 * Sign-up for a username that AuthScreen found to be new (response 202): a password typed twice
 * and the server-defined additional fields (keyed by slug). On success the account_verification
 * OTP has been sent and VerifyAccountScreen opens.
 */
@Composable
fun RegisterScreen(sharedViewModel: SharedViewModel, navController: NavController) {
    // Portrait only; TrackedScreen receives "Register" as this screen's name.
    LockScreenOrientation(orientation = Configuration.ORIENTATION_PORTRAIT)
    TrackedScreen("Register")
    val context = LocalContext.current
    val status by NetworkConnectionManager(context).observer()
        .collectAsState(initial = ConnectionManager.Status.unavailable)
    // hiltViewModel ties the view model to the current navigation entry, so the fetched field list
    // and the last reply persist across recompositions.
    val registrationViewModel: RegistrationViewModel = hiltViewModel()
    val registerUser by registrationViewModel.registerUser.collectAsState()
    val additionalField by registrationViewModel.additionalField.collectAsState()

    // The field definitions are fetched once; the flag survives recreation.
    var updateRegistrationData by rememberSaveable(init = RegistrationDataStateInit)
    // Composition calls the fetch only while the flag is true, and the flag is cleared in the same
    // pass, so later recompositions do not call it again.
    if (updateRegistrationData) {
        registrationViewModel.getAdditonalField()
        updateRegistrationData = false
    }

    // Read from the shared view model on every composition, unlike LoginScreen, which copies these
    // values once into remembered state.
    val username = sharedViewModel.username.value
    val dialCode = sharedViewModel.dialCode.value
    val password = remember { mutableStateOf("") }
    val confirmPassword = remember { mutableStateOf("") }
    val passwordVisiblity = remember { mutableStateOf(false) }
    val passwordVisiblityForSecond = remember { mutableStateOf(false) }
    // An empty string means no error; RegisterTextField picks its colours and padding from whether
    // this is empty.
    var passwordError by remember { mutableStateOf("") }
    var confirmPasswordError by remember { mutableStateOf("") }
    // Values of the additional fields by slug; a checkbox field holds its set as "[a, b]".
    val additionalValues = remember { mutableStateMapOf<String, String>() }
    // False until the first submit and never reset afterwards, so a required field's error clears
    // live once the field gets a value.
    var showFieldErrors by remember { mutableStateOf(false) }
    val loading = remember { mutableStateOf(false) }
    val checkRegister = remember { mutableStateOf(false) }
    val backPressed = remember { mutableStateOf(false) }
    // Empty until the definitions arrive, so at first only the two password fields are shown and
    // no extra field counts as required.
    val fields = additionalField?.result ?: emptyList()

    // ic_password is shown while the text is visible and ic_password_hidden while it is masked;
    // each password field has its own flag.
    val passwordIcon: Painter = if (passwordVisiblity.value) painterResource(R.drawable.ic_password)
    else painterResource(R.drawable.ic_password_hidden)
    val passwordIconForSecond: Painter = if (passwordVisiblityForSecond.value) painterResource(R.drawable.ic_password)
    else painterResource(R.drawable.ic_password_hidden)

    // The system back gesture and the arrow icon both go through PopBackOnce with the same
    // backPressed state.
    BackHandler { PopBackOnce(navController, backPressed)() }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(Color.Transparent, RectangleShape),
        contentAlignment = Alignment.TopStart
    ) {
        // Cropped to fill the box, so the image keeps its aspect ratio and its edges may be cut
        // off.
        Image(
            painter = painterResource(R.drawable.login_background),
            contentDescription = "Background Image",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // Centred and driven only by loading, which submit raises and the result block lowers.
        circularProgressBar(
            loading.value,
            Modifier
                .wrapContentSize()
                .align(Alignment.Center)
        )
    }

    // Scrolls vertically, because the number of extra fields depends on the server.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .verticalScroll(rememberScrollState())
            .padding(dimensionResource(R.dimen.sixteen_dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // statusBarsPadding keeps the arrow below the status bar.
        Icon(
            painter = painterResource(id = R.drawable.ic_arrowa_left),
            contentDescription = "Back",
            modifier = Modifier
                .statusBarsPadding()
                .wrapContentWidth()
                .wrapContentHeight()
                .clickable(onClick = PopBackOnce(navController, backPressed)),
            tint = colorResource(id = R.color.navigation_login)
        )
        // The title has a fixed forty_dp top gap; there is no keyboard-dependent layout here.
        Text(
            text = stringResource(R.string.register),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(R.dimen.forty_dp), bottom = dimensionResource(R.dimen.eight_dp)),
            color = colorResource(R.color.login_text_enabled),
            fontSize = 28.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = customFontFamily
        )
        // A mobile number is shown after its dial code and an email on its own, as on the login
        // screen.
        Text(
            text = if (sharedViewModel.userType) "$dialCode $username" else username,
            modifier = Modifier.padding(bottom = dimensionResource(R.dimen.sixteen_dp)),
            color = colorResource(R.color.login_text_enabled),
            fontSize = fontDimensionResource(R.dimen.fourteen_sp),
            fontWeight = FontWeight.Bold,
            fontFamily = customFontFamily
        )
        // Typing clears passwordError, so the red state vanishes on the first edit after a failed
        // check.
        RegisterTextField(
            value = password.value,
            onValueChange = {
                password.value = it
                passwordError = ""
            },
            label = stringResource(R.string.enter_a_new_password),
            errorMessage = passwordError,
            keyboardType = KeyboardType.Password,
            visualTransformation = if (passwordVisiblity.value) VisualTransformation.None else PasswordVisualTransformation(),
            trailingIcon = {
                IconButton(onClick = TogglePasswordVisibility(passwordVisiblity)) {
                    PasswordEyeIcon(passwordIcon)()
                }
            }
        )
        // Typing clears only confirmPasswordError; the match with the first field is checked again
        // only on submit.
        RegisterTextField(
            value = confirmPassword.value,
            onValueChange = {
                confirmPassword.value = it
                confirmPasswordError = ""
            },
            label = stringResource(R.string.renter_new_password),
            errorMessage = confirmPasswordError,
            keyboardType = KeyboardType.Password,
            visualTransformation = if (passwordVisiblityForSecond.value) VisualTransformation.None else PasswordVisualTransformation(),
            trailingIcon = {
                IconButton(onClick = ToggleConfirmPasswordVisibility(passwordVisiblityForSecond)) {
                    ConfirmPasswordEyeIcon(passwordIconForSecond)()
                }
            }
        )

        // Server-defined fields in list order. A required field left empty shows its own error
        // message once a submit has been tried.
        fields.forEach { fieldItem ->
            val value = additionalValues[fieldItem.slug] ?: ""
            // Example: a required field with no value after one submit gives true; the same field
            // before any submit, or any optional field, gives false.
            val fieldError = showFieldErrors && fieldItem.isRequired == 1 && value.isEmpty()
            // Types radio and select share one radio grid, checkbox and input_calender get their
            // own controls, and any other type is a text field, multi-line only for textarea.
            when (fieldItem.type) {
                "radio", "select" -> GenderOptionsGrid(
                    fieldItem.isRequired == 1,
                    fieldError,
                    fieldItem.attributes,
                    value,
                    { option: String -> additionalValues[fieldItem.slug] = option },
                    fieldItem.title
                )

                "checkbox" -> {
                    // Parses the stored "[a, b]" form back into a set: "[a, b]" becomes "a, b",
                    // then [a, b] after splitting and trimming; "" splits to [""], which the
                    // filter turns into an empty set.
                    val checked = value.removeSurrounding("[", "]").split(",")
                        .map { it.trim() }.filter { it.isNotEmpty() }.toSet()
                    // CheckboxGrid receives the field's options, the parsed set, the toggle
                    // callback, the title, the error flag and whether the field is required, in
                    // that order.
                    CheckboxGrid(
                        fieldItem.attributes,
                        checked,
                        { option, isChecked ->
                            val updated = if (isChecked) checked + option else checked - option
                            // The set's toString gives the "[a, b]" form; an emptied set is stored
                            // as "", so the required check treats it as missing. Example: {a} plus
                            // b gives "[a, b]", and {a} minus a gives "".
                            additionalValues[fieldItem.slug] = if (updated.isEmpty()) "" else updated.toString()
                        },
                        fieldItem.title,
                        fieldError,
                        fieldItem.isRequired == 1
                    )
                }

                "input_calender" -> {
                    // A new dialog is built on each composition of this field, opening on today's
                    // date.
                    val calendar = Calendar.getInstance()
                    // Stored as day/month/year without zero padding, as PersonalInfo saves it.
                    val datePickerDialog = DatePickerDialog(
                        context, R.style.CustomDatePickerDialog,
                        { _, year, month, day -> additionalValues[fieldItem.slug] = "$day/${month + 1}/$year" },
                        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)
                    )
                    // Capped at the current moment, so no future date can be picked.
                    datePickerDialog.datePicker.maxDate = calendar.timeInMillis
                    // Read-only, so the value changes only through the picker; both the field and
                    // the calendar icon open the same dialog.
                    RegisterTextField(
                        value = value,
                        onValueChange = {},
                        label = fieldItem.title,
                        errorMessage = "",
                        readOnly = true,
                        modifier = Modifier.clickable { datePickerDialog.show() },
                        trailingIcon = {
                            IconButton(onClick = { datePickerDialog.show() }) {
                                // Decorative icon with no content description; the button around
                                // it carries the click.
                                Icon(imageVector = Icons.Filled.DateRange, contentDescription = null)
                            }
                        }
                    )
                }

                else -> RegisterTextField(
                    value = value,
                    onValueChange = { additionalValues[fieldItem.slug] = it },
                    label = fieldItem.title,
                    errorMessage = "",
                    singleLine = fieldItem.type != "textarea"
                )
            }
            // The message comes from the field definition and appears under any control type,
            // including the grids.
            if (fieldError) {
                Text(
                    text = fieldItem.errorMessage,
                    modifier = Modifier.padding(bottom = dimensionResource(R.dimen.sixteen_dp)),
                    color = colorResource(R.color.error_message),
                    style = TextStyle(fontSize = 12.sp)
                )
            }
        }

        Row(
            modifier = Modifier
                .align(Alignment.End)
                .padding(top = dimensionResource(R.dimen.sixteen_dp))
        ) {
            GradiantRoundButton(
                Brush.horizontalGradient(
                    listOf(
                        colorResource(R.color.button_start_color),
                        colorResource(R.color.button_end_color)
                    )
                ),
                onClick = {
                    // Checks stop at the first failing password check; the additional fields
                    // are checked together.
                    val passwordCheck = isValidEmailMobile(password.value)
                    showFieldErrors = true
                    if (!passwordCheck.first) {
                        // isValidEmailMobile returns a pair: its first element decides whether the
                        // password passes and its second is the message shown. Because
                        // showFieldErrors was raised first, a password failure also reveals empty
                        // required fields.
                        passwordError = passwordCheck.second
                    } else if (confirmPassword.value.isEmpty()) {
                        // A missing confirmation shows the field's own label text as its error.
                        confirmPasswordError = context.getString(R.string.renter_new_password)
                    } else if (password.value != confirmPassword.value) {
                        confirmPasswordError = context.getString(R.string.password_not_matching)
                    } else if (fields.any { it.isRequired == 1 && additionalValues[it.slug].isNullOrEmpty() }) {
                        // The messages under the empty required fields say what is missing.
                    } else if (status == ConnectionManager.Status.avaiable) {
                        // Reached only when every check passed and status is avaiable; the flags
                        // are raised before the request so the result block handles the reply.
                        loading.value = true
                        checkRegister.value = true
                        // Every defined slug is sent in field order, including optional fields
                        // left blank, which are sent as "".
                        val additionalFields = LinkedHashMap<String, String>()
                        fields.forEach { additionalFields[it.slug] = additionalValues[it.slug] ?: "" }
                        // A mobile number is sent with its dial code; an email without one.
                        registrationViewModel.registerUser(
                            RegisterUserModel(
                                additionalFields = additionalFields,
                                countryDialCode = if (sharedViewModel.userType) dialCode else null,
                                deviceId = Utils.getDeviceId(context)!!,
                                deviceToken = SharedPreferencesManager.getSavedString("firebaseToken", "") ?: "",
                                email = if (sharedViewModel.userType) null else username,
                                mobile = if (sharedViewModel.userType) username else null,
                                osVersion = Utils.getOsVersion() ?: "",
                                password = password.value,
                                type = if (sharedViewModel.userType) "mobile" else "email"
                            )
                        )
                    } else {
                        Toast.makeText(
                            context,
                            context.getString(R.string.please_check_your_internet_connection),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            )
        }
    }

    // Registration result: the server has sent the account_verification OTP, so the verify screen
    // opens with the same username, type and dial code from the shared view model.
    if (checkRegister.value && registerUser != null) {
        // Both 200 and 201 count as success; the verify screen reads the username, type and dial
        // code from the shared view model.
        when (registerUser?.responseCode) {
            200, 201 -> navController.navigate(NavScreens.VERIFY_ACCOUNT.route)

            // These three codes open the server error screen; any other code shows the server's
            // message as a toast, and the user stays here.
            500, 503, 504 -> navController.navigate(NavScreens.SERVER_ERROR.route)

            else -> Toast.makeText(context, registerUser?.message.toString(), Toast.LENGTH_SHORT).show()
        }
        // Both flags drop after any outcome, so the reply is not handled twice and the indicator
        // stops.
        checkRegister.value = false
        loading.value = false
    }
}

/**
 * One outlined field in the login style, with its error text below when errorMessage is not empty.
 */
@Composable
private fun RegisterTextField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    errorMessage: String,
    modifier: Modifier = Modifier,
    keyboardType: KeyboardType = KeyboardType.Text,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    readOnly: Boolean = false,
    singleLine: Boolean = true,
    trailingIcon: @Composable (() -> Unit)? = null
) {
    // One colour serves all four indicator and label states, so the field looks the same whether
    // focused or not.
    val indicatorColor = if (errorMessage.isEmpty()) colorResource(R.color.login_text_disabled)
    else colorResource(R.color.error_message)
    // The bottom gap shrinks to two_dp when an error follows, and the error text brings its own
    // sixteen_dp gap, so the next field starts at a similar distance. Every field sets
    // ImeAction.Next.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                bottom = if (errorMessage.isEmpty()) dimensionResource(R.dimen.sixteen_dp)
                else dimensionResource(R.dimen.two_dp)
            ),
        readOnly = readOnly,
        textStyle = TextStyle(
            color = colorResource(R.color.login_text_enabled),
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = customFontFamily
        ),
        label = { Text(text = label) },
        trailingIcon = trailingIcon,
        visualTransformation = visualTransformation,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = ImeAction.Next),
        singleLine = singleLine,
        shape = RoundedCornerShape(dimensionResource(R.dimen.eight_dp)),
        colors = TextFieldDefaults.textFieldColors(
            containerColor = Color.Transparent,
            unfocusedIndicatorColor = indicatorColor,
            focusedIndicatorColor = indicatorColor,
            focusedLabelColor = indicatorColor,
            unfocusedLabelColor = indicatorColor,
            cursorColor = colorResource(R.color.login_text_enabled)
        )
    )
    // Only a non-empty message draws this line; the extra fields pass "" and show their errors
    // through the caller instead.
    if (errorMessage.isNotEmpty()) {
        Text(
            text = errorMessage,
            modifier = Modifier.padding(bottom = dimensionResource(R.dimen.sixteen_dp)),
            color = colorResource(R.color.error_message),
            style = TextStyle(fontSize = 12.sp)
        )
    }
}
