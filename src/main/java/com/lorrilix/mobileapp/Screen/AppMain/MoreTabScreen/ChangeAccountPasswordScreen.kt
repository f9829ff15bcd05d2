/*
 * Renders a change-password form with three masked fields (current, new, confirm), each with its
 * own show/hide toggle and its own inline error line, plus a save button at the bottom. Both the
 * save button and the keyboard Done action on the confirm field call the same
 * ChangePasswordSubmitAction, passing it the field texts, error flags and messages, the view
 * model, the connection status and the hitApi and showProgressBar flags. After a submission, the
 * screen watches the view model's updatePassWord state. When hitApi is true and a response is
 * present, it routes on the response code and then clears both flags. Every error flag works the
 * inverse way: true means no error is shown.
 */
package com.lorrilix.mobileapp.Screen.AppMain.MoreTabScreen

import android.content.pm.ActivityInfo
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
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
import com.lorrilix.mobileapp.Component.GradientButton
import com.lorrilix.mobileapp.NestedGraph.NavScreens
import com.lorrilix.mobileapp.Network.ConnectionManager
import com.lorrilix.mobileapp.Network.NetworkConnectionManager
import com.lorrilix.mobileapp.Utils.LockScreenOrientation
import com.lorrilix.mobileapp.Utils.TrackedScreen
import com.lorrilix.mobileapp.ViewModel.MyAccountViewModel
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

/**
 * The whole screen's behaviour lives in this single composable. All form state is held here in
 * remembered values and handed by reference to ChangePasswordSubmitAction. The response from
 * MyAccountViewModel is handled in the block at the end of the function, which runs during
 * composition.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChangeAccountPasswordScreen(navController: NavController, sharedViewModel: SharedViewModel) {
    // Lock screen orientation to portrait
    LockScreenOrientation(orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)

    // The literal "Change Password" passed here is the name TrackedScreen receives for this
    // screen.
    TrackedScreen(screenName = "Change Password")

    // Context and network connection status
    val context = LocalContext.current
    // A NetworkConnectionManager is built from the composition's context here. Its observer() flow
    // is the only source of the connection status that the submit action receives.
    val networkConnection = NetworkConnectionManager(context)
    // Until the observer emits, the state reads ConnectionManager.Status.unavailable. A submit
    // made before the first emission therefore sees the status as unavailable.
    val connectionStatus = networkConnection.observer().collectAsState(
        initial = ConnectionManager.Status.unavailable
    )

    // ViewModel and state
    val viewModel: MyAccountViewModel = hiltViewModel()
    // This holds the latest value of the view model's updatePassWord flow. It is only acted on at
    // the bottom of the function, and only while hitApi is true.
    val updatePassWordApi = viewModel.updatePassWord.collectAsState()

    // State variables
    val oldPassword = rememberSaveable { mutableStateOf("") }
    // The new password is compared to nothing on this screen itself. Any check against
    // confirmPassword can only happen inside ChangePasswordSubmitAction, which receives both
    // states.
    val newPassword = rememberSaveable { mutableStateOf("") }
    val confirmPassword = rememberSaveable { mutableStateOf("") }
    // The focus manager moves focus to the next field when Next is pressed on the first two
    // fields.
    val focusManager = LocalFocusManager.current
    // hitApi is passed to the submit action and read by the response block. It is set back to
    // false once a response has been handled, so one response triggers one navigation or message.
    val hitApi = remember { mutableStateOf(false) }
    // showProgressBar is handed to the submit action and reset to false together with hitApi when
    // a response is handled.
    val showProgressBar = remember { mutableStateOf(false) }
    // The error flags start as true, meaning "no error". While a flag is true, its field's
    // indicator, label and trailing icon use login_text_disabled and its error Text stays hidden.
    // Each flag is reset to true from that field's onValueChange, so typing in a field clears its
    // error.
    val errorOldPassword = remember { mutableStateOf(true) }
    val errorNewPassword = remember { mutableStateOf(true) }
    val errorNewPasswordTwo = remember { mutableStateOf(true) }
    // errorMessage belongs to the new-password field, errorMessageOld to the current-password
    // field and errorMessageTwo to the confirm field. Each is shown only while its matching flag
    // is false.
    val errorMessage = remember { mutableStateOf("") }
    val errorMessageOld = remember { mutableStateOf("") }
    val errorMessageTwo = remember { mutableStateOf("") }
    // All three visibility toggles start as false, so every field begins masked with
    // PasswordVisualTransformation.
    val passwordVisibility = remember { mutableStateOf(false) }
    val passwordVisibilityForSecond = remember { mutableStateOf(false) }
    val passwordVisibilityForThird = remember { mutableStateOf(false) }

    // Password visibility icons
    val passwordIcon = if (passwordVisibility.value) {
        painterResource(id = R.drawable.ic_password)
    } else {
        painterResource(id = R.drawable.ic_password_hidden)
    }

    // This is the same icon choice, driven by the new-password field's own visibility flag, so
    // toggling one field never affects the others.
    val passwordIconForSecond = if (passwordVisibilityForSecond.value) {
        painterResource(id = R.drawable.ic_password)
    } else {
        painterResource(id = R.drawable.ic_password_hidden)
    }

    // This is the same icon choice for the confirm field, driven by passwordVisibilityForThird.
    val passwordIconForThird = if (passwordVisibilityForThird.value) {
        painterResource(id = R.drawable.ic_password)
    } else {
        painterResource(id = R.drawable.ic_password_hidden)
    }

    // Scaffold with top bar
    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = { ChangePasswordTitle() },
                navigationIcon = { ChangePasswordBackButton(navController)() },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = colorResource(id = R.color.bg_color),
                    titleContentColor = colorResource(id = R.color.bg_color)
                )
            )
        }
    ) { paddingValues ->
        // Main content
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = paddingValues.calculateTopPadding())
                .background(color = colorResource(id = R.color.bg_color))
        ) {
            // Old Password field
            OutlinedTextField(
                value = oldPassword.value,
                onValueChange = {
                    oldPassword.value = it
                    errorOldPassword.value = true
                },
                modifier = Modifier
                    .padding(
                        start = dimensionResource(id = R.dimen.sixteen_dp),
                        end = dimensionResource(id = R.dimen.sixteen_dp),
                        top = dimensionResource(id = R.dimen.twenty_four_dp)
                    )
                    .wrapContentHeight()
                    .fillMaxWidth(),
                textStyle = TextStyle(
                    color = colorResource(id = R.color.text_color),
                    fontWeight = FontWeight.Normal,
                    fontFamily = customFontFamily
                ),
                label = { OldPasswordLabel() },
                trailingIcon = { ChangePasswordVisibilityButton(passwordVisibility, passwordIcon)() },
                visualTransformation = if (passwordVisibility.value) {
                    // When the visibility flag is true the text is drawn as typed. Otherwise each
                    // character is replaced by the password mask.
                    VisualTransformation.None
                } else {
                    PasswordVisualTransformation()
                },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Next
                ),
                keyboardActions = KeyboardActions(
                    onNext = { focusManager.moveFocus(FocusDirection.Down) }
                ),
                colors = TextFieldDefaults.textFieldColors(
                    containerColor = Color.Transparent,
                    cursorColor = Color.White,
                    disabledIndicatorColor = if (errorOldPassword.value) {
                        // All six colour slots of this field follow one rule: login_text_disabled
                        // while errorOldPassword is true and error_message once it is false. The
                        // border, label and trailing icon therefore switch to the error colour
                        // together.
                        colorResource(id = R.color.login_text_disabled)
                    } else {
                        colorResource(id = R.color.error_message)
                    },
                    unfocusedIndicatorColor = if (errorOldPassword.value) {
                        colorResource(id = R.color.login_text_disabled)
                    } else {
                        colorResource(id = R.color.error_message)
                    },
                    focusedIndicatorColor = if (errorOldPassword.value) {
                        colorResource(id = R.color.login_text_disabled)
                    } else {
                        colorResource(id = R.color.error_message)
                    },
                    focusedLabelColor = if (errorOldPassword.value) {
                        colorResource(id = R.color.login_text_disabled)
                    } else {
                        colorResource(id = R.color.error_message)
                    },
                    unfocusedLabelColor = if (errorOldPassword.value) {
                        colorResource(id = R.color.login_text_disabled)
                    } else {
                        colorResource(id = R.color.error_message)
                    },
                    focusedTrailingIconColor = if (errorOldPassword.value) {
                        colorResource(id = R.color.login_text_disabled)
                    } else {
                        colorResource(id = R.color.error_message)
                    }
                ),
                shape = RoundedCornerShape(size = dimensionResource(id = R.dimen.eight_dp))
            )

            // The current-password error line appears only after errorOldPassword has been set to
            // false. That happens in the response block on a 400 code, or possibly inside the
            // submit action, which also receives this flag and message.
            if (!errorOldPassword.value) {
                Text(
                    text = errorMessageOld.value,
                    modifier = Modifier
                        .align(Alignment.Start)
                        .padding(
                            start = dimensionResource(id = R.dimen.sixteen_dp),
                            end = dimensionResource(id = R.dimen.sixteen_dp),
                            top = dimensionResource(id = R.dimen.four_dp)
                        ),
                    color = colorResource(id = R.color.error_message),
                    style = TextStyle(
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = customFontFamily
                    )
                )
            }

            // New Password field
            OutlinedTextField(
                value = newPassword.value,
                onValueChange = {
                    newPassword.value = it
                    errorNewPassword.value = true
                },
                modifier = Modifier
                    .padding(
                        start = dimensionResource(id = R.dimen.sixteen_dp),
                        end = dimensionResource(id = R.dimen.sixteen_dp),
                        top = if (errorOldPassword.value) {
                            // When the error line above is visible, the top gap shrinks from
                            // sixteen_dp to twelve_dp. By the resource names, the error text's
                            // four_dp top padding plus twelve_dp keeps roughly the sixteen_dp
                            // spacing, with the error text placed in between.
                            dimensionResource(id = R.dimen.sixteen_dp)
                        } else {
                            dimensionResource(id = R.dimen.twelve_dp)
                        }
                    )
                    .wrapContentHeight()
                    .fillMaxWidth(),
                textStyle = TextStyle(
                    color = colorResource(id = R.color.text_color),
                    fontWeight = FontWeight.Normal,
                    fontFamily = customFontFamily
                ),
                label = { NewPasswordLabel() },
                trailingIcon = {
                    SecondPasswordVisibilityButton(passwordVisibilityForSecond, passwordIconForSecond)()
                },
                visualTransformation = if (passwordVisibilityForSecond.value) {
                    // Masking for the new-password field depends only on
                    // passwordVisibilityForSecond.
                    VisualTransformation.None
                } else {
                    PasswordVisualTransformation()
                },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Next
                ),
                keyboardActions = KeyboardActions(
                    onNext = { focusManager.moveFocus(FocusDirection.Down) }
                ),
                colors = TextFieldDefaults.textFieldColors(
                    containerColor = Color.Transparent,
                    cursorColor = Color.White,
                    disabledIndicatorColor = if (errorNewPassword.value) {
                        // As with the first field, all six colours switch between
                        // login_text_disabled and error_message on errorNewPassword.
                        colorResource(id = R.color.login_text_disabled)
                    } else {
                        colorResource(id = R.color.error_message)
                    },
                    unfocusedIndicatorColor = if (errorNewPassword.value) {
                        colorResource(id = R.color.login_text_disabled)
                    } else {
                        colorResource(id = R.color.error_message)
                    },
                    focusedIndicatorColor = if (errorNewPassword.value) {
                        colorResource(id = R.color.login_text_disabled)
                    } else {
                        colorResource(id = R.color.error_message)
                    },
                    focusedLabelColor = if (errorNewPassword.value) {
                        colorResource(id = R.color.login_text_disabled)
                    } else {
                        colorResource(id = R.color.error_message)
                    },
                    unfocusedLabelColor = if (errorNewPassword.value) {
                        colorResource(id = R.color.login_text_disabled)
                    } else {
                        colorResource(id = R.color.error_message)
                    },
                    focusedTrailingIconColor = if (errorNewPassword.value) {
                        colorResource(id = R.color.login_text_disabled)
                    } else {
                        colorResource(id = R.color.error_message)
                    }
                ),
                shape = RoundedCornerShape(size = dimensionResource(id = R.dimen.eight_dp))
            )

            // The new-password error line shows errorMessage and becomes visible only while
            // errorNewPassword is false.
            if (!errorNewPassword.value) {
                Text(
                    text = errorMessage.value,
                    modifier = Modifier
                        .align(Alignment.Start)
                        .padding(
                            start = dimensionResource(id = R.dimen.sixteen_dp),
                            end = dimensionResource(id = R.dimen.sixteen_dp),
                            top = dimensionResource(id = R.dimen.four_dp)
                        ),
                    color = colorResource(id = R.color.error_message),
                    style = TextStyle(
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = customFontFamily
                    )
                )
            }

            // Confirm Password field
            OutlinedTextField(
                value = confirmPassword.value,
                onValueChange = {
                    confirmPassword.value = it
                    errorNewPasswordTwo.value = true
                },
                modifier = Modifier
                    .padding(
                        start = dimensionResource(id = R.dimen.sixteen_dp),
                        end = dimensionResource(id = R.dimen.sixteen_dp),
                        top = if (errorNewPassword.value) {
                            // The spacing above the confirm field follows the new-password error
                            // line the same way. It uses twelve_dp when that line is shown and
                            // sixteen_dp otherwise.
                            dimensionResource(id = R.dimen.sixteen_dp)
                        } else {
                            dimensionResource(id = R.dimen.twelve_dp)
                        }
                    )
                    .wrapContentHeight()
                    .fillMaxWidth(),
                textStyle = TextStyle(
                    color = colorResource(id = R.color.text_color),
                    fontWeight = FontWeight.Normal,
                    fontFamily = customFontFamily
                ),
                label = { ConfirmPasswordLabel() },
                trailingIcon = {
                    ThirdPasswordVisibilityButton(passwordVisibilityForThird, passwordIconForThird)()
                },
                visualTransformation = if (passwordVisibilityForThird.value) {
                    // Masking for the confirm field depends only on passwordVisibilityForThird.
                    // Its Done key calls the same submit action as the save button, with the same
                    // fifteen arguments in the same order.
                    VisualTransformation.None
                } else {
                    PasswordVisualTransformation()
                },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        ChangePasswordSubmitAction(
                            context,
                            navController,
                            connectionStatus,
                            oldPassword,
                            newPassword,
                            errorMessage,
                            errorNewPassword,
                            confirmPassword,
                            viewModel,
                            errorNewPasswordTwo,
                            errorMessageTwo,
                            errorOldPassword,
                            errorMessageOld,
                            hitApi,
                            showProgressBar
                        )()
                    }
                ),
                colors = TextFieldDefaults.textFieldColors(
                    containerColor = Color.Transparent,
                    cursorColor = Color.White,
                    disabledIndicatorColor = if (errorNewPasswordTwo.value) {
                        // The six colour slots of the confirm field switch on errorNewPasswordTwo,
                        // using the same two colours as the other fields.
                        colorResource(id = R.color.login_text_disabled)
                    } else {
                        colorResource(id = R.color.error_message)
                    },
                    unfocusedIndicatorColor = if (errorNewPasswordTwo.value) {
                        colorResource(id = R.color.login_text_disabled)
                    } else {
                        colorResource(id = R.color.error_message)
                    },
                    focusedIndicatorColor = if (errorNewPasswordTwo.value) {
                        colorResource(id = R.color.login_text_disabled)
                    } else {
                        colorResource(id = R.color.error_message)
                    },
                    focusedLabelColor = if (errorNewPasswordTwo.value) {
                        colorResource(id = R.color.login_text_disabled)
                    } else {
                        colorResource(id = R.color.error_message)
                    },
                    unfocusedLabelColor = if (errorNewPasswordTwo.value) {
                        colorResource(id = R.color.login_text_disabled)
                    } else {
                        colorResource(id = R.color.error_message)
                    },
                    focusedTrailingIconColor = if (errorNewPasswordTwo.value) {
                        colorResource(id = R.color.login_text_disabled)
                    } else {
                        colorResource(id = R.color.error_message)
                    }
                ),
                shape = RoundedCornerShape(size = dimensionResource(id = R.dimen.eight_dp))
            )

            // The confirm-field error line shows errorMessageTwo and is visible only while
            // errorNewPasswordTwo is false.
            if (!errorNewPasswordTwo.value) {
                Text(
                    text = errorMessageTwo.value,
                    modifier = Modifier
                        .align(Alignment.Start)
                        .padding(
                            start = dimensionResource(id = R.dimen.sixteen_dp),
                            end = dimensionResource(id = R.dimen.sixteen_dp),
                            top = dimensionResource(id = R.dimen.four_dp)
                        ),
                    color = colorResource(id = R.color.error_message),
                    style = TextStyle(
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = customFontFamily
                    )
                )
            }

            // Button box
            Box(
                modifier = Modifier.fillMaxSize()
            ) {
                // The save button is shown as soon as any one field contains a non-whitespace
                // character. For example, if all three fields hold only spaces, the button stays
                // hidden. The Done key on the confirm field is not gated by this check.
                if (oldPassword.value.isNotBlank() || newPassword.value.isNotBlank() || confirmPassword.value.isNotBlank()) {
                    GradientButton(
                        gradientColors = listOf(
                            colorResource(id = R.color.button_start_color),
                            colorResource(id = R.color.button_end_color)
                        ),
                        cornerRadius = dimensionResource(id = R.dimen.eight_dp),
                        buttonText = stringResource(id = R.string.save),
                        roundedCornerShape = RoundedCornerShape(dimensionResource(id = R.dimen.eight_dp)),
                        modifier = Modifier
                            .align(alignment = Alignment.BottomCenter)
                            .padding(
                                start = dimensionResource(id = R.dimen.sixteen_dp),
                                end = dimensionResource(id = R.dimen.sixteen_dp),
                                top = dimensionResource(id = R.dimen.twenty_four_dp)
                            )
                    ) {
                        // ChangePasswordSubmitAction returns a function, and the trailing () runs
                        // it immediately on click. The argument order must match the Done-key call
                        // above, because both paths share the same handler.
                        ChangePasswordSubmitAction(
                            context,
                            navController,
                            connectionStatus,
                            oldPassword,
                            newPassword,
                            errorMessage,
                            errorNewPassword,
                            confirmPassword,
                            viewModel,
                            errorNewPasswordTwo,
                            errorMessageTwo,
                            errorOldPassword,
                            errorMessageOld,
                            hitApi,
                            showProgressBar
                        )()
                    }
                }
            }
        }
    }

    // Handle API response
    if (hitApi.value && updatePassWordApi.value != null) {
        // responseCode is read through a safe call. A present response with no code therefore
        // falls to the else branch, like any code not listed.
        when (updatePassWordApi.value?.responseCode) {
            // Codes 200 and 201 both lead to the success screen, with the confirmation text
            // carried in the route path.
            200 -> navController.navigate("success_account_screen/Password Changed Successfully!")
            201 -> navController.navigate("success_account_screen/Password Changed Successfully!")
            // A 400 is shown on the current-password field instead of leaving the screen. The
            // error flag is set to false and the server message becomes that field's error line.
            400 -> {
                errorOldPassword.value = false
                // Because toString() is applied after the safe call, a null message becomes the
                // literal text "null" rather than an empty line.
                errorMessageOld.value = updatePassWordApi.value?.message.toString()
            }
            // A 500 response leaves the form for the shared server-error route.
            500 -> navController.navigate(NavScreens.SERVER_ERROR.route)
            else -> Toast.makeText(context, updatePassWordApi.value?.message, Toast.LENGTH_SHORT).show()
        }
        // Both flags are cleared after handling. Without this, the recomposition caused by the
        // writes above would find hitApi still true with the same response and run this branch
        // again.
        hitApi.value = false
        showProgressBar.value = false
    }
}
