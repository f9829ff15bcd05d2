/*
 * Shows the screen for choosing, adding and managing viewing profiles. Once the network observer
 * reports the connection as available, UserProfile asks ProfileViewModel for the profiles, using
 * the "oauth_token" saved in the "USER" preferences. It then draws a header, a grid of cells and a
 * bottom bar, and the header it picks depends on SharedViewModel.fromScreenFlag. Three remembered
 * flags (visibleStatus, manageProfile, statusClick) decide whether the bottom bar shows a done
 * button or a "Manage profile" link, and whether each card has an edit overlay. profileItem draws
 * one cell. When a profile is tapped, it writes that profile to SharedViewModel and to the same
 * "USER" preferences, then navigates to the pin screen or to the main screen.
 */
package com.lorrilix.mobileapp.Screen.Profile

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.capitalize
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.lorrilix.mobileapp.Component.GradientButton
import com.lorrilix.mobileapp.Model.AllProfile.Result
import com.lorrilix.mobileapp.NestedGraph.NavScreens
import com.lorrilix.mobileapp.Network.ConnectionManager
import com.lorrilix.mobileapp.Network.NetworkConnectionManager
import com.lorrilix.mobileapp.Utils.AppConstant
import com.lorrilix.mobileapp.Utils.LockScreenOrientation
import com.lorrilix.mobileapp.Utils.TrackedScreen
import com.lorrilix.mobileapp.ViewModel.ProfileViewModel
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily
import kotlin.system.exitProcess

/**
 * Profile screen composable. It reads its state from two view models, the network observer and the
 * "USER" preferences file. Most of its branching uses string comparisons on
 * sharedViewModel.fromScreenFlag and sharedViewModel.forScreen, so any caller that sets those
 * strings controls which header and which done-button behaviour appear.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UserProfile(navController: NavController, sharedViewModel: SharedViewModel) {
    // Locks the screen to portrait while this composable is shown.
    LockScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    // Records this screen under the name "Profile" through TrackedScreen.
    TrackedScreen(screenName = "Profile")
    val mContext = LocalContext.current
    // The "USER" file is the one read here for "oauth_token". It is also the file profileItem
    // writes "avatar_image", "profile_id" and "profile_name" to when a card is tapped.
    val sharedPreferences =
        mContext.getSharedPreferences("USER", Context.MODE_PRIVATE)
    // Starts as unavailable until the observer's flow emits. Each emission recomposes the screen,
    // so the fetch condition below is checked again whenever connectivity changes.
    val status by NetworkConnectionManager(mContext).observer()
        .collectAsState(initial = ConnectionManager.Status.unavailable)

    val hiltviewModel: ProfileViewModel = hiltViewModel()
    // The initial value is null. While it stays null, the screen shows the ProfileGridItems grid
    // (the else branch further down) instead of the header and the profile cards.
    val allProfileData by hiltviewModel.profileData.collectAsState(null)

    // When true, the bottom bar shows the gradient done button instead of the "Manage profile"
    // link, and every profile card gets the edit overlay.
    var visibleStatus = remember {
        mutableStateOf(false)
    }
    val loading = remember {
        mutableStateOf(false)
    }
    // Set only by tapping "Manage profile". Together with a fromScreenFlag of "clickManage", it
    // keeps visibleStatus true on every recomposition.
    val statusClick = remember {
        mutableStateOf(false)
    }
    // Manage mode. In the login and default headers it hides the logo and the "who is watching"
    // title. In the default header it swaps the logo for a Done top bar.
    val manageProfile = remember {
        mutableStateOf(false)
    }
    val activity = LocalContext.current as? Activity

    // The effect is keyed on the constant true, so it fires once each time this if-branch enters
    // composition. If status drops to unavailable and then returns, the branch leaves and
    // re-enters composition, and the profiles are fetched again.
    if (status == ConnectionManager.Status.avaiable) {
        LaunchedEffect(key1 = true) {
            loading.value = true
            // The token is read at launch time and may be null if "oauth_token" was never stored.
            // It is passed to getAllProfile as it is.
            hiltviewModel.getAllProfile(sharedPreferences.getString("oauth_token", null))
        }
    }
    // These assignments run on every recomposition, in source order, so a later one overrides an
    // earlier one. For example, with forScreen "" and statusClick true, and with fromScreenFlag
    // "clickManage", visibleStatus is first set to false and then set back to true.
    if(sharedViewModel.forScreen == "")
    {
        visibleStatus.value = false
    }
    // A fromScreenFlag of "FromHomeScreen" hides the done button here. The bottom bar further down
    // checks forScreen, a different property, against the same text and can set it back to true.
    if(sharedViewModel.fromScreenFlag.equals("FromHomeScreen")){
        visibleStatus.value = false
    }
    // Keeps the done button and the edit overlays on while manage mode was started by the link and
    // the shared flag still reads "clickManage".
    if (statusClick.value && sharedViewModel.fromScreenFlag.equals("clickManage")) {
        visibleStatus.value = true
    }

    if (statusClick.value && sharedViewModel.fromScreenFlag.equals("clickManage")) {
        visibleStatus.value = true
    }

    //Handling back
    BackHandler(enabled = false) {
        if (manageProfile.value == false) {
            if (!sharedViewModel.fromScreenFlag.equals("FromHomeScreen")) {
                exitProcess(0)
            }
            navController.popBackStack()
        } else {
            statusClick.value = false
            visibleStatus.value = false
            manageProfile.value = false
        }
    }

    // Two children share this Box. The column of header and grid fills the screen, and the bottom
    // bar is drawn over it at BottomCenter. The column's bottom padding keeps the last grid row
    // from sitting under that bar.
    Box(contentAlignment = Alignment.TopStart) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.TopCenter)
                .padding(bottom = dimensionResource(R.dimen.ninety_dp))
        ) {
            // The header is chosen by comparing fromScreenFlag against fixed strings in order, and
            // the first match wins. Any unmatched value, null included, falls through to the final
            // else branch.
            if (allProfileData != null) {

                // When arriving from home, the screen shows a centred "Profile" top bar whose back
                // arrow only pops the back stack.
                if (sharedViewModel.fromScreenFlag.equals("FromHomeScreen")) {
                    CenterAlignedTopAppBar(title = {
                        Text(
                            text = stringResource(R.string.profle),
                            color = colorResource(R.color.text_color),
                            fontSize = 18.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = customFontFamily
                        )
                    }, navigationIcon = {
                        IconButton(onClick = { navController.popBackStack() }) {
                            Icon(
                                Icons.AutoMirrored.Filled.ArrowBack,
                                "backIcon",
                                tint = colorResource(R.color.text_color),
                            )
                        }
                    })

                } else if (sharedViewModel.fromScreenFlag.equals("FROMLOGIN")) {
                    // Login entry: there is no top bar, so in manage mode this branch draws no
                    // header at all. Only the grid and the bottom bar remain.
                    if (!manageProfile.value) {
                        Image(
                            painter = painterResource(R.drawable.app_icon_white),
                            contentDescription = "Splash Icon",
                            modifier = Modifier
                                .statusBarsPadding()
                                .padding(top = dimensionResource(R.dimen.sixteen_dp))
                                .width(dimensionResource(R.dimen.hundred_twenty_dp))
                                .align(Alignment.CenterHorizontally)
                        )
                    }
                    if (!manageProfile.value) {
                        Text(
                            text = stringResource(R.string.who_is_watching),
                            modifier = Modifier
                                .padding(top = dimensionResource(R.dimen.thirty_two_dp))
                                .wrapContentWidth()
                                .align(Alignment.CenterHorizontally),
                            color = colorResource(R.color.text_color),
                            fontSize = 18.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = customFontFamily
                        )
                    }
                } else if (sharedViewModel.fromScreenFlag.equals("FromDeleteScreen"))
                {
                    // The delete-screen entry always shows the logo and the title. Unlike the
                    // login and default branches, it ignores manageProfile.
                    Image(
                        painter = painterResource(R.drawable.app_icon_white),
                        contentDescription = "Splash Icon",
                        modifier = Modifier
                            .statusBarsPadding()
                            .padding(top = dimensionResource(R.dimen.sixteen_dp))
                            .width(dimensionResource(R.dimen.hundred_twenty_dp))
                            .align(Alignment.CenterHorizontally)
                    )

                    Text(
                        text = stringResource(R.string.who_is_watching),
                        modifier = Modifier
                            .padding(top = dimensionResource(R.dimen.thirty_two_dp))
                            .wrapContentWidth()
                            .align(Alignment.CenterHorizontally),
                        color = colorResource(R.color.text_color),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = customFontFamily
                    )
                } else if (sharedViewModel.fromScreenFlag.equals("FromProfile") || sharedViewModel.fromScreenFlag.equals(
                        "FromProfile_WITHLOCK"
                    )
                ) {
                    // Both profile entries share this top bar. The back arrow pops first. Then, if
                    // forScreen is "profileupdate", it clears the shared marker and hides the done
                    // button.
                    CenterAlignedTopAppBar(title = {
                        Text(
                            text = stringResource(R.string.profle),
                            color = colorResource(R.color.text_color),
                            fontSize = 18.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = customFontFamily
                        )
                    }, navigationIcon = {
                        IconButton(onClick = { navController.popBackStack()

                        if (sharedViewModel.forScreen == "profileupdate"){
                            // Clears the shared marker by passing an empty string to fromScreen,
                            // so that the check on forScreen no longer matches.
                            sharedViewModel.fromScreen("")
                            visibleStatus.value = false
                        }}) {
                            Icon(
                                Icons.AutoMirrored.Filled.ArrowBack,
                                "backIcon",
                                tint = colorResource(R.color.text_color),
                            )
                        }
                    })
                } else if (sharedViewModel.fromScreenFlag.equals("FROMUPDATEPROFILE")) {
                    // Arriving after a profile update: the top bar's back arrow only pops the back
                    // stack.
                    CenterAlignedTopAppBar(title = {
                        Text(
                            text = stringResource(R.string.profle),
                            color = colorResource(R.color.text_color),
                            fontSize = 18.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = customFontFamily
                        )
                    }, navigationIcon = {
                        IconButton(onClick = { navController.popBackStack() }) {
                            Icon(
                                Icons.AutoMirrored.Filled.ArrowBack,
                                "backIcon",
                                tint = colorResource(R.color.text_color),
                            )
                        }
                    })
                } else {
                    // Default header. Outside manage mode it shows the logo. Inside manage mode it
                    // shows a "Done" top bar whose back arrow leaves manage mode by clearing all
                    // three flags, without navigating anywhere.
                    if (!manageProfile.value) {
                        Image(painter = painterResource(R.drawable.app_icon_white),
                            contentDescription = "Splash Icon",
                            modifier = Modifier
                                .statusBarsPadding()
                                .padding(top = dimensionResource(R.dimen.sixteen_dp))
                                .width(dimensionResource(R.dimen.hundred_twenty_dp))
                                .align(Alignment.CenterHorizontally)
                        )
                    } else {
                        CenterAlignedTopAppBar(title = {
                            Text(
                                text = stringResource(R.string.Done),
                                color = colorResource(R.color.text_color),
                                fontSize = 16.sp,
                                fontWeight = FontWeight.SemiBold,
                                fontFamily = customFontFamily
                            )
                        }, navigationIcon = {
                            IconButton(onClick = {
                                statusClick.value = false
                                visibleStatus.value = false
                                manageProfile.value = false
                            }) {
                                Icon(
                                    Icons.AutoMirrored.Filled.ArrowBack,
                                    "backIcon",
                                    tint = colorResource(R.color.text_color),
                                )
                            }
                        })
                    }
                    // The title is hidden in manage mode, so only the Done top bar sits above the
                    // grid.
                    if (!manageProfile.value) {
                        Text(
                            text = stringResource(R.string.who_is_watching),
                            modifier = Modifier
                                .padding(top = dimensionResource(R.dimen.thirty_two_dp))
                                .wrapContentWidth()
                                .align(Alignment.CenterHorizontally),
                            color = colorResource(R.color.text_color),
                            fontSize = 18.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = customFontFamily
                        )
                    }
                }

                // Adaptive columns fit as many columns as the remaining width allows, each no
                // narrower than the minimum, and spread any spare width among them. For example,
                // with a 120dp minimum and 280dp left after padding, the grid gets two columns of
                // 140dp.
                LazyVerticalGrid(columns = GridCells.Adaptive(dimensionResource(R.dimen.hundred_twenty_dp)), // Specify minimum cell size
                    modifier = Modifier.wrapContentWidth().padding(dimensionResource(R.dimen.twenty_four_dp)),
                    contentPadding = PaddingValues(dimensionResource(R.dimen.sixteen_dp)),
                    verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.sixteen_dp)),
                    content = {
                        if (allProfileData?.responseCode != null && allProfileData?.responseCode!!.equals(
                                200
                            )) {
                            // Assumes result is non-null whenever the code is 200. A null result
                            // throws NullPointerException here.
                            val currentCount = allProfileData!!.result!!.size
                            // One extra cell for the "add profile" card
                            items(currentCount + 1) { itemIndex ->
                                val profiles = allProfileData!!.result!!
                                // The list size is passed as a string. profileItem compares it
                                // with "5" to decide whether to draw the add cell.
                                profileItem(
                                    profiles.getOrNull(itemIndex),
                                    visibleStatus.value,
                                    navController,
                                    sharedViewModel,
                                    profiles.size.toString(),
                                    mContext
                                )
                            }
                        }//End of ResponseCode Condition
                    }//End of Content
                )
            } else {
                // Used while profileData is still null. The top offset is smaller for the home
                // entry, which uses a top bar, than for the other entries, which start with the
                // logo.
                val modifier = if(sharedViewModel.fromScreenFlag.equals("FromHomeScreen")){
                    Modifier
                        .wrapContentWidth()
                        .padding(top = dimensionResource(R.dimen.fifty_dp))
                }
                else{
                    Modifier
                        .wrapContentWidth()
                        .padding(top = dimensionResource(R.dimen.hundred_fifty_dp))
                }

                // The cells of this grid come from ProfileGridItems, which receives this
                // LazyGridScope.
                LazyVerticalGrid(columns = GridCells.Adaptive(dimensionResource(R.dimen.hundred_twenty_dp)),
                    modifier = modifier,
                    contentPadding = PaddingValues(dimensionResource(R.dimen.sixteen_dp)),
                    horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.ten_dp)),
                    verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.sixteen_dp)),
                    content = {
                        ProfileGridItems(this)
                    })
            }
        }
        // Bottom bar, kept above the system navigation bar by navigationBarsPadding.
        Box(modifier = Modifier.align(Alignment.BottomCenter)) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .navigationBarsPadding()
                    .align(Alignment.BottomCenter)
            ) {
                // This runs on every recomposition. While forScreen stays "FromHomeScreen",
                // visibleStatus is forced back to true even after the done handler sets it to
                // false.
                if (sharedViewModel.forScreen.equals("FromHomeScreen")) {
                    visibleStatus.value = true
                }
                // The done button and the "Manage profile" link are mutually exclusive, and
                // visibleStatus decides which one is shown.
                if (visibleStatus.value) {
                    GradientButton(
                        listOf(
                            colorResource(id = R.color.button_start_color),
                            colorResource(id = R.color.button_end_color)
                        ),
                        dimensionResource(id = R.dimen.eight_dp),
                        stringResource(id = R.string.done),
                        RoundedCornerShape(dimensionResource(R.dimen.eight_dp)),
                        Modifier
                            .fillMaxWidth()
                            .padding(dimensionResource(R.dimen.sixteen_dp)),
                    )  {
                        // The result depends on fromScreenFlag. Every navigation-style entry pops
                        // the back stack and hides the button. "clickManage" and any unmatched
                        // value instead leave manage mode in place, without navigating.
                        // "FROMLOGIN" both pops and clears manage mode.
                        when (sharedViewModel.fromScreenFlag) {
                            "FROMLOGIN" -> {
                                navController.popBackStack()
                                visibleStatus.value = false
                                manageProfile.value = false
                            }

                            "FOR_EDIT_PROFILE" -> {
                                navController.popBackStack()
                                visibleStatus.value = false
                            }
                            "FROMUPDATEPROFILE" -> {
                                navController.popBackStack()
                                visibleStatus.value = false
                            }

                            "clickManage" -> {
                                // This exits manage mode started by the link. All three flags are
                                // cleared, so the check on statusClick and "clickManage" stops
                                // forcing the button back on.
                                statusClick.value = false
                                visibleStatus.value = false
                                manageProfile.value = false
                            }

                            "FromProfile_WITHLOCK" -> {
                                navController.popBackStack()
                                visibleStatus.value = false

                            }
                            "FromProfile" -> {
                                navController.popBackStack()
                                visibleStatus.value = false
                            }
                            "FromHomeScreen" -> {
                                navController.popBackStack()
                                visibleStatus.value = false
                            }
                            else -> {
                                // For unmatched flags, the screen stays where it is and only hides
                                // the done button and leaves manage mode.
                                visibleStatus.value = false
                                manageProfile.value = false
                            }
                        }
                        // Runs after the when, whichever branch was taken. A forScreen of
                        // "fromProfileUpdate" is cleared, and the button is hidden again.
                        if (sharedViewModel.forScreen.equals("fromProfileUpdate")) {
                            sharedViewModel.fromScreen("")
                            visibleStatus.value = false
                        }
                    }
                } else {
                    Row(
                        modifier = Modifier
                            .wrapContentWidth()
                            .padding(dimensionResource(R.dimen.sixteen_dp))
                            .align(Alignment.BottomCenter)
                            .navigationBarsPadding()
                            .clip(RoundedCornerShape(dimensionResource(R.dimen.twenty_dp)))
                            .clickable {
                                // Enters manage mode. All three flags are set together, and the
                                // choice is recorded as "clickManage" through the shared view
                                // model, so that the check above can keep visibleStatus true on
                                // later recompositions.
                                manageProfile.value = true
                                visibleStatus.value = true
                                statusClick.value = true
                                sharedViewModel.fromScreen("clickManage")
                            }
                    ) {
                        // Edit icon drawn before the "Manage profile" label, inside the rounded,
                        // clickable row.
                        Image(
                            painter = painterResource(R.drawable.ic_edit),
                            contentDescription = "edit",
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .height(dimensionResource(R.dimen.thirty_two_dp))
                                .width(dimensionResource(R.dimen.thirty_two_dp))
                                .padding(start = dimensionResource(R.dimen.sixteen_dp))
                        )
                        Text(
                            text = stringResource(R.string.manage_profle),
                            modifier = Modifier
                                .wrapContentWidth()
                                .align(Alignment.CenterVertically)
                                .padding(
                                    top = dimensionResource(R.dimen.eight_dp),
                                    end = dimensionResource(R.dimen.sixteen_dp),
                                    start = dimensionResource(R.dimen.eight_dp),
                                    bottom = dimensionResource(R.dimen.eight_dp)
                                ),
                            color = colorResource(R.color.traling_icon_color),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = customFontFamily
                        )
                    }
                }
            }
        }
    }
}//End of UserProfile

/**
 * Draws one grid cell. A non-null profile gives a square card with its image, a lock or kids
 * badge, an edit overlay in manage mode, and the name below it. A null profile gives the
 * add-profile card, unless count equals "5". Tapping a profile card records it in SharedViewModel
 * and in "USER" preferences before navigating.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun profileItem(
    profile: Result?,
    visibleState: Boolean,
    navController: NavController,
    sharedViewModel: SharedViewModel,
    count: String,
    context: Context
) {
        // A null profile is the extra trailing index added by the grid in UserProfile.
        if (profile != null) {
            Column(
                modifier = Modifier
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .width(dimensionResource(R.dimen.hundred_twenty_dp))
                        .wrapContentHeight(),
                    contentAlignment = Alignment.Center
                ) {
                // Tap handler. Both branches store the profile's image, id and name. A locked
                // profile then goes through the access-pin screen, and an unlocked one goes
                // straight to "main".
                Card(
                    modifier = Modifier
                        .width(dimensionResource(R.dimen.hundred_twenty_dp))
                        .height(dimensionResource(R.dimen.hundred_twenty_dp))
                        .aspectRatio(1f),
                    shape = RoundedCornerShape(dimensionResource(R.dimen.eight_dp)),
                    onClick = {
                        if (profile.profileLock == true) {
                            // Each !! throws NullPointerException if the profile's id, image or
                            // name is null, before anything is written or any navigation happens.
                            sharedViewModel.profileId(profile.id!!)
                            sharedViewModel.avatarImage(profile.profileImage!!)
                            sharedViewModel.name(profile.profileName!!)
                            sharedViewModel.avatarProfileName(profile.profileName!!)
                            // Mode 0 is Context.MODE_PRIVATE. This is the same "USER" file that
                            // UserProfile reads the token from.
                            val sharedPreferences = context.getSharedPreferences("USER", 0)
                            val editor = sharedPreferences.edit()
                            editor.putString("avatar_image", profile.profileImage)
                            editor.putString("profile_id", profile.id)
                            editor.putString("profile_name", profile.profileName)
                            // apply updates the in-memory preferences at once and writes them to
                            // disk in the background, so a read right after navigating sees the
                            // new values.
                            editor.apply()
                            // "FORWARD" is recorded before the pin screen opens, unlike the edit
                            // path, which records "FOR_EDIT_PROFILE".
                            sharedViewModel.fromScreen("FORWARD")
                            navController.navigate(NavScreens.ENTER_ACCESS_PIN.route)
                        } else {
                            // The unlocked path stores the id in AppConstant.PROFILE_ID instead of
                            // calling sharedViewModel.profileId as the locked path does.
                            AppConstant.PROFILE_ID = profile.id!!
                            sharedViewModel.avatarImage(profile.profileImage!!)
                            sharedViewModel.name(profile.profileName!!)
                            sharedViewModel.avatarProfileName(profile.profileName!!)
                            val sharedPreferences = context.getSharedPreferences("USER", 0)
                            val editor = sharedPreferences.edit()
                            editor.putString("avatar_image", profile.profileImage)
                            editor.putString("profile_id", profile.id)
                            editor.putString("profile_name", profile.profileName)
                            editor.apply()
                            // The flag is only rewritten when it already reads "FROMLOGIN". Any
                            // other value is left as it is.
                            if (sharedViewModel.fromScreenFlag == "FROMLOGIN") {
                                sharedViewModel.fromScreen("FROMLOGIN")
                            }
                            // launchSingleTop stops a second copy of "main" from being pushed when
                            // it is already on top of the back stack.
                            navController.navigate("main") {
                                launchSingleTop = true
                            }
                        }
                        Log.d("TAG", "profileItem: " + sharedViewModel.avatarImage)
                    },
                    elevation = CardDefaults.cardElevation(dimensionResource(R.dimen.four_dp)),
                    content = {
                        Box(
                            contentAlignment = Alignment.TopStart
                        ) {
                            // Coil loads the profile image with a crossfade. While it loads, a
                            // Glide image of the same URL fills the slot. If it fails, a Glide
                            // image of AppConstant.DEFAULT_PROFILE_IMAGE is shown over the screen
                            // colour. All of these crop to fill the square.
                            SubcomposeAsyncImage(

                                model = ImageRequest.Builder(LocalContext.current)
                                    .data(profile.profileImage)
                                    .crossfade(
                                        true,
                                    ).build(),
                                contentDescription = "enlarged-square",
                                modifier = Modifier
                                    .width(dimensionResource(R.dimen.hundred_twenty_dp))
                                    .height(dimensionResource(R.dimen.hundred_twenty_dp)),
                                loading = {
                                    Box(modifier = Modifier.background(Color.Transparent)) {
                                        GlideImage(
                                            model = profile.profileImage,
                                            contentDescription = "",
                                            contentScale = ContentScale.Crop,
                                            modifier = Modifier
                                                .width(dimensionResource(R.dimen.hundred_twenty_dp))
                                                .height(dimensionResource(R.dimen.hundred_twenty_dp))
                                                .align(Alignment.Center)
                                        )
                                    }
                                },
                                error = {
                                    Box(modifier = Modifier.background(colorResource(id = R.color.screen_color))) {
                                        GlideImage(
                                            model = AppConstant.DEFAULT_PROFILE_IMAGE,
                                            contentDescription = "",
                                            contentScale = ContentScale.Crop,
                                            modifier = Modifier
                                                .width(dimensionResource(R.dimen.hundred_twenty_dp))
                                                .height(dimensionResource(R.dimen.hundred_twenty_dp))
                                                .align(Alignment.Center)
                                        )
                                    }
                                },
                                contentScale = ContentScale.Crop
                            )

                            // The edit overlay is only drawn when UserProfile passes visibleStatus
                            // as true, that is, while the done button is showing.
                            if (visibleState) {
                                Box(
                                    modifier = Modifier
                                        .width(dimensionResource(R.dimen.hundred_forty_dp))
                                        .height(dimensionResource(R.dimen.hundred_forty_dp))
                                        .align(Alignment.Center)
                                        .background(
                                            colorResource(R.color.semi_transparent_color)
                                        )
                                        .clickable {
                                            // The !! calls throw on a null id, image or name.
                                            // Unlike the card tap, this path does not set
                                            // avatarProfileName or write to preferences.
                                            sharedViewModel.profileId(profile.id!!)
                                            sharedViewModel.avatarImage(profile.profileImage!!)
                                            sharedViewModel.name(profile.profileName!!)
                                            // "FOR_EDIT_PROFILE" is recorded before navigating. A
                                            // locked profile goes through the access-pin screen
                                            // first, and an unlocked one opens the edit-profile
                                            // screen directly.
                                            sharedViewModel.fromScreen("FOR_EDIT_PROFILE")
                                            if (profile.profileLock == true) {
                                                navController.navigate(NavScreens.ENTER_ACCESS_PIN.route)
                                            } else {
                                                navController.navigate(NavScreens.EDIT_PROFILE_SCREEN.route)
                                            }
                                        },
                                    contentAlignment = Alignment.TopStart
                                ) {
                                    Icon(
                                        painter = painterResource(R.drawable.ic_edit),
                                        contentDescription = "Edit Profile",
                                        modifier = Modifier
                                            .width(dimensionResource(R.dimen.twenty_six_dp))
                                            .height(dimensionResource(R.dimen.twenty_six_dp))
                                            .align(Alignment.Center),
                                        tint = Color.White
                                    )
                                }
                            }

                            // The lock icon takes precedence over the kids badge, so a locked
                            // child profile shows only the lock.
                            if (profile.profileLock == true) {
                                Icon(
                                    ImageVector.vectorResource(R.drawable.ic_lock), contentDescription = "Lock Profile", modifier = Modifier
                                        .align(Alignment.TopEnd)
                                        .padding(dimensionResource(R.dimen.eight_dp))
                                        .width(dimensionResource(R.dimen.twenty_four_dp))
                                        .height(dimensionResource(R.dimen.twenty_four_dp)), tint = Color.White
                                )
                            } else if (profile.is_child == true) {
                                // The kids badge sits at the bottom-left of the card, with white
                                // rounded padding behind black text.
                                Text(
                                    text = stringResource(R.string.kids),
                                    modifier = Modifier
                                        .padding(dimensionResource(R.dimen.eight_dp))
                                        .wrapContentWidth()
                                        .background(
                                            Color.White,
                                            RoundedCornerShape(dimensionResource(R.dimen.four_dp))
                                        )
                                        .padding(
                                            start = dimensionResource(R.dimen.six_dp),
                                            top = dimensionResource(R.dimen.one_dp),
                                            end = dimensionResource(R.dimen.six_dp),
                                            bottom = dimensionResource(R.dimen.one_dp)
                                        )
                                        .align(Alignment.BottomStart),
                                    color = Color.Black,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Medium,
                                    fontFamily = customFontFamily
                                )
                            }
                        }
                    }
                )
                }
                // A null profileName throws here through !!. Otherwise the first letter is
                // capitalised for the current locale, and longer names are cut with an ellipsis
                // after two lines.
                Text(
                    text = profile.profileName!!.capitalize(Locale.current),
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(dimensionResource(R.dimen.two_dp))
                        .align(Alignment.CenterHorizontally),
                    color = colorResource(R.color.text_color),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = customFontFamily,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
            }

        } else {
            // The count is the profile list size as a string. When it equals "5", the trailing
            // cell is left empty and no add card is drawn. With four profiles, for example, count
            // is "4" and the add card appears.
            if(count != "5")
            {
                Column(
                    modifier = Modifier
                        .fillMaxWidth(),
                ) {
                    Box(
                        modifier = Modifier
                            .width(dimensionResource(R.dimen.hundred_twenty_dp))
                            .wrapContentHeight()
                            .padding(bottom = dimensionResource(R.dimen.eight_dp))
                            .align(Alignment.CenterHorizontally)
                    ) {
                    // Tapping the add card passes an empty string to avatarImage and then opens
                    // the add-profile screen.
                    Card(
                        modifier = Modifier
                            .width(dimensionResource(R.dimen.hundred_twenty_dp))
                            .height(dimensionResource(R.dimen.hundred_twenty_dp))
                            .aspectRatio(1f),
                        shape = RoundedCornerShape(dimensionResource(R.dimen.eight_dp)),
                        content = {
                            Box(modifier = Modifier.background(Color.Transparent)) {
                                Icon(
                                    painter = painterResource(R.drawable.ic_plus),
                                    contentDescription = "",
                                    modifier = Modifier
                                        .width(dimensionResource(R.dimen.thrity_six_dp))
                                        .height(dimensionResource(R.dimen.thrity_six_dp))
                                        .align(Alignment.Center),
                                    tint = Color.White
                                )
                            }
                        },
                        onClick = {
                            sharedViewModel.avatarImage("")
                            navController.navigate(NavScreens.ADD_PROFILE_SCREEN.route)
                        },
                        elevation = CardDefaults.cardElevation(dimensionResource(R.dimen.four_dp)))
                    }

                // The label is centred, and it may wrap to two lines before being cut with an
                // ellipsis.
                Text(
                    text = stringResource(R.string.add_profle),
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(dimensionResource(R.dimen.two_dp))
                        .align(Alignment.CenterHorizontally),
                    color = colorResource(R.color.text_color),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = customFontFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )

            }
            }
        }
}
