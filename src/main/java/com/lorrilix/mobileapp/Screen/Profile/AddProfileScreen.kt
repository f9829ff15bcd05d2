/*
 * Builds the screen for creating a new profile: a name field, a kids switch, and an avatar picked
 * from a dialog grid, all saved through AddProfileViewModel. AddProfileScreen watches network
 * status from NetworkConnectionManager and reads the token from the "USER" preferences. While
 * online it requests the avatar list, and when the user presses Done or the save button it posts
 * the name, the switch value and the avatar held in SharedViewModel. The reply comes back through
 * a LaunchedEffect, which clears the spinner and shows the message; on code 201 it also resets the
 * draft in SharedViewModel and pops the back stack. ChooseAvatarAddProfileScreen draws each avatar
 * cell, writes the picked image into SharedViewModel and closes the dialog through a callback.
 */
package com.lorrilix.mobileapp.Screen.Profile

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.lorrilix.mobileapp.Component.GradientButton
import com.lorrilix.mobileapp.Model.AllProfile.Avatar.Result
import com.lorrilix.mobileapp.Network.ConnectionManager
import com.lorrilix.mobileapp.Network.NetworkConnectionManager
import com.lorrilix.mobileapp.Utils.LockScreenOrientation
import com.lorrilix.mobileapp.Utils.TrackedScreen
import com.lorrilix.mobileapp.ViewModel.AddProfileViewModel
import com.lorrilix.mobileapp.ViewModel.GetAvatarViewModel
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

/**
 * Keeps all form state local with remember, seeded once from SharedViewModel. Saving goes out
 * through addProfileViewModel and comes back as addProfileData. The avatar list comes from
 * getAvatarViewModel and only feeds the dialog grid. The token is read from preferences at each
 * send, not cached.
 */
@OptIn(ExperimentalMaterial3Api::class)
@SuppressLint("SuspiciousIndentation")
@Composable
fun AddProfileScreen(navController: NavController, sharedViewModel: SharedViewModel) {
    TrackedScreen("Add Profile")
    LockScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)

    /* Constant Variable */
    val context = LocalContext.current
    val networkConnectionManager = NetworkConnectionManager(context)
    // Until the observer emits, status is unavailable. Until then the avatar request below is
    // skipped, and both save paths show the no-connection toast instead of sending.
    val status by networkConnectionManager.observer().collectAsState(initial = ConnectionManager.Status.unavailable)
    // Private preferences file that holds oauth_token, read both for the avatar request and for
    // each save request.
    val sharedPreferences = context.getSharedPreferences("USER", Context.MODE_PRIVATE)

    /* Variable */
    var textUserName by if (sharedViewModel.addProfileName != null) {
        remember { mutableStateOf(sharedViewModel.addProfileName!!) }
    } else {
        remember { mutableStateOf("") }
    }
    // Same pattern as the name: the switch starts from the flag stored in SharedViewModel and is
    // then owned by local state.
    var statusValue by if (sharedViewModel.addProfileswitch) {
        remember { mutableStateOf(true) }
    } else {
        remember { mutableStateOf(false) }
    }
    // True from the moment a save request is sent until the response effect handles the reply.
    // Both save handlers return early while it is set, so repeated taps do not send a second
    // request.
    var loading by remember { mutableStateOf(false) }
    // Set only when a save is attempted with a blank name. Typing clears it, and so does a send
    // attempt with a non-blank name. It drives the field's error styling.
    var isError by remember { mutableStateOf(false) }
    // This is true only while the typed name is not blank. It gates both save paths and picks the
    // button colours. It starts from the restored name and is then updated in onValueChange.
    var color_status by remember { mutableStateOf(textUserName.isNotBlank()) }
    var isContinue by remember { mutableStateOf(false) }
    // Controls the avatar dialog. The edit badge opens it; dismissing it, pressing back, or
    // picking an avatar in a cell closes it.
    var openAlertDialogChooseAvatar by remember { mutableStateOf(false) }
    val profileId = sharedViewModel.profileId

    /* ViewModel */
    val addProfileViewModel: AddProfileViewModel = hiltViewModel<AddProfileViewModel>()
    // Nullable: the response effect does nothing while this is null, and it restarts for each new
    // non-equal value.
    val addProfileData by addProfileViewModel.addProfile.collectAsState()

    /* ViewModel */
    val getAvatarViewModel: GetAvatarViewModel = hiltViewModel<GetAvatarViewModel>()
    // Kept as a State and read through .value inside the grid. A null response or a null result
    // list both give an empty grid through orEmpty.
    val getAllAvatar = getAvatarViewModel.getAvatar.collectAsState()

    // Tracks focus only so the placeholder can be hidden while the field is focused.
    var isFocused by remember { mutableStateOf(false) }

    val focusRequester = remember { FocusRequester() }
    // Observe IME status and bottom offset
    WindowInsets.ime.getBottom(LocalDensity.current)

    // Captured here because LocalDensity.current can only be read during composition, while the
    // effect below reads them inside a coroutine.
    val imeInsets = WindowInsets.ime
    val localDensity = LocalDensity.current

    // Largest keyboard height in dp seen so far. It starts at 0.dp and only ever increases.
    var maxKeyboardHeight by remember { mutableStateOf(0.dp) }

    // Get the screen height
    val screenHeightDp = LocalConfiguration.current.screenHeightDp.dp
    val keyboardHeight = maxKeyboardHeight

    // This check runs on every composition of this function while status is avaiable. Each time it
    // passes the stored token, which is null if none is saved, and an empty string as the second
    // argument.
    if (status == ConnectionManager.Status.avaiable) {
        val token = sharedPreferences.getString("oauth_token", null)
        getAvatarViewModel.getAvatar(token, "")
    }

    // Keep the largest keyboard height seen so far
    LaunchedEffect(imeInsets) {
        // snapshotFlow re-reads the bottom inset in pixels whenever the state behind it changes,
        // and each value is converted with the captured density. Example: 840 px at density 3.0
        // gives 280.dp, which replaces 0.dp; a later 0 px when the keyboard closes is ignored.
        snapshotFlow { imeInsets.getBottom(localDensity) }
            .collect { imeBottomPx ->
                val currentHeight = with(localDensity) { imeBottomPx.toDp() }
                if (currentHeight > maxKeyboardHeight) {
                    maxKeyboardHeight = currentHeight
                }
            }
    }

    /* Response from Add Profile */
    LaunchedEffect(addProfileData) {
        // LaunchedEffect compares keys by equality, so an identical response value does not run
        // this block again.
        addProfileData?.let {
            // Only 201 counts as success. Any other code, including null, keeps the user on the
            // screen with the entered values and just shows the message.
            if (it.responseCode != null && it.responseCode == 201) {
                loading = false
                // The shared draft is cleared before popping, so the next visit to this screen
                // starts with an empty name and the switch off.
                sharedViewModel.addProfileName("")
                sharedViewModel.addProfileSwitchStatus(false)
                Toast.makeText(context,it.message,Toast.LENGTH_SHORT).show()
                navController.popBackStack()
            }
            else {
                loading = false
                Toast.makeText(context,it.message,Toast.LENGTH_SHORT).show()
            }
        }
    }

    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = {
                    Text(text = "Add Profile")
                },
                navigationIcon = {
                    IconButton(onClick = {
                        sharedViewModel.addProfileName("")
                        sharedViewModel.addProfileSwitchStatus(false)
                        navController.popBackStack()
                    }) {
                        Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = "Back")
                    }
                }
            )
        },
    ) { paddingValues ->

        Column(modifier = Modifier.fillMaxSize()) {
            // A Box that stacks the spinner, the avatar card and the edit badge. The badge's
            // larger start padding and smaller top padding place it over the card's upper-right
            // area.
            Box(
                modifier = Modifier.align(Alignment.CenterHorizontally),
            ) {
                if (loading) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .wrapContentHeight()
                            .wrapContentWidth()
                            .align(Alignment.Center),
                        color = colorResource(id = R.color.primary_color)
                    )
                }
                Card(
                    onClick = { },
                    modifier = Modifier
                        .padding(
                            start = dimensionResource(id = R.dimen.sixteen_dp),
                            top = dimensionResource(id = R.dimen.hundred_twenty_dp),
                            end = dimensionResource(id = R.dimen.sixteen_dp)
                        )
                        .width(dimensionResource(id = R.dimen.hundred_forty_dp))
                        .height(dimensionResource(id = R.dimen.hundred_forty_dp))
                        .align(Alignment.Center),
                    shape = RoundedCornerShape(dimensionResource(id = R.dimen.eight_dp)),
                    elevation = CardDefaults.cardElevation(
                        defaultElevation = dimensionResource(id = R.dimen.eight_dp)
                    )
                ) {
                    // Loads whatever sharedViewModel.avatarImage holds, which is the same value
                    // sent with the save request.
                    SubcomposeAsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(sharedViewModel.avatarImage)
                            .crossfade(true)
                            .build(),
                        contentDescription = "avatar",
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                }
                Card(
                    modifier = Modifier
                        .padding(
                            start = dimensionResource(id = R.dimen.hundred_forty_dp),
                            top = dimensionResource(id = R.dimen.hundred_ten_dp),
                            end = dimensionResource(id = R.dimen.sixteen_dp)
                        )
                        .width(dimensionResource(id = R.dimen.thirty_dp))
                        .height(dimensionResource(id = R.dimen.thirty_dp))
                        .clip(RoundedCornerShape(dimensionResource(id = R.dimen.sixteen_dp)))
                        .clickable {
                            // The current name and switch are copied into SharedViewModel before
                            // the dialog opens. This makes the shared draft match what is on
                            // screen.
                            sharedViewModel.addProfileName(textUserName)
                            sharedViewModel.addProfileSwitchStatus(statusValue)
                            openAlertDialogChooseAvatar = true
                        },
                    shape = RoundedCornerShape(dimensionResource(id = R.dimen.forty_dp)),
                    elevation = CardDefaults.cardElevation(
                        defaultElevation = dimensionResource(id = R.dimen.eight_dp)
                    )
                ) {
                    Icon(
                        imageVector = Icons.Filled.Edit,
                        contentDescription = "Edit",
                        modifier = Modifier.fillMaxSize()
                    )
                }
            }

            // Centres typed text to match the centred placeholder.
            val textStyle = LocalTextStyle.current.copy(
                textAlign = TextAlign.Center
            )
            // Each keystroke updates the name, clears the error flag and recomputes color_status.
            // Because isNotBlank ignores whitespace, "   " gives false and " Ann" gives true.
            // Leading spaces are kept in the name that is sent.
            TextField(
                value = textUserName,
                onValueChange = {
                    textUserName = it
                    isError = false
                    color_status = it.isNotBlank()
                },
                modifier = Modifier
                    .wrapContentHeight()
                    .align(Alignment.CenterHorizontally)
                    .fillMaxWidth()
                    .onFocusChanged {
                        isFocused = it.isFocused
                    }
                    .padding(
                        dimensionResource(id = R.dimen.sixteen_dp),
                        dimensionResource(id = R.dimen.twenty_four_dp),
                        dimensionResource(id = R.dimen.sixteen_dp),
                        0.dp
                    ),
                textStyle = textStyle,
                placeholder = {
                    if (!isFocused) {
                        Text(
                            text = "Enter profile name",
                            modifier = Modifier.fillMaxWidth(),
                            textAlign = TextAlign.Center
                        )
                    }
                },
                isError = isError,
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Words,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        if (loading) return@KeyboardActions
                        if (color_status) {
                            // Reached only with a non-blank name. Offline, or before the first
                            // status emission, a toast is shown and nothing is sent.
                            if (status == ConnectionManager.Status.avaiable) {
                                isError = false
                                // The spinner is turned on before the request, and the response
                                // effect turns it off when a response arrives.
                                loading = true
                                // The token must be stored in preferences, or the !! throws. The
                                // avatar sent is whatever was last
                                // chosen in the dialog.
                                addProfileViewModel.addProfile(
                                    sharedPreferences.getString("oauth_token", null)!!,
                                    textUserName,
                                    statusValue,
                                    sharedViewModel.avatarImage
                                )
                            } else {
                                Toast.makeText(context, "No internet connection", Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            // Blank name: mark the field as an error and send nothing. Typing
                            // clears the flag again.
                            isError = true
                        }
                    }
                ),
                singleLine = true,
                colors = TextFieldDefaults.textFieldColors(
                    containerColor = Color.Transparent,
                    cursorColor = colorResource(id = R.color.text_color),
                    focusedIndicatorColor = colorResource(id = R.color.text_color)
                )
            )

            /* Switch */
            Row(
                modifier = Modifier
                    .padding(
                        dimensionResource(id = R.dimen.ten_dp),
                        dimensionResource(id = R.dimen.twelve_dp),
                        dimensionResource(id = R.dimen.forty_dp),
                        0.dp
                    )
                    .align(Alignment.CenterHorizontally)
            ) {
                // weight(1f) lets the label take the remaining width, which pushes the switch to
                // the end of the row.
                Text(
                    text = stringResource(id = R.string.profile_for_kids),
                    modifier = Modifier
                        .weight(1f)
                        .padding(dimensionResource(id = R.dimen.eight_dp)),
                    color = colorResource(id = R.color.text_color),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = customFontFamily
                )
                // The kids flag stays in local state until it is sent with a save or copied into
                // SharedViewModel by the edit badge.
                Switch(
                    checked = statusValue,
                    onCheckedChange = { statusValue = it },
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = Color.White,
                        checkedTrackColor = colorResource(id = R.color.loader_color),
                    )
                )
            }

            /* Button */
            Box(
                modifier = Modifier.fillMaxSize()
            ) {
                // Pinned to the bottom of the full-size Box, and lifted above the system
                // navigation bar by navigationBarsPadding.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .navigationBarsPadding()
                        .align(Alignment.BottomCenter)
                )
                {

                    // Gradient colours appear only when a name is present. Otherwise both stops
                    // use the same default colour, so the button looks flat, but it stays
                    // clickable and the handler enforces the rule.
                    val gradientColors: List<Color> = if (color_status) listOf(
                        colorResource(id = R.color.button_start_color),
                        colorResource(id = R.color.button_end_color)
                    ) else listOf(
                        colorResource(id = R.color.bottom_bar_default_color),
                        colorResource(id = R.color.bottom_bar_default_color)
                    )

                    val cornerRadius = dimensionResource(id = R.dimen.eight_dp)
                    val nameButton = stringResource(id = R.string.save)
                    val gradientShape = RoundedCornerShape(cornerRadius)

                    // onClick repeats the Done action step for step: the loading guard, the blank
                    // check, the network check, then the send. A change to one path should be
                    // mirrored in the other.
                    GradientButton(
                        gradientColors = gradientColors,
                        cornerRadius = cornerRadius,
                        buttonText = nameButton,
                        roundedCornerShape = gradientShape,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(dimensionResource(id = R.dimen.sixteen_dp)),
                        onClick = {
                            if (loading) return@GradientButton
                            if (color_status) {
                                if (status == ConnectionManager.Status.avaiable) {
                                    isError = false
                                    loading = true
                                    // Same argument order as the Done path: token, name, kids
                                    // flag, then the avatar currently in SharedViewModel.
                                    addProfileViewModel.addProfile(
                                        sharedPreferences.getString("oauth_token", null)!!,
                                        textUserName,
                                        statusValue,
                                        sharedViewModel.avatarImage
                                    )
                                } else {
                                    Toast.makeText(context, "No internet connection", Toast.LENGTH_SHORT).show()
                                }
                            } else {
                                isError = true
                            }
                        }
                    )
                }
            }
        }

        // usePlatformDefaultWidth = false lets fillMaxWidth use the full window width instead of
        // the platform dialog width.
        if (openAlertDialogChooseAvatar) {
            AlertDialog(
                onDismissRequest = {
                    openAlertDialogChooseAvatar = false
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(),
                properties = DialogProperties(
                    usePlatformDefaultWidth = false
                )
            ) {
                LazyVerticalGrid(
                    columns = GridCells.Fixed(3),
                    modifier = Modifier.fillMaxSize()
                ) {
                    // Three fixed columns. Each cell gets the current loading flag and a callback
                    // that writes the dialog state; the cell calls it with false after a pick.
                    items(getAllAvatar.value?.result.orEmpty()) { avatar ->
                        ChooseAvatarAddProfileScreen(avatar, sharedViewModel, navController, loading) {
                            openAlertDialogChooseAvatar = it
                        }
                    }
                }
            }
        }

        // System back first closes an open avatar dialog. Only the next press leaves the screen,
        // clearing the shared draft the same way as the top-bar arrow.
        BackHandler {
            if (openAlertDialogChooseAvatar) {
                openAlertDialogChooseAvatar = false
            } else {
                sharedViewModel.addProfileName("")
                sharedViewModel.addProfileSwitchStatus(false)
                navController.popBackStack()
            }
        }
    }
}


/**
 * Renders one avatar cell: the image in a card, or a person icon if loading fails. avatar must be
 * non-null, because it is dereferenced with !! while composing. Its avatarImage must also be
 * non-null for a tap to store it. Tapping reports false through dialog_status so the parent closes
 * the dialog.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChooseAvatarAddProfileScreen(
    avatar: Result?,
    sharedViewModel: SharedViewModel,
    navController: NavController,
    loading: Boolean,
    dialog_status: (Boolean) -> Unit
) {

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .width(dimensionResource(id = R.dimen.hundred_twenty_dp))
            .height(dimensionResource(id = R.dimen.hundred_twenty_dp)),
        contentAlignment = Alignment.Center
    ) {
        // Mirrors the parent's loading flag, which is true while a save request is in flight.
        if (loading) {
            CircularProgressIndicator(
                modifier = Modifier
                    .width(dimensionResource(id = R.dimen.seventy_five_dp))
                    .height(dimensionResource(id = R.dimen.seventy_five_dp))
                    .padding(top = dimensionResource(id = R.dimen.twenty_dp))
                    .align(Alignment.Center),
                color = MaterialTheme.colorScheme.secondary
            )
        }
        // The pick is written before the dialog is closed, so the parent sees the new image in
        // SharedViewModel by the time the dialog goes away.
        Card(
            onClick = {
                sharedViewModel.avatarImage(avatar!!.avatarImage!!)
                dialog_status(false)
            },
            modifier = Modifier
                .width(dimensionResource(id = R.dimen.hundred_twenty_dp))
                .height(dimensionResource(id = R.dimen.hundred_twenty_dp))
                .align(Alignment.Center),
            shape = RoundedCornerShape(dimensionResource(id = R.dimen.eight_dp)),
            elevation = CardDefaults.cardElevation(
                defaultElevation = dimensionResource(id = R.dimen.eight_dp)
            )
        )
        {
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.TopStart
            ) {
                // The loading and error slots cover only this image fetch: a spinner while it
                // loads, and a person icon if it fails.
                SubcomposeAsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(avatar!!.avatarImage)
                        .crossfade(true)
                        .build(),
                    contentDescription = "enlarged-square",
                    modifier = Modifier
                        .width(dimensionResource(id = R.dimen.hundred_twenty_dp))
                        .height(dimensionResource(id = R.dimen.hundred_twenty_dp)),
                    loading = {
                        CircularProgressIndicator(color = MaterialTheme.colorScheme.secondary)
                    },
                    error = {
                        Icon(imageVector = Icons.Filled.Person, contentDescription = "enlarged-square")
                    },
                    contentScale = ContentScale.Crop
                )
            }
        }
    }
}
