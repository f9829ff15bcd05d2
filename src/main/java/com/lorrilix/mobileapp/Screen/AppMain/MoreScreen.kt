/*
 * Builds the More tab. It shows the current profile's avatar and name from the "USER" preferences,
 * a list of menu rows that open account, plans, settings, redeem, help and legal screens, and the
 * installed app version. Rows that need the network read the status collected from
 * NetworkConnectionManager and send the user to the internet screen when it is lost. Tapping the
 * header opens a bottom sheet that asks ProfileViewModel for all profiles and lays them out in a
 * five-column grid; profileItemMoreScreen draws a single tile that either switches the stored
 * profile or routes to PIN entry. Logout goes through CustomAlertDialog and the view model, and a
 * block at the end of MoreScreen reacts to the response by wiping preferences and resetting
 * navigation, opening the server-error screen, or showing a toast.
 */
package com.lorrilix.mobileapp.Screen.AppMain

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.lorrilix.mobileapp.Component.circularProgressBar
import com.lorrilix.mobileapp.NestedGraph.DestinationScreens
import com.lorrilix.mobileapp.NestedGraph.NavScreens
import com.lorrilix.mobileapp.Network.ConnectionManager
import com.lorrilix.mobileapp.Network.NetworkConnectionManager
import com.lorrilix.mobileapp.Utils.FirebaseAnalyticsLogs
import com.lorrilix.mobileapp.Utils.LockScreenOrientation
import com.lorrilix.mobileapp.Utils.TrackedScreen
import com.lorrilix.mobileapp.ViewModel.ProfileViewModel
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily
import android.util.Log
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import coil.compose.SubcomposeAsyncImageContent
import com.lorrilix.mobileapp.Model.AllProfile.Result
import com.lorrilix.mobileapp.Utils.AppConstant
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.lorrilix.mobileapp.Component.GradientButton

/**
 * Composes the whole More screen and owns its local state: one flag for the profile sheet, one for
 * the logout dialog, a loading flag that drives the centered progress bar, and logoutHit, which
 * marks that a logout request was sent from here. Connectivity status, the profile list and the
 * logout response all arrive as collected flows. Each new emission recomposes the screen, so the
 * response handling at the bottom is evaluated again on every such pass.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MoreScreen(navController: NavController, sharedViewModel: SharedViewModel){
    // Passes the portrait orientation constant to LockScreenOrientation and registers the screen
    // with TrackedScreen under the name "More" each time this composable runs.
    LockScreenOrientation(orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    TrackedScreen(screenName = "More")

    // showBottomSheet gates the switch-profile ModalBottomSheet, and showLogoutBottomSheet gates
    // CustomAlertDialog further down; both start false, so nothing overlays the menu on first
    // composition.
    var showBottomSheet by remember { mutableStateOf(false) }
    var showLogoutBottomSheet by remember { mutableStateOf(false) }

    // The sheet state is remembered here, outside the if block, so the ModalBottomSheet keeps its
    // expansion and drag state across recompositions while it is open.
    val bottomSheetState = rememberModalBottomSheetState()

    val context = LocalContext.current

    // Every preference read in this screen and in profileItemMoreScreen uses this same private
    // "USER" file, with the keys avatar_image, profile_name, profile_id and oauth_token. Reads
    // happen during composition and are not observed, so a value written elsewhere appears here
    // only when this code next recomposes.
    val sharedPrefs = context.getSharedPreferences("USER", Context.MODE_PRIVATE)

    val connectivityManager = NetworkConnectionManager(context)
    // The collected status starts as unavailable until the observer emits. The click handlers
    // below act only on avaiable or lost, so a tap on a gated row while the status is still
    // unavailable runs neither branch and does nothing.
    val status by connectivityManager.observer().collectAsState(initial = ConnectionManager.Status.unavailable)


    // profileData feeds the switch-profile grid and logoutData carries the logout response handled
    // at the end of this function. allProfileDataState is kept as a State object as well as
    // unwrapped, because ProfileGridContent is handed the holder itself rather than its current
    // value.
    val profileView = hiltViewModel<ProfileViewModel>()
    val allProfileDataState = profileView.profileData.collectAsState()
    val allProfileData by allProfileDataState
    val responseLogout by profileView.logoutData.collectAsState()

    var internetFlag by remember {
        mutableStateOf(false)
    }

    // The loading flag is kept as a State holder so it can be passed to ProfileGridContent;
    // isLoading delegates to that same holder, so the spinner overlay and the grid content read
    // one shared value.
    val isLoadingState = remember {
        mutableStateOf(false)
    }
    var isLoading by isLoadingState

    // logoutHit becomes true only when the user confirms logout and is reset once a response is
    // handled. Without it, a logoutData value already held by the view model would be acted on as
    // soon as this screen composed.
    var logoutHit by remember {
        mutableStateOf(false)
    }

    val view = LocalView.current
    // Casting view.context to Activity requires this composition to be hosted directly by an
    // Activity; any other context type throws ClassCastException here. The navigation bar and
    // status bar colors are written to the window on every recomposition of this screen.
    val systemUiController = (view.context as Activity).window
    val colorwhite = colorResource(id = R.color.navigation_bar_color)
    val statusBarColor = colorResource(id = R.color.status_bar_color)

    systemUiController.navigationBarColor = colorwhite.toArgb()
    systemUiController.statusBarColor = statusBarColor.toArgb()
    val bgColor = colorResource(id = R.color.bg_color)
    // Paints bgColor across the full size below the status bar inset; the scrolling Column that
    // follows sets no background of its own.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .background(bgColor, RectangleShape)
    )

    // Outer scrolling column holding the header, every menu row, the version text and the triggers
    // for the sheet and the dialog. The status bar padding matches the background Box above so the
    // two line up.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Header avatar block. clip comes before clickable, so the tap ripple follows the rounded
        // corners. A tap only raises showBottomSheet; the profile list itself is requested when
        // the sheet content composes.
        Column(modifier = Modifier
            .padding(dimensionResource(R.dimen.eight_dp))
            .align(Alignment.CenterHorizontally)
            .clip(shape = RoundedCornerShape(dimensionResource(R.dimen.eight_dp)))
            .clickable {
                showBottomSheet = true
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start ) {
            Card(
                modifier = Modifier
                    .padding(top = dimensionResource(R.dimen.sixteen_dp))
                    .width(dimensionResource(R.dimen.sixty_dp))
                    .height(dimensionResource(R.dimen.sixty_dp))
                    .align(Alignment.CenterHorizontally),
                shape = RoundedCornerShape(dimensionResource(R.dimen.eight_dp)),
                elevation = CardDefaults.cardElevation(defaultElevation = dimensionResource(R.dimen.eight_dp))
            ) {
                // The image data comes straight from the avatar_image preference. A spinner shows
                // while Coil loads it, and if the load fails the error slot draws the bundled user
                // drawable instead.
                val context = LocalContext.current
                val imageRequest = ImageRequest.Builder(context)
                    .data(sharedPrefs.getString("avatar_image", null))
                    .crossfade(true)
                    .build()
                SubcomposeAsyncImage(
                    // use a model to define the image
                    model = imageRequest,
                    contentDescription = "enlarged-square",
                    loading = {
                        CircularProgressIndicator()
                    },
                    error = {
                        Image(painter = painterResource(id = R.drawable.user), contentDescription ="" )
                    },
                    contentScale = ContentScale.Crop,// Crop cuts the image to fix new box size
                    modifier = Modifier
                        .width(dimensionResource(R.dimen.sixty_dp))
                        .height(dimensionResource(R.dimen.sixty_dp))
                        .align(Alignment.CenterHorizontally))
            }
        }


        // Name row centered under the avatar; the two dp spacing separates the name from the
        // drop-down icon.
        Row(modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .wrapContentHeight()
            .padding(dimensionResource(R.dimen.eight_dp)),
            horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.two_dp)),
            verticalAlignment = Alignment.Top){
            // The name is read twice from preferences, once to test for presence and again with !!
            // for display. When profile_name is absent only the drop-down icon is drawn in this
            // row.
            if (sharedPrefs.getString("profile_name", null) != null) {
                Text(
                    text = sharedPrefs.getString("profile_name", null)!!,
                    modifier = Modifier
                        .wrapContentWidth()
                        .align(Alignment.CenterVertically),
                    color = colorResource(id = R.color.text_color),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = customFontFamily,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1)
            }


            Icon(painter = painterResource(id = R.drawable.drop_down_icon), contentDescription = "edit", tint = colorResource(id = R.color.text_color))

        }

        Column(modifier = Modifier
            .wrapContentWidth()
            .padding(top = dimensionResource(R.dimen.twelve_dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {


            // My Account row. With status avaiable it opens MyAccountScreen, with lost it opens
            // the internet screen, and any other status leaves the tap unhandled. The row fills
            // the width so the whole strip is tappable, and clickable comes before padding so the
            // padded area responds too.
            Row(modifier = Modifier
                .align(alignment = Alignment.CenterHorizontally)
                .fillMaxWidth()
                .clickable {
                    if (status == ConnectionManager.Status.avaiable) {
                        navController.navigate(route = DestinationScreens.MyAccountScreen.route)
                    } else if (status == ConnectionManager.Status.lost) {
                        navController.navigate(NavScreens.INTERNET_SCREEN.route)
                    }
                }
                .padding(
                    start = dimensionResource(R.dimen.sixteen_dp),
                    end = dimensionResource(R.dimen.sixteen_dp),
                    top = dimensionResource(R.dimen.sixteen_dp),
                    bottom = dimensionResource(R.dimen.sixteen_dp)
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top){
                Icon(painter = painterResource(id = R.drawable.my_account), contentDescription = "edit", tint = colorResource(R.color.icon_light_dark), modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .wrapContentSize())

                Text(text = stringResource(R.string.my_account),  modifier = Modifier
                    .padding(start = dimensionResource(R.dimen.sixteen_dp))
                    .wrapContentWidth(), color = colorResource(id = R.color.text_color),fontSize = 14.sp,fontWeight = FontWeight.SemiBold, fontFamily = customFontFamily)
            }

            // My Plans navigates on every tap without reading the connectivity status, unlike the
            // account row above it.
            Row(modifier = Modifier
                .align(alignment = Alignment.CenterHorizontally)
                .fillMaxWidth()
                .clickable {
                    navController.navigate(NavScreens.MY_PLANS_SCREEN.route)
                }
                .padding(
                    start = dimensionResource(R.dimen.sixteen_dp),
                    end = dimensionResource(R.dimen.sixteen_dp),
                    top = dimensionResource(R.dimen.sixteen_dp),
                    bottom = dimensionResource(R.dimen.sixteen_dp)
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top){
                Icon(painter = painterResource(id = R.drawable.my_subscription), contentDescription = "edit",tint = colorResource(R.color.icon_light_dark), modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .wrapContentSize())

                Text(text = stringResource(R.string.my_plans),  modifier = Modifier
                    .padding(start = dimensionResource(R.dimen.sixteen_dp))
                    .wrapContentWidth(), color = colorResource(id = R.color.text_color),fontSize = 14.sp,fontWeight = FontWeight.SemiBold, fontFamily = customFontFamily)
            }
            // App Settings also navigates regardless of status, so it opens even when the
            // connection is lost.
            Row(modifier = Modifier
                .align(alignment = Alignment.CenterHorizontally)
                .fillMaxWidth()
                .clickable {
                    navController.navigate(DestinationScreens.AppSettings.route)
                }
                .padding(
                    start = dimensionResource(R.dimen.sixteen_dp),
                    end = dimensionResource(R.dimen.sixteen_dp),
                    top = dimensionResource(R.dimen.sixteen_dp),
                    bottom = dimensionResource(R.dimen.sixteen_dp)
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top) {
                Icon(painter = painterResource(id = R.drawable.app_settings), contentDescription = "edit", tint = colorResource(R.color.icon_light_dark),modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .wrapContentSize())

                Text(text = stringResource(R.string.app_settings),  modifier = Modifier
                    .padding(start = dimensionResource(R.dimen.sixteen_dp))
                    .wrapContentWidth(), color = colorResource(id = R.color.text_color),fontSize = 14.sp,  fontWeight = FontWeight.SemiBold, fontFamily = customFontFamily)
            }
            // Redeem Code follows the same status branching as My Account: avaiable opens
            // RedeemCode, lost opens the internet screen, other values do nothing.
            Row(
                modifier = Modifier
                    .align(alignment = Alignment.CenterHorizontally)
                    .fillMaxWidth()
                    .clickable {
                        if (status == ConnectionManager.Status.avaiable) {
                            navController.navigate(DestinationScreens.RedeemCode.route)
                        } else if (status == ConnectionManager.Status.lost) {
                            navController.navigate(NavScreens.INTERNET_SCREEN.route)
                        }
                    }
                    .padding(
                        start = dimensionResource(R.dimen.sixteen_dp),
                        end = dimensionResource(R.dimen.sixteen_dp),
                        top = dimensionResource(R.dimen.sixteen_dp),
                        bottom = dimensionResource(R.dimen.sixteen_dp)
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The icon is vertically centered in the row while the text keeps top alignment
                // with sixteen dp of start padding, matching every other menu row.
                Icon(
                    painter = painterResource(id = R.drawable.redeem_code),
                    contentDescription = "edit",
                    tint = colorResource(R.color.icon_light_dark),
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .wrapContentSize()
                )
                Text(
                    text = stringResource(R.string.redeem_code),
                    modifier = Modifier
                        .padding(start = dimensionResource(R.dimen.sixteen_dp))
                        .wrapContentWidth(),
                    color = colorResource(id = R.color.text_color),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = customFontFamily
                )
            }
            // Divider between the account rows and the help and legal rows; the ten dp start and
            // end padding insets it from the screen edges.
            Divider(modifier = Modifier.padding(
                start = dimensionResource(R.dimen.ten_dp),
                end = dimensionResource(R.dimen.ten_dp)
            ), thickness = dimensionResource(R.dimen.one_dp), color = colorResource(id = R.color.devider_color))
            // FAQ checks status before navigating; with the connection lost it shows the internet
            // screen instead of FaqScreen.
            Row(modifier = Modifier
                .align(alignment = Alignment.CenterHorizontally)
                .fillMaxWidth()
                .clickable {
                    if (status == ConnectionManager.Status.avaiable) {
                        navController.navigate(DestinationScreens.FaqScreen.route)
                    } else if (status == ConnectionManager.Status.lost) {
                        navController.navigate(NavScreens.INTERNET_SCREEN.route)
                    }
                }
                .padding(
                    start = dimensionResource(R.dimen.sixteen_dp),
                    end = dimensionResource(R.dimen.sixteen_dp),
                    top = dimensionResource(R.dimen.sixteen_dp),
                    bottom = dimensionResource(R.dimen.sixteen_dp)
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top){
                Icon(painter = painterResource(id = R.drawable.faqs), contentDescription = "edit", tint = colorResource(R.color.icon_light_dark),modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .wrapContentSize())

                Text(text = stringResource(R.string.faq),  modifier = Modifier
                    .padding(start = dimensionResource(R.dimen.sixteen_dp))
                    .wrapContentWidth(), color = colorResource(id = R.color.text_color),fontSize = 14.sp,  fontWeight = FontWeight.SemiBold, fontFamily = customFontFamily)
            }
            // Terms of Use uses the same status check, so the terms screen opens only while the
            // status is avaiable.
            Row(modifier = Modifier
                .align(alignment = Alignment.CenterHorizontally)
                .fillMaxWidth()
                .clickable {
                    if (status == ConnectionManager.Status.avaiable) {
                        navController.navigate(DestinationScreens.TermsOfUseScreen.route)
                    } else if (status == ConnectionManager.Status.lost) {
                        navController.navigate(NavScreens.INTERNET_SCREEN.route)
                    }
                }
                .padding(
                    start = dimensionResource(R.dimen.sixteen_dp),
                    end = dimensionResource(R.dimen.sixteen_dp),
                    top = dimensionResource(R.dimen.sixteen_dp),
                    bottom = dimensionResource(R.dimen.sixteen_dp)
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top){
                Icon(painter = painterResource(id = R.drawable.terms_of_use), contentDescription = "edit", tint = colorResource(R.color.icon_light_dark),modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .wrapContentSize())

                Text(text = stringResource(R.string.term_of_use),  modifier = Modifier
                    .padding(start = dimensionResource(R.dimen.sixteen_dp))
                    .wrapContentWidth(), color = colorResource(id = R.color.text_color),fontSize = 14.sp,  fontWeight = FontWeight.SemiBold, fontFamily = customFontFamily)
            }
            // Privacy Policy branches the same way; a lost connection routes to the internet
            // screen.
            Row(modifier = Modifier
                .align(alignment = Alignment.CenterHorizontally)
                .fillMaxWidth()
                .clickable {
                    if (status == ConnectionManager.Status.avaiable) {
                        navController.navigate(DestinationScreens.PrivacyPolicyScreen.route)
                    } else if (status == ConnectionManager.Status.lost) {
                        navController.navigate(NavScreens.INTERNET_SCREEN.route)
                    }
                }
                .padding(
                    start = dimensionResource(R.dimen.sixteen_dp),
                    end = dimensionResource(R.dimen.sixteen_dp),
                    top = dimensionResource(R.dimen.sixteen_dp),
                    bottom = dimensionResource(R.dimen.sixteen_dp)
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top) {
                Icon(painter = painterResource(id = R.drawable.privacy_policy), contentDescription = "edit", tint = colorResource(R.color.icon_light_dark), modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .wrapContentSize())

                Text(text = stringResource(R.string.privacy_policy),  modifier = Modifier
                    .padding(start = dimensionResource(R.dimen.sixteen_dp))
                    .wrapContentWidth(), color = colorResource(id = R.color.text_color),fontSize = 14.sp,  fontWeight = FontWeight.SemiBold, fontFamily = customFontFamily)
            }
            // Help Center branches the same way as the other help and legal rows.
            Row(modifier = Modifier
                .align(alignment = Alignment.CenterHorizontally)
                .fillMaxWidth()
                .clickable {
                    if (status == ConnectionManager.Status.avaiable) {
                        navController.navigate(DestinationScreens.HelpCenter.route)
                    } else if (status == ConnectionManager.Status.lost) {
                        navController.navigate(NavScreens.INTERNET_SCREEN.route)
                    }
                }
                .padding(
                    start = dimensionResource(R.dimen.sixteen_dp),
                    end = dimensionResource(R.dimen.sixteen_dp),
                    top = dimensionResource(R.dimen.sixteen_dp),
                    bottom = dimensionResource(R.dimen.sixteen_dp)
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top){
                Icon(painter = painterResource(id = R.drawable.help_center), contentDescription = "edit", tint =colorResource(R.color.icon_light_dark),modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .wrapContentSize())

                Text(text = stringResource(R.string.help_center),  modifier = Modifier
                    .padding(start = dimensionResource(R.dimen.sixteen_dp))
                    .wrapContentWidth(), color = colorResource(id = R.color.text_color),fontSize = 14.sp,  fontWeight = FontWeight.SemiBold, fontFamily = customFontFamily)
            }
            Divider(modifier = Modifier.padding(
                start = dimensionResource(R.dimen.ten_dp),
                end = dimensionResource(R.dimen.ten_dp)
            ), thickness = dimensionResource(R.dimen.one_dp), color = colorResource(id = R.color.devider_color))
            // Logout does not call the server on tap. With status avaiable it only raises
            // showLogoutBottomSheet so CustomAlertDialog appears, and the request itself goes out
            // from the dialog's confirm callback.
            Row(modifier = Modifier
                .align(alignment = Alignment.CenterHorizontally)
                .fillMaxWidth()
                .clickable {
                    if (status == ConnectionManager.Status.avaiable) {
                        showLogoutBottomSheet = true
                    } else if (status == ConnectionManager.Status.lost) {
                        navController.navigate(NavScreens.INTERNET_SCREEN.route)
                    }
                }
                .padding(
                    start = dimensionResource(R.dimen.sixteen_dp),
                    end = dimensionResource(R.dimen.sixteen_dp),
                    top = dimensionResource(R.dimen.sixteen_dp),
                    bottom = dimensionResource(R.dimen.sixteen_dp)
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top){
                Icon(painter = painterResource(id = R.drawable.logout), contentDescription = "edit", tint = colorResource(R.color.icon_light_dark),modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .wrapContentSize())
                Text(text = stringResource(R.string.logout),  modifier = Modifier
                    .padding(start = dimensionResource(R.dimen.sixteen_dp))
                    .wrapContentWidth(), color = colorResource(id = R.color.text_color),fontSize = 14.sp,  fontWeight = FontWeight.SemiBold, fontFamily = customFontFamily)
            }
            Divider(modifier = Modifier.padding(
                start = dimensionResource(R.dimen.ten_dp),
                end = dimensionResource(R.dimen.ten_dp)
            ), thickness = dimensionResource(R.dimen.one_dp), color = colorResource(id = R.color.devider_color))

            // The sheet stays in composition only while showBottomSheet is true. A swipe down or a
            // scrim tap calls onDismissRequest, which sets it false and removes the sheet together
            // with its LaunchedEffect.
            if (showBottomSheet){
                ModalBottomSheet(
                    onDismissRequest = { showBottomSheet = false },
                    sheetState=bottomSheetState,
                    dragHandle = {
                        Box(
                            Modifier
                                .align(Alignment.CenterHorizontally)
                                .padding(top = 8.dp)
                                .width(60.dp)
                                .height(8.dp)
                                .background(color = colorResource(id = R.color.hint_color), shape = RoundedCornerShape(16.dp))
                        )
                    }
                ) {
                    // Profiles are requested only when the status is avaiable while the sheet
                    // content composes. Otherwise no request is made and the grid shows whatever
                    // profileData already holds.
                    if (status == ConnectionManager.Status.avaiable) {
                        // Keyed on the constant true, this effect runs once each time it enters
                        // composition, not on every recomposition, so reopening the sheet fetches
                        // again. If the status turns avaiable while the sheet is open, the if
                        // block enters composition then and the effect fires. isLoading is raised
                        // after the call is issued, which turns on the overlay spinner.
                        LaunchedEffect(true){
                            // The raw token is passed; the repository adds the "Bearer " prefix.
                            profileView.getAllProfile(sharedPrefs.getString("oauth_token", null))
                            isLoading = true
                        }
                    }

                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start) {

                        // Title and close icon share one Box: the title sits top-start with
                        // twenty-four dp start padding, and the icon is aligned top-end. Tapping
                        // the icon closes the sheet exactly as a dismiss does.
                        Box(modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                            contentAlignment = Alignment.TopStart){
                            Text(text = stringResource(R.string.switch_profile),  modifier = Modifier
                                .padding(
                                    start = dimensionResource(R.dimen.twenty_four_dp),
                                    top = dimensionResource(R.dimen.eight_dp),
                                    end = 0.dp,
                                    bottom = 0.dp
                                ), color = colorResource(id = R.color.text_color),fontSize = 20.sp,fontWeight = FontWeight.SemiBold, fontFamily = customFontFamily)
                            Icon(painter = painterResource(id = R.drawable.close_icon), contentDescription = "Close", tint = colorResource(R.color.text_color), modifier = Modifier
                                .padding(
                                    start = 0.dp,
                                    top = dimensionResource(R.dimen.eight_dp),
                                    end = dimensionResource(R.dimen.twenty_four_dp),
                                    bottom = 0.dp
                                )
                                .height(dimensionResource(R.dimen.twenty_six_dp))
                                .width(dimensionResource(R.dimen.twenty_six_dp))
                                .align(Alignment.TopEnd)
                                .clickable {
                                    showBottomSheet = false
                                }
                            )
                        }

                        // A non-null profileData gets the real grid of five fixed columns, fed by
                        // ProfileGridContent with the State holders for the list and the loading
                        // flag. A null list shows FourItemsGridContent instead, with the top
                        // padding reduced from twenty-four dp to sixteen dp.
                        if (allProfileData!=null){
                            LazyVerticalGrid(
                                columns = GridCells.Fixed(5),
                                modifier = Modifier
                                    .wrapContentWidth()
                                    .wrapContentHeight()
                                    .padding(
                                        start = dimensionResource(R.dimen.twenty_four_dp),
                                        top = dimensionResource(R.dimen.twenty_four_dp),
                                        end = dimensionResource(R.dimen.twenty_four_dp),
                                        bottom = 0.dp
                                    ),
                                horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.eight_dp)),
                                content = ProfileGridContent(allProfileDataState, isLoadingState, navController, sharedViewModel))


                        }else{
                            LazyVerticalGrid(
                                columns = GridCells.Fixed(5),
                                modifier = Modifier
                                    .wrapContentWidth()
                                    .wrapContentHeight()
                                    .padding(
                                        start = dimensionResource(R.dimen.twenty_four_dp),
                                        top = dimensionResource(R.dimen.sixteen_dp),
                                        end = dimensionResource(R.dimen.twenty_four_dp),
                                        bottom = 0.dp
                                    ),
                                horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.eight_dp)),
                                content = FourItemsGridContent)
                        }

                        // Manage Profile row at the sheet's foot. navigationBarsPadding keeps it
                        // above the system navigation bar, and the twenty dp clip rounds its
                        // ripple.
                        Row(modifier = Modifier
                            .wrapContentWidth()
                            .padding(dimensionResource(R.dimen.sixteen_dp))
                            .navigationBarsPadding()
                            .align(Alignment.CenterHorizontally)
                            .clip(shape = RoundedCornerShape(dimensionResource(R.dimen.twenty_dp)))
                            .clickable {
                                // The shared view model and the bottom navigation flag are updated
                                // first: showProfileIcon becomes 1, IS_BOTTOM_NAV_VISIBLE becomes
                                // true and MORE is recorded as the origin screen. Only then does
                                // the call open PROFILE.
                                sharedViewModel.showProfileIcon.value = 1
                                BottomNavFlags.IS_BOTTOM_NAV_VISIBLE = true
                                sharedViewModel.fromScreen(NavScreens.MORE.route)
                                navController.navigate(NavScreens.PROFILE.route)
                            },
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top){
                            // The edit icon gets its sixteen dp start padding inside its own
                            // thirty-two dp box, which shrinks the drawn icon to the remaining
                            // width.
                            Image(painter = painterResource(id = R.drawable.ic_edit), contentDescription = "edit", modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .height(dimensionResource(R.dimen.thirty_two_dp))
                                .width(dimensionResource(R.dimen.thirty_two_dp))
                                .padding(start = dimensionResource(R.dimen.sixteen_dp)))

                            Text(text = stringResource(R.string.manage_profle),  modifier = Modifier
                                .wrapContentWidth()
                                .align(Alignment.CenterVertically)
                                .padding(
                                    start = dimensionResource(R.dimen.eight_dp),
                                    top = dimensionResource(R.dimen.eight_dp),
                                    end = dimensionResource(R.dimen.sixteen_dp),
                                    bottom = dimensionResource(R.dimen.eight_dp)
                                ), color = colorResource(id = R.color.text_color),
                                fontSize = 16.sp,fontWeight = FontWeight.SemiBold, fontFamily = customFontFamily)
                        }
                    }

                }
            }

            // The dialog is composed only while showLogoutBottomSheet is true; its
            // onDismissRequest clears the flag, which closes it from the close icon, an outside
            // tap or back.
            if (showLogoutBottomSheet){
                CustomAlertDialog(
                    onDismissRequest = { showLogoutBottomSheet = false },
                    onConfirm = {
                        if (status == ConnectionManager.Status.avaiable) {
                            // Both flags are set before the request goes out, so logoutHit is
                            // already true whenever the new logoutData arrives and triggers the
                            // response block at the end.
                            isLoading = true
                            logoutHit = true
                            // The raw token is passed here, as for getAllProfile; the repository
                            // builds the "Bearer " header.
                            profileView.logout(sharedPrefs.getString("oauth_token", null))
                            showLogoutBottomSheet = false
                        } else if (status == ConnectionManager.Status.lost) {
                            navController.navigate(NavScreens.INTERNET_SCREEN.route)
                        }
                    }
                )
            }

            // Footer text drawn at half the alpha of text_color, forty dp below the last divider.
            Text(text = stringResource(R.string.made_in_india),  modifier = Modifier
                .padding(
                    start = 0.dp,
                    end = 0.dp,
                    top = dimensionResource(R.dimen.forty_dp),
                    bottom = 0.dp
                )
                .align(Alignment.CenterHorizontally)
                .wrapContentWidth(), color = colorResource(id = R.color.text_color).copy(alpha = 0.5f),fontSize = 12.sp,  fontWeight = FontWeight.Normal , fontFamily = customFontFamily)

            // getPackageInfo with flags 0 returns this app's basic package information, from which
            // only versionName is used.
            val pinfo: PackageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            val versionName = pinfo.versionName
            val versionCODE:String
            versionCODE = versionName!!


            // Version label built from the app_version string resource, a colon and versionCODE,
            // with sixteen dp bottom padding closing the scroll content.
            Text(text = "${stringResource(R.string.app_version)}: $versionCODE",  modifier = Modifier
                .padding(
                    start = 0.dp,
                    end = 0.dp,
                    top = 0.dp,
                    bottom = dimensionResource(R.dimen.sixteen_dp)
                )
                .align(Alignment.CenterHorizontally)
                .wrapContentWidth(), color = colorResource(id = R.color.text_color).copy(alpha = 0.5f),fontSize = 12.sp,  fontWeight = FontWeight.Normal, fontFamily = customFontFamily)

        }
    }
    // Transparent full-size overlay composed after the content, so circularProgressBar sits
    // centered above the menu; it receives the current isLoading value on every recomposition.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Transparent),
        contentAlignment = Alignment.TopStart
    ) { circularProgressBar(loading = isLoading, modifier = Modifier
        .wrapContentSize()
        .align(Alignment.Center)  )}

    // Runs during composition whenever logoutData holds a value and a logout was started here.
    // Worked cases: responseCode 200 logs the event, clears the screen markers, wipes USER
    // preferences and account data, then opens auth; 503 goes to the server-error screen; 401
    // hides the spinner and toasts the server message.
    if (responseLogout != null && logoutHit ==true){
        if (responseLogout?.responseCode == 200){
            // Analytics records the logout before any local state is cleared.
            FirebaseAnalyticsLogs.logoutEvent()
            // forscreen and fromScreen are both set to empty strings in the shared view model.
            sharedViewModel.forscreen("")
            sharedViewModel.fromScreen("")

            val sharedPref: SharedPreferences = context.getSharedPreferences("USER",
                Context.MODE_PRIVATE)
            // clear() removes every key in the USER file, including oauth_token, profile_id,
            // profile_name and avatar_image. apply() writes the change to disk asynchronously,
            // while the in-memory preferences reflect it right away.
            sharedPref.edit().clear().apply()
            // clearAccountData runs after the preference wipe and before navigation to auth.
            sharedViewModel.clearAccountData()

            // Popping up to the root graph, inclusive, clears the whole back stack, so Back from
            // auth cannot return to this screen or other logged-in screens.
            navController.navigate("auth") {
                popUpTo(navController.graph.id) { inclusive = true }
                launchSingleTop = true // Ensure only one back stack entry is created
            }

            // The spinner is hidden after the navigate call has been issued.
            isLoading = false
        }else if (responseLogout?.responseCode!! >= 500){
            navController.navigate(NavScreens.SERVER_ERROR.route)
        }
        else{
            // For client-side failures the spinner is hidden and the server's message is shown in
            // a short toast; toString() turns a missing message into the text "null".
            isLoading = false
            Toast.makeText(
                context,
                responseLogout?.message.toString(),
                Toast.LENGTH_SHORT
            ).show()
        }
        // Cleared after every handled outcome, so a later recomposition with the same response
        // object skips this block until another confirm sets the flag again.
        logoutHit = false
    }
}

// Draws one profile entry, or the add-profile entry, inside a card.
@Composable
fun profileItemMoreScreen(
    result: Result?,
    navController: NavController,
    sharedViewModel: SharedViewModel,
    count: String,
) {
    // The stored profile_id is compared with result.id in two places: a match draws the selected
    // border and makes a tap on that tile do nothing.
    val context: Context = LocalContext.current
    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("USER", Context.MODE_PRIVATE)

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A non-null result draws a profile tile; a null result stands for the add-profile slot
        // and draws it only when count permits.
        if (result != null) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    contentAlignment = Alignment.Center
                ) {
                    val cornerShape: RoundedCornerShape =
                        RoundedCornerShape(dimensionResource(id = R.dimen.eight_dp))
                    // The tap handler acts only when the tile is not the stored profile_id, so
                    // tapping the active profile has no effect. A locked profile routes to PIN
                    // entry; an unlocked one switches immediately.
                    Card(
                        onClick = {
                            if (sharedPreferences.getString(
                                    "profile_id",
                                    null
                                ) != result.id
                            ) {
                                // Locked path: id, image and name go to the shared view model and
                                // ENTER_ACCESS_PIN opens; preferences and AppConstant.PROFILE_ID
                                // are left untouched here.
                                if (result.profileLock == true) {
                                    Log.d("TAG", "profileItem:  with lock")
                                    sharedViewModel.profileId(result.id!!)
                                    sharedViewModel.avatarImage(result.profileImage!!)
                                    sharedViewModel.avatarProfileName(result.profileName!!)
                                    navController.navigate(NavScreens.ENTER_ACCESS_PIN.route)
                                } else {
                                    // Unlocked path: the process-wide PROFILE_ID and the shared
                                    // avatar are updated before the preferences are written.
                                    AppConstant.PROFILE_ID = result.id!!
                                    sharedViewModel.avatarImage(result.profileImage!!)
                                    // Save to SharedPreferences
                                    val sharedPreferences: SharedPreferences =
                                        context.getSharedPreferences(
                                            "USER",
                                            Context.MODE_PRIVATE
                                        )
                                    // The editor stages avatar_image, profile_id and profile_name,
                                    // and one apply() commits all three, so the header in
                                    // MoreScreen reads the new profile the next time it composes.
                                    val editor: SharedPreferences.Editor = sharedPreferences.edit()
                                    editor.putString(
                                        "avatar_image",
                                        result.profileImage
                                    )
                                    editor.putString("profile_id", result.id)
                                    editor.putString(
                                        "profile_name",
                                        result.profileName
                                    )
                                    editor.apply()
                                    // Navigation to main happens only after apply(), so the new
                                    // profile is already in the in-memory preferences when the
                                    // next screen reads them.
                                    navController.navigate("main") {
                                        // Popping up to the root graph, inclusive, clears the whole
                                        // back stack, so Back from "main" cannot return to this
                                        // screen or the old profile's screens.
                                        popUpTo(navController.graph.id) { inclusive = true }
                                    }
                                }
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(1f),
                        shape = cornerShape
                    ) {
                        Box(contentAlignment = Alignment.TopStart) {
                            // The tile whose id equals the stored profile_id gets a two dp border
                            // in indicator_selected_color with eight dp corners; every other tile
                            // fills without a border.
                            val profileImageModifier: Modifier =
                                if (sharedPreferences.getString("profile_id", null) == result.id) {
                                    Modifier
                                        .fillMaxSize()
                                        .border(
                                            dimensionResource(R.dimen.two_dp),
                                            color = colorResource(id = R.color.indicator_selected_color),
                                            shape = RoundedCornerShape(dimensionResource(id = R.dimen.eight_dp))
                                        )
                                } else {
                                    Modifier.fillMaxSize()
                                }
                            // The image URL is passed through toString(), so a null profileImage
                            // becomes the text "null". While loading, SubcomposeAsyncImageContent
                            // fills the tile, and the error slot logs the failed result and shows
                            // splash_img cropped to the tile.
                            SubcomposeAsyncImage(
                                model = ImageRequest.Builder(context)
                                    .data(result.profileImage.toString())
                                    .crossfade(true)
                                    .build(),
                                contentDescription = "enlarged-square",
                                modifier = profileImageModifier,
                                loading = {
                                    SubcomposeAsyncImageContent(
                                        modifier = Modifier.fillMaxSize(),
                                    )
                                },
                                error = {
                                    Log.d("TAG", "profileItem:  ${it.result}")

                                    Image(
                                        painter = painterResource(id = R.drawable.splash_img),
                                        contentDescription = "enlarged-square",
                                        modifier = Modifier.fillMaxSize(),
                                        contentScale = ContentScale.Crop
                                    )
                                },

                                contentScale = ContentScale.Crop
                            )

                            // The lock badge takes precedence: a profile that is both locked and a
                            // child shows only the white lock icon at bottom-start. The kids tag
                            // appears only for unlocked child profiles, and other profiles get no
                            // badge.
                            if (result.profileLock == true) {
                                Icon(
                                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_lock),
                                    contentDescription = "Lock Profile",
                                    modifier = Modifier
                                        .align(Alignment.BottomStart)
                                        .padding(dimensionResource(id = R.dimen.eight_dp))
                                        .width(dimensionResource(id = R.dimen.sixteen_dp))
                                        .height(dimensionResource(id = R.dimen.sixteen_dp)),
                                    tint = Color.White
                                )
                            } else if (result.is_child == true) {
                                val tags = stringResource(id = R.string.kids)
                                // Padding is applied on both sides of the background: the outer
                                // six dp keeps the white pill off the tile edges, and the inner
                                // four by two dp pads the text inside the pill.
                                Text(
                                    text = tags,
                                    modifier = Modifier
                                        .wrapContentWidth()
                                        .padding(dimensionResource(id = R.dimen.six_dp))
                                        .background(
                                            Color.White,
                                            shape = RoundedCornerShape(
                                                dimensionResource(id = R.dimen.four_dp)
                                            )
                                        )
                                        .padding(
                                            start = dimensionResource(id = R.dimen.four_dp),
                                            top = dimensionResource(id = R.dimen.two_dp),
                                            end = dimensionResource(id = R.dimen.four_dp),
                                            bottom = dimensionResource(id = R.dimen.two_dp)
                                        )
                                        .align(Alignment.BottomStart),
                                    color = colorResource(id = R.color.black),
                                    fontSize = 8.sp,
                                    fontWeight = FontWeight.Medium,
                                    fontFamily = customFontFamily
                                )
                            } else {
                            }
                        }
                    }

                }
                // Profile name under the tile. With softWrap off it stays on one line, and text
                // past the width ends in an ellipsis.
                Text(
                    text = result.profileName!!,
                    color = colorResource(id = R.color.text_color),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = customFontFamily,
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(dimensionResource(id = R.dimen.two_dp))
                        .align(Alignment.CenterHorizontally),
                    textAlign = TextAlign.Center,
                    lineHeight = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 2
                )
            }
        } else {

            // count is compared as a string: "5" hides the add-profile tile and its label
            // entirely, while any other value, such as "3", shows them.
            if (count != "5") {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    contentAlignment = Alignment.Center
                ) {
                    val cornerShape: RoundedCornerShape =
                        RoundedCornerShape(dimensionResource(id = R.dimen.eight_dp))


                    // Before the add-profile screen opens, the shared view model is handed an
                    // empty avatar.
                    Card(
                        onClick = {
                            sharedViewModel.avatarImage("")
                            navController.navigate(NavScreens.ADD_PROFILE_SCREEN.route)
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(1f),
                        shape = cornerShape,
                    ) {
                        Box(contentAlignment = Alignment.TopStart) {
                            // The add-profile art is a local drawable, but it goes through Coil
                            // with crossfade like the remote avatars, filling a square tile.
                            SubcomposeAsyncImage(
                                model = ImageRequest.Builder(context)
                                    .data(R.drawable.add_profile)
                                    .crossfade(true)
                                    .build(),
                                contentDescription = "enlarged-square",
                                modifier = Modifier
                                    .fillMaxSize()
                                    .aspectRatio(1f),
                                contentScale = ContentScale.Crop
                            )
                        }
                    }


                }
                // Label under the add tile, styled the same as profile names so both kinds of tile
                // line up in the grid.
                Text(
                    text = stringResource(id = R.string.add_profle),
                    color = colorResource(id = R.color.text_color),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = customFontFamily,
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(dimensionResource(id = R.dimen.two_dp))
                        .align(Alignment.CenterHorizontally),
                    textAlign = TextAlign.Center,
                    lineHeight = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 2
                )
            }
        }
    }
}

// Logout confirmation dialog: a close icon that dismisses it and a button that confirms.
@Composable
fun CustomAlertDialog(onDismissRequest: () -> Unit, onConfirm: () -> Unit) {
    // Dismissal by outside tap or back goes through onDismissRequest, and the close icon calls the
    // same callback. The confirm button only calls onConfirm, so closing the dialog after a
    // confirm is up to the caller.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            dismissOnClickOutside = true
        )
    ) {
        // The panel fills the dialog width with divider_color and sixteen dp corners; the icon and
        // text on it are white.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(
                    colorResource(R.color.divider_color),
                    RoundedCornerShape(dimensionResource(R.dimen.sixteen_dp))
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Close icon aligned to the end of the column with sixteen dp top and end padding.
            // Because clickable comes last, only the icon itself is the tap target.
            Icon(
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(
                        top = dimensionResource(R.dimen.sixteen_dp),
                        end = dimensionResource(R.dimen.sixteen_dp)
                    )
                    .wrapContentSize()
                    .clickable { onDismissRequest() },
                imageVector = Icons.Default.Close,
                contentDescription = "Close",
                tint = colorResource(R.color.white)
            )
            // Prompt text from logout_text, bold at eighteen sp, filling the width inside sixteen
            // dp padding.
            Text(
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(dimensionResource(R.dimen.sixteen_dp))
                    .fillMaxWidth(),
                text = stringResource(R.string.logout_text),
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )


            // GradientButton takes its arguments positionally: the two button colors, an eight dp
            // value, the logout label, an eight dp rounded shape and a full-width padded modifier.
            // Its trailing lambda is the click handler.
            GradientButton(
                listOf(
                    colorResource(id = R.color.button_start_color),
                    colorResource(id = R.color.button_end_color)
                ),
                dimensionResource(id = R.dimen.eight_dp),
                stringResource(id = R.string.logout),
                RoundedCornerShape(dimensionResource(R.dimen.eight_dp)),
                Modifier
                    .fillMaxWidth()
                    .padding(dimensionResource(R.dimen.sixteen_dp))
            ) {
                onConfirm()
            }

        }
    }

}
