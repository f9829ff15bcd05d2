/*
 * Renders the profile editor, a Compose screen that loads one profile's details, maturity settings
 * and the avatar list, then lets the user rename the profile, change its avatar, lock and kids
 * flags, and save or delete it. EditProfileScreen collects three view-model flows and drives the
 * flow through LaunchedEffect blocks keyed on each response: profile details fill the local form
 * state, an update response returns to the profile route, and a delete response clears the stored
 * profile id and rebuilds that route. Unsaved choices travel through SharedViewModel
 * (addProfileName, addProfileswitch, avatarImage, radioValue, profileId), which the screen reads
 * on entry and clears on save or back. ChooseAvatar draws one tappable avatar tile that writes the
 * picked image back into SharedViewModel. A shimmer placeholder stands in for the form until
 * profile details exist.
 */
package com.lorrilix.mobileapp.Screen.Profile

import android.content.Context
import android.content.pm.ActivityInfo
import android.util.Log
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import com.lorrilix.mobileapp.Component.GradientButton
import com.lorrilix.mobileapp.NestedGraph.NavScreens
import com.lorrilix.mobileapp.Network.ConnectionManager
import com.lorrilix.mobileapp.Network.NetworkConnectionManager
import com.lorrilix.mobileapp.ShimmerEffect.shimmerEffect
import com.lorrilix.mobileapp.Utils.ComposableLifecycle
import com.lorrilix.mobileapp.Utils.LockScreenOrientation
import com.lorrilix.mobileapp.Utils.TrackedScreen
import com.lorrilix.mobileapp.ViewModel.AddProfileViewModel
import com.lorrilix.mobileapp.ViewModel.GetAvatarViewModel
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.mobileapp.ViewModel.UpdateProfileViewModel
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.State
import androidx.compose.ui.layout.ContentScale
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.lorrilix.mobileapp.Model.AllProfile.Avatar.Result
import com.lorrilix.mobileapp.Model.AllProfile.MaturitySettingsModel.MaturitySettingsModelClass
import com.lorrilix.mobileapp.Model.AllProfile.ProfileDetailsModel.ProfileDetailsModelClass
import com.lorrilix.mobileapp.Model.AllProfile.UpdateProfileModel.UpdateProfileModelClass

/**
 * Hosts the whole edit flow: a data-loading phase gated on connectivity, a form phase shown once
 * profileData is non-null, and three modal layers (delete sheet, lock warning, avatar picker)
 * toggled by local booleans. SharedViewModel must already hold a non-null profileId, avatarImage
 * and radioValue by the time their not-null assertions run, because both the load request and the
 * save request assert them.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditProfileScreen(navController: NavController,sharedViewModel: SharedViewModel)
{
    // Locking to portrait keeps the fixed dp offsets used below (the eighty dp top padding under
    // the app bar) consistent.
    LockScreenOrientation(orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    TrackedScreen("Edit Profile")

    val context = LocalContext.current
    // The "USER" preferences file supplies oauth_token for every request and holds profile_id,
    // avatar_image and profile_name for the active profile, which this screen may overwrite after
    // a save or delete.
    val sharedPreferences = context.getSharedPreferences("USER", Context.MODE_PRIVATE)
    // Starts as unavailable until the observer emits, so the first composition shows the shimmer
    // and issues no request until the connection is reported as available.
    val networkConnection = NetworkConnectionManager(context = context).observer().collectAsState(initial = ConnectionManager.Status.unavailable)
    // Both view models come from hiltViewModel, so they are scoped to the current navigation entry
    // and survive recomposition; the state flows collected below are their outputs.
    val updateProfileViewModel = hiltViewModel<UpdateProfileViewModel>()
    val addProfile = hiltViewModel<AddProfileViewModel>()

    /**
     ********* state handler related to get AddProfile response ***************
     */
    val maturitySettingsList = addProfile.maturitySettings.collectAsState()
    // Each of these three response states starts out null and is the key of its own
    // LaunchedEffect, so every new emission re-runs the matching handler once.
    val updateProfileData by updateProfileViewModel.updateProfile.collectAsState()
    val deleteProfileData by updateProfileViewModel.deleteProfile.collectAsState()
    val profileData by updateProfileViewModel.profileDetails.collectAsState()

    // openAlertDialog drives the delete confirmation sheet, openDialogForLockDisable the
    // kids-versus-lock warning, and openAlertDialogChooseAvatar the full-screen avatar picker; all
    // three start closed.
    val openAlertDialog = remember { mutableStateOf(false) }
    val openDialogForLockDisable = remember { mutableStateOf(false) }
    val openAlertDialogChooseAvatar = remember { mutableStateOf(false) }
    // colorStatus selects between the active Save button and the inert grey one; the child form
    // content receives it and is the place that can change it.
    val colorStatus = remember { mutableStateOf(false) }
    // loading is raised on every online composition just below and lowered again once profile
    // details are present, so it stays true only while details are still pending.
    val loading = remember { mutableStateOf(false) }
    val deleteStatus =  remember { mutableStateOf(false) }
    val checkPinStatus = remember { mutableStateOf(false) }
    val isError = remember { mutableStateOf(false) }
    val isFocused = remember { mutableStateOf(false) }
    val requester = remember { FocusRequester() }
    // A new name state is created whenever the profile details switch from absent to present
    val textUserName = if(profileData!=null) {
        // A non-empty addProfileName is a name the user typed earlier and has not yet saved; it
        // wins over the server's profileName so that returning to this screen keeps the edit. Save
        // success and both back paths clear it.
        if (sharedViewModel.addProfileName.isNotEmpty()) {
            remember { mutableStateOf<String?>(sharedViewModel.addProfileName) }
        } else {
            remember { mutableStateOf<String?>(profileData!!.result!!.profileName) }
        }
    }
    else{
        remember { mutableStateOf<String?>("") }
    }
    // Holds the last entry of the server's viewingRestriction list after the details handler runs,
    // or stays empty when that list is empty.
    val maturityRatingLastValue = remember { mutableStateOf("") }
    val changePin = remember { mutableStateOf("") }
    // checkedLock mirrors the server's profileLock flag and is sent as the lock value on save.
    val checkedLock  = remember { mutableStateOf(false) }
    val checkedKidsClickableValue  = remember { mutableStateOf(false) }
    // lockProfileEnable controls whether the lock switch can be used; the details handler turns it
    // off for child profiles, since a kids profile cannot carry a lock.
    val lockProfileEnable = remember { mutableStateOf(true) }
    // The kids switch starts from addProfileswitch so a kids choice made before leaving the screen
    // survives; addProfileSwitchStatus(false) on save or back resets it for the next visit.
    val checkedKids = if (sharedViewModel.addProfileswitch) {
        remember { mutableStateOf(true) }
    } else {
        remember { mutableStateOf(false) }
    }
    // lifecycleEvent is the key of the load effect below; it holds an empty string until ON_CREATE
    // arrives, and while it is empty the effect's when-branch matches nothing.
    val lifecycleEvent = remember {
        mutableStateOf("") // Set the default lifecycle event
    }

    // Only ON_CREATE is recorded, so the initial requests are keyed to that one event rather than
    // to every resume.
    ComposableLifecycle { source, event ->
        if (event == Lifecycle.Event.ON_CREATE) {
            lifecycleEvent.value = "ON_CREATE"// Update the lifecycle event

        }
    }
    // The avatar list is fetched together with the other initial requests and is consumed only by
    // the avatar picker dialog.
    val getAvatarViewModel = hiltViewModel<GetAvatarViewModel>()
    val getAvatarData = getAvatarViewModel.getAvatar.collectAsState()

    // The load effect exists in composition only while the status is available. If the connection
    // drops and then returns, the effect leaves and re-enters composition and runs again with
    // lifecycleEvent still "ON_CREATE", so all three requests are sent again.
    if(networkConnection.value == ConnectionManager.Status.avaiable) {
        loading.value = true
        // Trigger API call based on lifecycle event
        LaunchedEffect(lifecycleEvent.value)
        {
            // Matches case-insensitively. Maturity settings and profile details are requested only
            // when a token is stored, while getAvatar receives the token even when it is null.
            when {
                lifecycleEvent.value.equals("ON_CREATE", ignoreCase = true) -> {
                    sharedPreferences.getString("oauth_token", null)?.let {
                        addProfile.getMaturitySettings(it)
                    }
                    sharedPreferences.getString("oauth_token", null)?.let {
                        // profileId must already be set in SharedViewModel before this screen
                        // opens, or the assertion throws here.
                        updateProfileViewModel.profileDetails(sharedViewModel.profileId!!, it)
                    }
                    getAvatarViewModel.getAvatar(sharedPreferences.getString("oauth_token", null),"")
                }
            }
        }
    }

    // position is -1 until profile details arrive and is then the index of the last viewing
    // restriction; it is shared by the form item and the maturity grid.
    val position = remember { mutableIntStateOf(-1) }

    // Copies a successful profile-details response into local form state and SharedViewModel.
    // Responses whose responseCode is not 200 are ignored, so the form stays on its defaults.
    LaunchedEffect(profileData)
    {
        if(profileData!=null) {
            if (profileData!!.responseCode == 200) {
                // An empty avatarImage means no avatar has been picked yet, so the server image is
                // adopted; a non-empty value is a pending pick and is kept. avatarImage must be
                // non-null here.
                if (sharedViewModel.avatarImage!!.isEmpty()) {
                    sharedViewModel.avatarImage(profileData!!.result!!.profileImage!!)
                }

                // Each pass overwrites the previous one, so only the final entry sticks. For a
                // list ["a","b","c"], radioValue is set three times ending with "c",
                // maturityRatingLastValue becomes "c" and position becomes 2; an empty list leaves
                // all three untouched.
                for (i in 0 until profileData!!.result!!.viewingRestriction!!.size) {
                    maturityRatingLastValue.value = profileData!!.result!!.viewingRestriction!![i]
                    position.intValue = i
                    sharedViewModel.radioValue(maturityRatingLastValue.value)
                }

                // A child profile forces the kids switch on, disables locking and clears the pin
                // label. A false or null isChild leaves checkedKids at the value taken from
                // addProfileswitch.
                if (profileData!!.result!!.isChild == true) {
                    checkedKids.value = profileData!!.result!!.isChild!!
                    lockProfileEnable.value = false
                    changePin.value = ""
                }

                // Either way the id is replaced with the one returned in the details response, so
                // later update and delete calls use the server's id.
                if (sharedViewModel.profileId != null) {
                    sharedViewModel.profileId(profileData!!.result!!.id!!)
                }else
                {
                    sharedViewModel.profileId(profileData!!.result!!.id!!)
                }

                // The delete option is drawn only when the server marks the profile as deletable;
                // a null deleteStatus counts as false.
                deleteStatus.value = profileData!!.result!!.deleteStatus == true
                // The lock state and the pin label move together: a locked profile shows "Change
                // Pin" and sets checkPinStatus. The else-branch asserts profileLock non-null, so a
                // null flag throws there.
                if (profileData!!.result!!.profileLock == true) {
                    checkedLock.value = profileData!!.result!!.profileLock!!
                    checkPinStatus.value = true
                    changePin.value = "Change Pin"
                } else {
                    checkedLock.value = profileData!!.result!!.profileLock!!
                    checkPinStatus.value = false
                    changePin.value = ""
                }

                // This recomputes the lock-enabled flag for both outcomes, so a non-child profile
                // re-enables locking even if it was disabled earlier.
                if (profileData!!.result!!.isChild == true) {
                    lockProfileEnable.value = false
                } else {
                    lockProfileEnable.value = true
                }
            }
        }
    }


    // Handles a save response: a failure only shows the server message and keeps the user on the
    // form, while a success persists local copies, resets the shared edit state and leaves the
    // screen.
    LaunchedEffect(updateProfileData)
    {
        if(updateProfileData!=null) {
            if (updateProfileData!!.responseCode != 200) {
                Toast.makeText(context, "" + updateProfileData!!.message, Toast.LENGTH_SHORT)
                    .show()
            }
            else {
                // The stored avatar and name are rewritten only when the edited profile is the one
                // whose id is saved under profile_id, so editing another profile leaves those
                // cached values alone.
                if(sharedViewModel.profileId == sharedPreferences.getString("profile_id", null)) {
                    val sharePrefs = context.getSharedPreferences("USER", Context.MODE_PRIVATE)
                    val editor = sharePrefs.edit()
                    editor.putString("avatar_image", sharedViewModel.avatarImage!!)
                    editor.putString("profile_name", textUserName.value)
                    editor.apply()
                }
                // Clears the pending name so the next visit loads the name from the server again.
                sharedViewModel.addProfileName("")
                // Normalises fromScreenFlag for the profile screen: the two WITHLOCK variants
                // collapse to their base flag, for example "FROMLOGIN_WITHLOCK" becomes
                // "FROMLOGIN", the three known base flags are re-set unchanged, and anything else
                // becomes "FROMUPDATEPROFILE".
                when (sharedViewModel.fromScreenFlag) {
                    "FROMLOGIN" -> {
                        sharedViewModel.fromScreen("FROMLOGIN")
                    }
                    "FromHomeScreen"->{
                        sharedViewModel.fromScreen("FromHomeScreen")
                    }
                    "FromProfile"->{
                        sharedViewModel.fromScreen("FromProfile")
                    }"FromProfile_WITHLOCK"->{
                        sharedViewModel.fromScreen("FromProfile")
                    }   "FROMLOGIN_WITHLOCK"->{
                        sharedViewModel.fromScreen("FROMLOGIN")
                    } else -> {
                        sharedViewModel.fromScreen("FROMUPDATEPROFILE")
                    }
                }
                // Resets the carried kids switch so it does not leak into the next add or edit
                // session.
                sharedViewModel.addProfileSwitchStatus(false)
                // Pops back to the profile route and keeps that entry, since inclusive is false.
                navController.popBackStack(NavScreens.PROFILE.route,false)
                Toast.makeText(context, "" + updateProfileData!!.message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    // On a successful delete this marks the origin as the delete screen, closes the sheet, clears
    // any forScreen value, blanks the stored profile_id and reopens the profile route. A response
    // whose responseCode is not 200 does nothing, not even a toast.
    LaunchedEffect(deleteProfileData)
    {
        if(deleteProfileData!=null) {
            if (deleteProfileData!!.responseCode == 200) {
                sharedViewModel.fromScreen("FromDeleteScreen")
                Toast.makeText(context, deleteProfileData!!.message, Toast.LENGTH_SHORT).show()
                openAlertDialog.value = false
                Log.d("TAG", "EditProfileScreen: ${sharedViewModel.fromScreenFlag}")

                if(sharedViewModel.fromScreenFlag=="FromDeleteScreen")
                {
                    sharedViewModel.fromScreen("FromDeleteScreen")
                    sharedViewModel.forscreen("")
                }

                // Blanking profile_id means the deleted profile can no longer match the
                // active-profile check used after a save.
                val sharePrefs = context.getSharedPreferences("USER", Context.MODE_PRIVATE)
                val editor = sharePrefs.edit()
                editor.putString("profile_id", "")
                editor.apply()
                // Popping "profile" inclusively before navigating to it replaces the existing
                // profile entry with a fresh one instead of stacking a second copy.
                navController.navigate("profile"){
                    popUpTo("profile") { inclusive = true }
                }
            }
        }
    }



    // The form appears only after details arrive. Until then the else-branch draws shimmer
    // placeholders, and an offline start stays on those placeholders.
    if(profileData!=null) {
        loading.value = false
        // This Scaffold supplies only the top bar and an empty body; the form is drawn by the
        // sibling Box below, offset by eighty dp so it starts under the bar.
        Scaffold(

            topBar =   {
                CenterAlignedTopAppBar(title ={
                    Text(stringResource(id = R.string.edit_profile),
                        color = colorResource(id = R.color.traling_icon_color),
                        fontWeight = FontWeight.SemiBold,
                        fontSize = 20.sp)
                }
                    ,
                    navigationIcon = {

                        Icon(
                            imageVector = Icons.Default.ArrowBack,
                            contentDescription = "arrow back",
                            tint = colorResource(id = R.color.white),
                            modifier = Modifier

                                .background(
                                    color = Color.Transparent,
                                    shape = RoundedCornerShape(8.dp)
                                )
                                .clickable {
                                    // The arrow mirrors the system back handler: it drops the
                                    // pending name and kids switch so the next visit starts from
                                    // server data.
                                    sharedViewModel.addProfileName("")
                                    sharedViewModel.addProfileSwitchStatus(false)
                                    // Re-asserts the home origin only when forScreen says the flow
                                    // began on the home screen; other origins keep whatever flag
                                    // they already had.
                                    if(sharedViewModel.forScreen == "FromHomeScreen") {
                                        sharedViewModel.fromScreen("FromHomeScreen")
                                    }

                                    navController.popBackStack(NavScreens.PROFILE.route,false)
                                }
                        )
                    }
                )},
            content ={}

        )
        // The top padding clears the app bar, because the Scaffold's body is empty and does not
        // pass layout padding down.
        Box(modifier = Modifier.padding(top = dimensionResource(id = R.dimen.eighty_dp))) {



            LazyColumn(modifier = Modifier
                .wrapContentHeight())
            {

                // The form item receives the screen's state holders directly, so any change it
                // makes to name, lock, kids, pin or colorStatus is read by the Save button and the
                // dialogs here.
                item () {   EditProfileItemContent(isFocused = isFocused, isError = isError, textUserName = textUserName, colorStatus = colorStatus, loading = loading, sharedViewModel = sharedViewModel, profileDetails = profileData, openAlertDialogChooseAvatar = openAlertDialogChooseAvatar, sharedPreferences = sharedPreferences, context = context, status = networkConnection, updateProfileViewModel = updateProfileViewModel, checkedLock = checkedLock, checkedKids = checkedKids, lockProfileEnableDisable = lockProfileEnable, navController = navController, getMaturitySettingsList = maturitySettingsList, position = position,checkPinStatus=checkPinStatus, changePin = changePin,openDialogForLockDisable=openDialogForLockDisable)}
                // The maturity grid shares position and checkedKids with the form, so the kids
                // switch and the selected restriction stay in step.
                item(){MaturityGridItem(maturitySettingsList=maturitySettingsList,checkedKids=checkedKids,checkedKidsClickableValue=checkedKidsClickableValue, position=position,sharedViewModel = sharedViewModel)}  }



           // Pins the Save and Delete controls to the bottom above the navigation bar, drawn over
           // the scrolling list.
           Box( modifier = Modifier
               .wrapContentHeight()
               .navigationBarsPadding()
               .align(Alignment.BottomCenter)){
               Box(modifier = Modifier.fillMaxSize()) {
                   Column(modifier = Modifier.align(Alignment.BottomCenter)) {
                       // Only the coloured button sends the update; when colorStatus is false, the
                       // grey variant is drawn and its onClick does nothing.
                       if(colorStatus.value) {

                           GradientButton(listOf(
                               colorResource(id = R.color.button_start_color),
                               colorResource(id = R.color.button_end_color)
                           ),
                               dimensionResource(id = R.dimen.eight_dp),
                               stringResource(id = R.string.save),
                               RoundedCornerShape(dimensionResource(id = R.dimen.eight_dp)),
                               modifier = Modifier
                                   .fillMaxWidth()
                                   .padding(
                                       dimensionResource(id = R.dimen.sixteen_dp),
                                       dimensionResource(id = R.dimen.sixteen_dp),
                                       dimensionResource(id = R.dimen.sixteen_dp),
                                       dimensionResource(id = R.dimen.six_dp)
                                   ),

                               onClick = {
                                   if (textUserName.value != null && textUserName.value != "" && !textUserName.value.toString().isBlank()) {
                                       // Saving needs a non-blank name, a reported connection and
                                       // a stored token; offline or tokenless taps do nothing
                                       // silently. The name is trimmed, so "  Sam " is sent as
                                       // "Sam", and radioValue, avatarImage and profileId must all
                                       // be non-null.
                                       if (networkConnection.value == ConnectionManager.Status.avaiable) {

                                           sharedPreferences.getString("oauth_token", null)?.let { token ->
                                               updateProfileViewModel.updateProfile(
                                                   token,
                                                   textUserName.value.toString().trim(),
                                                   checkedLock.value,
                                                   checkedKids.value,
                                                   sharedViewModel.radioValue!!,
                                                   sharedViewModel.avatarImage!!,
                                                   sharedViewModel.profileId!!
                                               )
                                           }


                                       }



                                   } else {
                                       // A blank or null name flags the field as an error and
                                       // shows a toast without contacting the server.
                                       isError.value = true // Set isError to true if textUserName is empty or blank
                                       Toast.makeText(context, "Please enter name", Toast.LENGTH_SHORT).show()
                                   }
                               })

                        }

                        else
                        {
                            // Same size and text as the active Save button but drawn in a flat
                            // colour, so the layout does not shift when colorStatus changes.
                            GradientButton(listOf(
                                colorResource(id = R.color.bottom_bar_default_color),
                                colorResource(id = R.color.bottom_bar_default_color)
                            ),
                                dimensionResource(id = R.dimen.eight_dp),
                                stringResource(id = R.string.save),
                                RoundedCornerShape(dimensionResource(id = R.dimen.eight_dp)),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(
                                        dimensionResource(id = R.dimen.sixteen_dp),
                                        dimensionResource(id = R.dimen.sixteen_dp),
                                        dimensionResource(id = R.dimen.sixteen_dp),
                                        dimensionResource(id = R.dimen.six_dp)
                                    ),

                                onClick = {
                                })

                        }

                        // Appears only when the details response said the profile can be deleted.
                        if(deleteStatus.value) {
                            Row(modifier = Modifier
                                .padding(
                                    dimensionResource(id = R.dimen.ten_dp),
                                    dimensionResource(id = R.dimen.eight_dp),
                                    dimensionResource(id = R.dimen.ten_dp),
                                    dimensionResource(id = R.dimen.eight_dp)
                                )
                                .wrapContentWidth()
                                .wrapContentHeight()
                                .align(Alignment.CenterHorizontally)
                                .clip(
                                    RoundedCornerShape(
                                        dimensionResource(id = R.dimen.twenty_dp)
                                    )
                                )
                                .clickable {
                                    // Tapping opens the confirmation sheet; nothing is sent until
                                    // the sheet's Delete Profile text is tapped.
                                    openAlertDialog.value = true
                                }) {
                                Icon(
                                    painter = painterResource(id = R.drawable.delete_icon),
                                    contentDescription = "edit",
                                    modifier = Modifier
                                        .padding(
                                            dimensionResource(id = R.dimen.sixteen_dp),
                                            dimensionResource(id = R.dimen.six_dp),
                                            dimensionResource(id = R.dimen.four_dp),
                                            dimensionResource(id = R.dimen.eight_dp)
                                        )
                                        .height(dimensionResource(id = R.dimen.twenty_dp))
                                        .width(dimensionResource(id = R.dimen.twenty_dp))
                                        .align(Alignment.CenterVertically), tint = colorResource(id = R.color.login_text_disabled))
                                Text(
                                    text = stringResource(id = R.string.delete_profile),
                                    color = colorResource(id = R.color.traling_icon_color),
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.SemiBold,
                                    fontFamily = customFontFamily,
                                    textAlign = TextAlign.Center,
                                    modifier = Modifier
                                        .padding(end = dimensionResource(id = R.dimen.sixteen_dp))
                                        .wrapContentWidth()
                                        .align(Alignment.CenterVertically)
                                )
                            }
                        }
                    }
                }
            }
        }




        // Confirmation sheet for deleting the profile. Cancel, the close icon and dismissal all
        // just lower openAlertDialog; the successful-delete handler also lowers it.
        if (openAlertDialog.value) {


            ModalBottomSheet(
                onDismissRequest = {
                    openAlertDialog.value = false
                },
                containerColor = colorResource(id = R.color.devider_color)) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                    Icon(
                        Icons.Filled.Close, contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.End)
                            .clickable {
                                openAlertDialog.value = false
                            }
                            .padding(horizontal = dimensionResource(id = R.dimen.sixteen_dp)), tint = colorResource(id = R.color.white)
                    )


                        Text(text = stringResource(id = R.string.are_you_sure_you_want_to_delete),
                            modifier = Modifier
                                .padding(horizontal = dimensionResource(id = R.dimen.sixteen_dp)),
                            color = colorResource(id = R.color.white),
                            fontWeight = FontWeight.Bold,
                            fontFamily = customFontFamily,
                            fontSize = 14.sp)

                        Text(text = stringResource(id = R.string.all_recommendation_viewing_history),
                            modifier = Modifier
                                .padding(horizontal = dimensionResource(id = R.dimen.sixteen_dp))
                                .padding(top = dimensionResource(id = R.dimen.twenty_four_dp)),
                            color = colorResource(id = R.color.white),
                            fontWeight = FontWeight.Medium,
                            fontFamily = customFontFamily,
                            fontSize = 12.sp)
                        Row(modifier = Modifier
                            .wrapContentWidth()
                            .align(Alignment.End)
                            .padding(
                                top = dimensionResource(id = R.dimen.forty_eight_dp),
                                bottom = dimensionResource(id = R.dimen.forty_eight_dp)
                            ))
                        {


                            Text(text = stringResource(id = R.string.cancel),
                                color = colorResource(id = R.color.login_text_disabled),
                                fontWeight = FontWeight.Bold,
                                fontFamily = customFontFamily,
                                fontSize = 12.sp,
                                modifier= Modifier
                                    .padding(horizontal = dimensionResource(id = R.dimen.sixteen_dp))
                                    .padding(top = dimensionResource(id = R.dimen.twenty_four_dp))
                                    .clickable {
                                        openAlertDialog.value = false
                                    }
                                )

                            Text(text = stringResource(id = R.string.delete_profile),
                                color = colorResource(id = R.color.white),
                                fontWeight = FontWeight.Bold,
                                fontFamily = customFontFamily,
                                fontSize = 12.sp,
                                modifier= Modifier
                                    .padding(horizontal = dimensionResource(id = R.dimen.sixteen_dp))
                                    .padding(top = dimensionResource(id = R.dimen.twenty_four_dp))
                                    .clickable {
                                        // The delete request needs a reported connection and a
                                        // stored token, and profileId must be non-null; otherwise
                                        // the tap has no effect and the sheet stays open.
                                        if (networkConnection.value == ConnectionManager.Status.avaiable) {
                                            sharedPreferences.getString("oauth_token", null)?.let { token ->
                                                updateProfileViewModel.deleteProfile(token, sharedViewModel.profileId!!)
                                            }
                                        }})
                        }
                         }

            }
        }

        // Shown when the user turns on the kids switch for a profile that has a lock; the answer
        // decides whether the lock or the kids setting wins.
        if (openDialogForLockDisable.value) {
            AlertDialog(
                onDismissRequest = {
                    openDialogForLockDisable.value = false
                },
                confirmButton = {
                    TextButton(onClick = {}) {
                        Text(text = "Yes",
                            color = colorResource(id = R.color.white),
                            modifier = Modifier
                                .clickable {
                                    // "Yes" keeps kids mode on and drops the lock and its pin
                                    // label, since a kids profile cannot stay locked.
                                    openDialogForLockDisable.value = false
                                    checkedLock.value = false
                                    changePin.value = ""
                                    checkedKids.value = true
                                })
                    }
                },
                dismissButton = {
                    TextButton(onClick = {}) {
                        Text(text = "No",
                            color = colorResource(id = R.color.white),
                            modifier = Modifier
                                .clickable {
                                    // "No" keeps the lock by switching kids mode back off.
                                    openDialogForLockDisable.value = false
                                    checkedKids.value = false
                                })
                    }
                },
                title = {
                    Text(text = "Profile Lock")
                },
                text = {
                    Text(text = "Turning on the kids profile removes the profile lock.")
                }
            )
        }

        // Full-screen avatar picker; usePlatformDefaultWidth is false so the dialog can fill the
        // whole screen, and the picked avatar is written into SharedViewModel.avatarImage, which
        // is later sent on save.
        if (openAlertDialogChooseAvatar.value) {
            AlertDialog(
                onDismissRequest = {
                    openAlertDialogChooseAvatar.value = false
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(),
                properties = DialogProperties(usePlatformDefaultWidth = false)
            ) {
                Scaffold(
                    topBar = {
                        CenterAlignedTopAppBar(title = {
                            Text(text = "Choose Avatar",
                                color = colorResource(id = R.color.white),
                                fontWeight = FontWeight.SemiBold,
                                fontSize = 20.sp)
                        },
                            navigationIcon = {
                                Icon(
                                    Icons.Filled.Close, contentDescription = null,
                                    tint = colorResource(id = R.color.white),
                                    modifier = Modifier
                                        .clickable {
                                            openAlertDialogChooseAvatar.value = false
                                        }
                                )
                            })
                    },
                    content = { paddingValues ->
                        AvatarGridContent(getAllAvatar = getAvatarData, sharedViewModel = sharedViewModel, navController = navController, openAlertDialogChooseAvatarState = openAlertDialogChooseAvatar)(paddingValues)
                    }
                )
            }
        }






    }
    else{
        // Placeholder layout matching the form: an avatar square, a name field, three text bars of
        // decreasing width and a grid of avatar tiles, each drawn with the shimmer effect.
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(top = dimensionResource(id = R.dimen.fifty_dp))
            .wrapContentHeight())
        {

            Box( modifier = Modifier
                .padding(dimensionResource(id = R.dimen.fifty_dp))
                .width(dimensionResource(id = R.dimen.hundred_twenty_dp))
                .height(dimensionResource(id = R.dimen.hundred_twenty_dp))
                .clip(RoundedCornerShape(dimensionResource(id = R.dimen.eight_dp)))
                .shimmerEffect()
                .aspectRatio(1f)
                .align(Alignment.CenterHorizontally))
            {


            }


            Box( modifier = Modifier
                .padding(
                    start = dimensionResource(id = R.dimen.sixteen_dp),
                    end = dimensionResource(id = R.dimen.sixteen_dp)
                )
                .fillMaxWidth()
                .height(dimensionResource(id = R.dimen.fifty_dp))
                .clip(RoundedCornerShape(dimensionResource(id = R.dimen.eight_dp)))
                .shimmerEffect())
            {


            }



            Box( modifier = Modifier
                .padding(
                    start = dimensionResource(id = R.dimen.sixteen_dp),
                    top = dimensionResource(id = R.dimen.twenty_four_dp),
                    end = dimensionResource(id = R.dimen.hundred_forty_dp)
                )
                .fillMaxWidth()
                .height(dimensionResource(id = R.dimen.eighteen_dp))
                .clip(RoundedCornerShape(dimensionResource(id = R.dimen.eight_dp)))
                .shimmerEffect())
            {


            }

            Box( modifier = Modifier
                .padding(
                    start = dimensionResource(id = R.dimen.sixteen_dp),
                    top = dimensionResource(id = R.dimen.twenty_four_dp),
                    end = dimensionResource(id = R.dimen.hundred_forty_dp)
                )
                .fillMaxWidth()
                .height(dimensionResource(id = R.dimen.eighteen_dp))
                .clip(RoundedCornerShape(dimensionResource(id = R.dimen.eight_dp)))
                .shimmerEffect())
            {


            }

            Box( modifier = Modifier
                .padding(
                    start = dimensionResource(id = R.dimen.sixteen_dp),
                    top = dimensionResource(id = R.dimen.eighteen_dp),
                    end = dimensionResource(id = R.dimen.two_hundred_fifty_dp)
                )
                .fillMaxWidth()
                .height(dimensionResource(id = R.dimen.eighteen_dp))
                .clip(RoundedCornerShape(dimensionResource(id = R.dimen.eight_dp)))
                .shimmerEffect())
            {


            }

            // Adaptive columns of at least eighty dp, matching the tile size, so the number of
            // placeholder columns follows the screen width.
            LazyVerticalGrid(
                columns = GridCells.Adaptive(dimensionResource(id = R.dimen.eighty_dp)),
                modifier = Modifier.padding(top = dimensionResource(id = R.dimen.sixteen_dp)),
                contentPadding = PaddingValues(dimensionResource(id = R.dimen.sixteen_dp)),
                verticalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.sixteen_dp)),
                horizontalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.twenty_four_dp))
            ) {
                // Six fixed placeholder tiles stand in for the maturity options until real data
                // arrives.
                items(6) {
                    Box(modifier = Modifier
                        .size(dimensionResource(id = R.dimen.eighty_dp))
                        .clip(RoundedCornerShape(dimensionResource(id = R.dimen.eight_dp)))
                        .shimmerEffect())
                    {
                    }
                }
            }


        }

    }


    // System back follows the same reset as the arrow and also closes the avatar picker first, so
    // its state is not left open for the next visit.
    BackHandler {
        openAlertDialogChooseAvatar.value = false
        sharedViewModel.addProfileName("")
        sharedViewModel.addProfileSwitchStatus(false)

        // As with the arrow, the home origin is restored only when forScreen says the flow began
        // on the home screen.
        if(sharedViewModel.forScreen == "FromHomeScreen") {
            sharedViewModel.fromScreen("FromHomeScreen")
        }

        navController.popBackStack(NavScreens.PROFILE.route,false)
    }



}

// Helper functions that read and write the screen's Compose state values for its lambdas.

private fun getBoolean8(state: MutableState<Boolean>): Boolean {
    return state.value
}

/**
 * Each setter writes straight into the MutableState, so any composable that read the same state
 * recomposes.
 */
internal fun setBoolean9(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun getBoolean11(state: MutableState<Boolean>): Boolean {
    return state.value
}

internal fun setBoolean12(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun getBoolean14(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun setBoolean15(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun getBoolean17(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun setBoolean18(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun getBoolean20(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun setBoolean21(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun getBoolean23(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun setBoolean24(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun getBoolean26(state: MutableState<Boolean>): Boolean {
    return state.value
}

internal fun setBoolean27(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun getBoolean29(state: MutableState<Boolean>): Boolean {
    return state.value
}

internal fun setBoolean30(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun getString35(state: MutableState<String>): String {
    return state.value
}

private fun getString38(state: MutableState<String>): String {
    return state.value
}

internal fun getString41(state: MutableState<String>): String {
    return state.value
}

internal fun getBoolean44(state: MutableState<Boolean>): Boolean {
    return state.value
}

internal fun setBoolean45(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun getBoolean47(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun setBoolean48(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun getBoolean50(state: MutableState<Boolean>): Boolean {
    return state.value
}

internal fun setBoolean51(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun getBoolean53(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun setBoolean54(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun getBoolean56(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun setBoolean57(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun getBoolean60(state: MutableState<Boolean>): Boolean {
    return state.value
}

internal fun setBoolean61(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun getString63(state: MutableState<String>): String {
    return state.value
}

/**
 * Reads intValue, so the index comes back as a primitive Int without boxing; position uses -1 to
 * mean no restriction has been loaded yet.
 */
internal fun getInt67(state: MutableIntState): Int {
    return state.intValue
}

// Avatar chooser for the profile editor screen, plus small helpers that read
// and write screen state.
@Composable
fun ChooseAvatar(
    avatar: Result?,
    sharedViewModel: SharedViewModel,
    navController: NavController,
    loading: Boolean,
    dialog_status: (Boolean) -> Unit
) {
    // The progress indicator and the card share one centred Box; the card is drawn after the
    // indicator, so it sits on top once the image is on screen.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .width(width = dimensionResource(id = R.dimen.hundred_twenty_dp))
            .height(height = dimensionResource(id = R.dimen.hundred_twenty_dp)),
        contentAlignment = Alignment.Center
    ) {
        // The spinner is shown purely from the caller's loading flag, not from the image request
        // below.
        if (loading) {
            CircularProgressIndicator(
                modifier = Modifier
                    .width(width = dimensionResource(id = R.dimen.seventy_five_dp))
                    .height(height = dimensionResource(id = R.dimen.seventy_five_dp))
                    .padding(top = dimensionResource(id = R.dimen.twenty_dp))
                    .align(Alignment.Center),
                color = MaterialTheme.colorScheme.secondary,
            )
        }
        // Tapping stores this avatar's image URL in SharedViewModel and closes the picker through
        // the callback. avatar and its avatarImage must both be non-null or the assertions throw.
        Card(
            onClick = {
                val imageUrl: String? = avatar!!.avatarImage
                sharedViewModel.avatarImage(imageUrl!!)
                dialog_status(false)
            },
            modifier = Modifier.width(width = dimensionResource(id = R.dimen.hundred_twenty_dp))
                .height(height = dimensionResource(id = R.dimen.hundred_twenty_dp))
                .align(Alignment.Center),
            shape = RoundedCornerShape(dimensionResource(id = R.dimen.eight_dp)),
            elevation = CardDefaults.cardElevation(
                defaultElevation = dimensionResource(id = R.dimen.eight_dp)
            ),
        ) {
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.TopStart
            ) {
                val context = LocalContext.current
                // crossfade(true) makes the image fade in when it loads rather than appear
                // abruptly.
                val imageRequest = ImageRequest.Builder(context)
                    .data(avatar!!.avatarImage)
                    .crossfade(true)
                    .build()

                // Empty loading and error slots leave the card blank while loading or on failure.
                // The image is 140 dp inside a 120 dp card and uses Crop scaling, so the card's
                // rounded shape trims its edges.
                SubcomposeAsyncImage(
                    contentDescription = "enlarged-square",
                    model = imageRequest,
                    loading = { },
                    error = { },
                    modifier = Modifier
                        .width(width = dimensionResource(id = R.dimen.hundred_forty_dp))
                        .height(height = dimensionResource(id = R.dimen.hundred_forty_dp)),
                    contentScale = ContentScale.Crop
                )
            }
        }
    }
}

/**
 * Returns whatever the State holds at the moment of the call; a read made during composition
 * subscribes the caller to later changes.
 */
private fun readUpdateProfile(updateProfileModelClass: State<UpdateProfileModelClass>) = updateProfileModelClass.value

private fun readUpdateProfile3(updateProfileModelClass: State<UpdateProfileModelClass>) = updateProfileModelClass.value

private fun updateStringState39(profileStringState: MutableState<String>, value: String) {
    profileStringState.value = value
}

private fun updateStringState64(profileFirstNameState: MutableState<String>, value: String) {
    profileFirstNameState.value = value
}

/**
 * The returned details can be null before the first response, so callers must null-check before
 * reading result.
 */
fun readProfileDetails(profileDetails: State<ProfileDetailsModelClass?>) = profileDetails.value

fun readMaturitySettings(maturitySettingsModelClass: State<MaturitySettingsModelClass?>) =
    maturitySettingsModelClass.value

fun readConnectionStatus(connectionStatus: State<ConnectionManager.Status>) = connectionStatus.value

fun updateStringState36(profileNameState: MutableState<String>, value: String) {
    profileNameState.value = value
}

fun updateStringState42(profileEmailState: MutableState<String>, value: String) {
    profileEmailState.value = value
}

/**
 * Writing intValue updates the shared index that both the form and the maturity grid read.
 */
fun updateIntState68(maturityState: MutableIntState, value: Int) {
    maturityState.intValue = value
}
