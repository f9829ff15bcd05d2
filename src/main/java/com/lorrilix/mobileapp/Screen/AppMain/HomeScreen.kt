/*
 * Builds the home screen, which is shown only in portrait, and sends the user to the internet
 * screen whenever the connection status is lost. While the status is available, one effect
 * registers the device, acts on pending notification or share data held in SharedViewModel, and
 * fetches the menu. When the menu arrives, its first entry's slug drives the banner,
 * continue-watching and listing requests, and HomeViewModel's flows feed their results back into
 * the LazyColumn. A language change switches loadData off and back on across a frame, which
 * restarts the load effect. The gradient, logo, subscribe chip and menu tabs are emitted after the
 * list.
 */
package com.lorrilix.mobileapp.Screen.AppMain

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Build
import android.util.Log
import android.view.View
import android.view.Window
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowRight
import androidx.compose.material.icons.rounded.Warning
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.lorrilix.mobileapp.Component.CategoriesListing
import com.lorrilix.mobileapp.Model.Asset
import com.lorrilix.mobileapp.NestedGraph.NavScreens
import com.lorrilix.mobileapp.Network.ConnectionManager
import com.lorrilix.mobileapp.Network.NetworkConnectionManager
import com.lorrilix.mobileapp.Utils.AppConstant
import com.lorrilix.mobileapp.Utils.CommonActions
import com.lorrilix.mobileapp.Utils.ComposableLifecycle
import com.lorrilix.mobileapp.Utils.LockScreenOrientation
import com.lorrilix.mobileapp.Utils.SharedPreferencesManager
import com.lorrilix.mobileapp.Utils.TrackedScreen
import com.lorrilix.mobileapp.Utils.Utils
import com.lorrilix.mobileapp.Utils.fontDimensionResource
import com.lorrilix.mobileapp.ViewModel.HomeViewModel
import com.lorrilix.mobileapp.ViewModel.PermissionViewModel
import com.lorrilix.mobileapp.ViewModel.ProfileViewModel
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun HomeScreen(
     navController: NavController,
     sharedViewModel:SharedViewModel,
     model: HomeViewModel = hiltViewModel())
{
    LockScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    TrackedScreen("Home")
    val context = LocalContext.current
    val connectionManager = NetworkConnectionManager(context)
    // The status starts as unavailable until the observer emits. Neither the available branch nor
    // the lost branch matches that value, so nothing loads or navigates on the first composition.
    val statusState = connectionManager.observer()
        .collectAsState(initial = ConnectionManager.Status.unavailable)
    val status by statusState
    // The "USER" preferences supply the oauth_token used for device registration, and they are
    // cleared entirely when the menu request returns a 4xx code.
    val sharedPreferences = context.getSharedPreferences("USER", Context.MODE_PRIVATE)
     var showExitDialog by remember { mutableStateOf(false) }
    // Several flags are kept as MutableState objects as well as delegated vars so the state itself
    // can be handed to child composables such as LanguageOptions, HomeScreenConstraintContent and
    // ContinueWatchingItem, which can then read or write it.
    val showLanguageDialogState = remember { mutableStateOf(false) }
    var showLanguageDialog by showLanguageDialogState
    val languageState = remember { mutableStateOf(AppConstant.LANGUAGE) }
    var language by languageState
    val menuState = model.menuData.collectAsStateWithLifecycle()
    val menuResponse by menuState
    val bannerResponse by model.bannerData.collectAsStateWithLifecycle()
    val profileViewModel = hiltViewModel<ProfileViewModel>()
    val continueWatchingState = model.continueWatchingData.collectAsStateWithLifecycle()
    val continueWatchingResponse by continueWatchingState
     val mainResponse by model.listingData.collectAsStateWithLifecycle()
    // ContinueWatchingItem receives this flag. Setting it to true starts the delayed
    // continue-watching refresh in the effect keyed on it.
    val updateContinueWatchingDataState = remember {mutableStateOf(false)}
    var updateContinueWatchingData by updateContinueWatchingDataState
    val isAddedToWatchlistState = remember {mutableStateOf(false)}
    var isAddedToWatchlist by isAddedToWatchlistState
    // loadData is the key of the main load effect. Because it is saveable, it keeps its value
    // across recreation. Setting it to true when it is already true does not restart that effect.
    var loadData by rememberSaveable {mutableStateOf(false)}
    var permissionViewModel: PermissionViewModel = viewModel()

    // The grant or denial is passed to PermissionViewModel together with the POST_NOTIFICATIONS
    // permission name.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) {isGranted:Boolean ->
        permissionViewModel.onPermissionResult(
            permission = Manifest.permission.POST_NOTIFICATIONS,
            isGranted = isGranted
        )
    }

    val navigationBarColor = colorResource(id = R.color.navigation_bar_color)

    val view: View = LocalView.current
    // The view's context must be an Activity, because the cast fails for any other context.
    val window: Window = (view.context as Activity).window
    window.navigationBarColor = navigationBarColor.toArgb()

    val listState = rememberLazyListState()

    // This is evaluated during composition, so scrolling that changes the first visible index
    // recolours the bar. The status bar is transparent while the banner item at index 0 is on top,
    // and solid otherwise.
    if (listState.firstVisibleItemIndex == 0) {
        window.statusBarColor = Color.Transparent.toArgb()
    } else {
        window.statusBarColor = colorResource(id = R.color.status_bar_color).toArgb()
    }

    val coroutineScope = rememberCoroutineScope()

    // The route check stops a second internet screen being pushed when that screen is already the
    // current destination.
    LaunchedEffect(status) {
        coroutineScope.launch {
            if (status == ConnectionManager.Status.lost && navController.currentDestination?.route != NavScreens.INTERNET_SCREEN.route) {
                navController.navigate(NavScreens.INTERNET_SCREEN.route)
            }
        }
    }

    // ON_CREATE, ON_START and ON_RESUME repeat the lost-status redirect. ON_START also sets
    // loadData to true; if it is already true, the load effect is not re-run.
    ComposableLifecycle { _, event ->
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                if (status == ConnectionManager.Status.lost) {
                    navController.navigate(NavScreens.INTERNET_SCREEN.route)
                }
            }
            Lifecycle.Event.ON_START -> {
                loadData = true
                if (status == ConnectionManager.Status.lost) {
                    navController.navigate(NavScreens.INTERNET_SCREEN.route)
                }
            }
            Lifecycle.Event.ON_RESUME -> {
                if (status == ConnectionManager.Status.lost) {
                    navController.navigate(NavScreens.INTERNET_SCREEN.route)
                }
            }
            else -> {

            }
        }
    }

    // The load effects live only inside this branch. If the status leaves the available state,
    // they leave composition and are cancelled. When it returns, they are launched again, so the
    // permission request and the full load run again.
    if (status == ConnectionManager.Status.avaiable) {
        LaunchedEffect(Unit) {
            launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }

        LaunchedEffect(loadData){
            Log.d("HomeScreen","HomeScreen:-- ${Utils.getDeviceId(context)!!}")

            // The device is registered only when a non-empty firebaseToken is saved. The call also
            // requires an oauth_token in "USER" and non-null device id and OS version values,
            // because the !! operators throw otherwise.
            if (SharedPreferencesManager.getSavedString("firebaseToken","")?.isNotEmpty() == true){
                SharedPreferencesManager.getSavedString("firebaseToken","")?.let {
                    profileViewModel.getUserDevice(sharedPreferences.getString("oauth_token",null)!!,Utils.getDeviceId(context)!!,it,
                        "${Build.BRAND} (${Build.MODEL})",Utils.getOsVersion()!!,Utils.getBuildVersion(context))
                }


            }


             // Handle pending notification data
            if (sharedViewModel._notification_data?.assetType?.equals("activationcode") == true){
                // Pending notification data is routed by assetType in order: "activationcode"
                // opens redeem code, and "subscription" opens the subscription screen. Each of
                // these clears the data after navigating.
                navController.navigate(NavScreens.REDEEM_CODE.route)
                sharedViewModel.clearNotificationData()

            }else if (sharedViewModel._notification_data?.assetType?.equals("subscription") == true){
                navController.navigate(NavScreens.SUBSCRIPTION_SCREEN.route)
                sharedViewModel.clearNotificationData()

            }else if (sharedViewModel._notification_data?.assetType?.equals("homecategory") == true){
                // A "homecategory" notification only clears the data, with no navigation, since
                // the home screen is already showing.
                sharedViewModel.clearNotificationData()

            }else {
                // Any other non-empty assetType is opened through CommonActions.assetClick using
                // the notification's asset code and type. A null or empty type leaves the data
                // untouched.
                if (sharedViewModel._notification_data?.assetType.isNullOrEmpty() == false){


                    CommonActions.assetClick(Asset(
                        code = sharedViewModel._notification_data?.assetCode,
                        type = sharedViewModel._notification_data?.assetType,
                        ),sharedViewModel,navController)

                    sharedViewModel.clearNotificationData()
                }
            }


            // The share check runs after the assetType chain and reads _notification_data again,
            // so it sees whatever clearNotificationData left. Both shareCode and shareType must be
            // non-empty before the shared asset is opened.
            if (sharedViewModel._notification_data?.shareCode.isNullOrEmpty() == false){
                    if (sharedViewModel._notification_data?.shareType.isNullOrEmpty() == false){

                        CommonActions.assetClick(Asset(
                            code = sharedViewModel._notification_data?.shareCode,
                            type = sharedViewModel._notification_data?.shareType,
                            ),sharedViewModel,navController)

                        sharedViewModel.clearNotificationData()
                    }
            }


            // The menu is cleared before it is requested again. A null isTokenNeeded takes the
            // false branch, just as false does.
            model.clearMenu()

            // Only the presence of the token is logged, not its value.
            Log.e("HomeScreen","HomeScreen: oauth token present = "+(SharedPreferencesManager.getSavedString("oauth_token",null) != null))
            if (sharedViewModel.isTokenNeeded == true){
                model.getMenu(SharedPreferencesManager.getSavedString("oauth_token",null),true)
            }else {
                model.getMenu(SharedPreferencesManager.getSavedString("oauth_token",null),false)
            }


        }



        // The menu response is routed by responseCode. Codes below 400 with a non-null result use
        // the first entry's slug to request banners and a listing (page 1, size 100); continue
        // watching (page 1, size 10) is requested only when isTokenNeeded is true. For example,
        // 200 fetches content, 401 logs out, and 503 opens the server error screen.
        LaunchedEffect(menuResponse) {
            menuResponse?.let {result ->
                if (result.responseCode!! < 400) {
                    if (result.result != null) {
                        if (sharedViewModel.isTokenNeeded == true){
                            model.getBanners(SharedPreferencesManager.getSavedString("oauth_token",null), result.result!![0].slug,true)
                            model.getContinueWatching(SharedPreferencesManager.getSavedString("oauth_token",null), result.result!![0].slug, 1, 10)
                            model.getListing(SharedPreferencesManager.getSavedString("oauth_token",null), result.result!![0].slug, 1, 100,true)
                        }else {
                            model.getBanners(SharedPreferencesManager.getSavedString("oauth_token",null), result.result!![0].slug,false)
                            model.getListing(SharedPreferencesManager.getSavedString("oauth_token",null), result.result!![0].slug, 1, 100,false)
                        }

                    }
                } else if (result.responseCode!! in 400..499) {
                    // The saved screens, all "USER" preferences and account data are cleared
                    // before navigating. Popping up to the root graph empties the back stack so
                    // back cannot return here.
                    sharedViewModel.forscreen("")
                    sharedViewModel.fromScreen("")
                    sharedPreferences.edit().clear().apply()
                    sharedViewModel.clearAccountData()
                    navController.navigate("auth") {
                        popUpTo(navController.graph.id)
                    }
                }else {
                    // Every code of 500 or above lands here, because it is neither below 400 nor
                    // in 400..499. No stored data is cleared on this path.
                    navController.navigate(NavScreens.SERVER_ERROR.route)
                }
            }
        }





        // This runs on every change of the flag and returns at once when the flag is false. When
        // it is true, it waits 500 ms, resets the flag, then refetches continue watching for the
        // first menu slug, which requires the menu to have loaded.
        LaunchedEffect(updateContinueWatchingData) {
            if (updateContinueWatchingData){

                delay(500)

            }else {
                return@LaunchedEffect
            }



            // Resetting the key restarts this effect at the next recomposition. There is no
            // suspension point between the reset and the request, so the request is still made
            // before this run is cancelled. The restarted run then returns immediately.
            updateContinueWatchingData = false
            model.getContinueWatching(SharedPreferencesManager.getSavedString("oauth_token",null), menuResponse?.result!![0].slug, 1, 10)

        }

    }else {
        // Only an explicit lost status redirects here. An unavailable status leaves the screen as
        // it is.
        if (status == ConnectionManager.Status.lost){
            LaunchedEffect(Unit) {
                if (navController.currentDestination?.route != NavScreens.INTERNET_SCREEN.route) {
                    navController.navigate(NavScreens.INTERNET_SCREEN.route)
                }
            }

        }
    }




    // size counts the menu entries only when the response code is exactly 200. For example, 200
    // with 3 entries gives 3, while 201, an error code or a null response gives 0. This count sets
    // how many tabs the LazyRow shows and whether the divider appears.
    val size =
            arrayOf(menuResponse).let {
                if (it[0]?.responseCode == 200){
                    if (it[0]?.result!!.isNotEmpty()) {
                        it[0]?.result!!.size
                    } else {
                        0
                    }
                }else {
                    0
                }
            }


    // The page-count lambda reads the current banner list, so the pager reports one page per
    // banner once the banners have loaded.
    val pagerState = if (bannerResponse != null) {
        rememberPagerState(
            pageCount = {
            bannerResponse!!.result!!.size
        }
        )
    } else {
        rememberPagerState(pageCount = { 0 })
    }


    // Keyed on Unit, this loop starts once when banners first exist and advances every 5 seconds,
    // wrapping by modulo. For example, with 4 pages and page 3 current, (3+1)%4 gives 0. After
    // each scroll, isAddedToWatchlist is set from that banner's isWatchlistAdded being "1".
    if(bannerResponse != null){
        LaunchedEffect(Unit) {
            while (true) {
                delay(5000) // Change this value to adjust the scroll speed
                if (pagerState.pageCount > 0) {
                    val nextPage = (pagerState.currentPage + 1) % pagerState.pageCount
                    pagerState.scrollToPage(nextPage)
                    isAddedToWatchlist = bannerResponse!!.result!![pagerState.currentPage].isWatchlistAdded?.equals("1") == true
                }
            }
        }
    }

    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp.dp

    LazyColumn(modifier = Modifier.fillMaxSize().background(colorResource(id =R.color.background_color)),
        state = listState,
        contentPadding = PaddingValues(bottom = dimensionResource(R.dimen.sixteen_dp)),
    )
    {
        // This item is always added, even when it is empty because there are no banners. That
        // keeps the banner slot at index 0, which the status-bar colour check depends on.
        item{

            bannerResponse?.let {
                ConstraintLayout { HomeScreenConstraintContent(screenWidth, pagerState, rememberUpdatedState(it.result), isAddedToWatchlistState, sharedViewModel, navController, model, statusState) }
            }


        }


        // The continue-watching row is added only when the response has a code and the first
        // result contains at least one asset.
        continueWatchingResponse?.let{base1 ->
            if (base1.responseCode != null){
                if (base1.result!![0].assets!!.isNotEmpty()) {
                    item {
                        ContinueWatchingItem(continueWatchingState, sharedViewModel, navController, model, statusState, updateContinueWatchingDataState)()
                    }
                }
            }


        }


         // Five homeScreenLambda3 items, indexed 0 to 4, are shown when the listing is null or has
         // no code. A response with a code but an empty result makes let return Unit rather than
         // null, so it shows neither categories nor those five items.
         mainResponse?.takeIf { it.responseCode != null }?.let {base->

                 if (base.result?.isNotEmpty() == true) {
                     CategoriesListing(base.result!!,navController,sharedViewModel)


                 }

        } ?:items(5){

            homeScreenLambda3(it)

        }





    }


    // This gradient fades from the status-bar colour to transparent across the top of the screen.
    // It is emitted after the list and before the header row.
    Box(modifier = Modifier
        .fillMaxWidth()
        .height(dimensionResource(id = R.dimen.hundred_dp))
        .background(
            Brush.verticalGradient(
                colors = listOf(
                    colorResource(R.color.status_bar_color),
                    Color.Transparent
                )

            )))

    // statusBarsPadding keeps the logo, subscribe chip and menu tabs below the system status bar.
    Row(modifier = Modifier
        .statusBarsPadding()
        .padding(start = dimensionResource(id = R.dimen.sixteen_dp))
        .wrapContentHeight()
        .height(dimensionResource(R.dimen.fifty_dp)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top)
    {
        Image(painter = painterResource(R.drawable.app_icon_white), contentDescription ="App Icon",
            modifier = Modifier
                .align(alignment = Alignment.CenterVertically)
                .width(width = dimensionResource(R.dimen.ninety_dp))
                .height(height = dimensionResource(R.dimen.thirty_six_dp))
                .clickable {


                }
            )

        Row(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .height(dimensionResource(R.dimen.twenty_two_dp))
                .padding(start = dimensionResource(R.dimen.eight_dp))
                .background(
                    Brush.verticalGradient(
                        colors = listOf(
                            colorResource(R.color.button_start_color),
                            colorResource(R.color.button_end_color)
                        )
                    ),
                    RoundedCornerShape(dimensionResource(R.dimen.four_dp))
                )
                .padding(
                    start = dimensionResource(R.dimen.four_dp),
                    top = dimensionResource(R.dimen.two_dp),
                    bottom = dimensionResource(R.dimen.two_dp)
                )
                .clickable {

                    // The subscribe chip opens the subscription screen, the same route a
                    // "subscription" notification uses.
                    navController.navigate(NavScreens.SUBSCRIPTION_SCREEN.route)


                }, ) {
            Text(
                text = stringResource(R.string.subscribe),
                color = Color.White,
                fontSize = fontDimensionResource(R.dimen.twelve_sp),
                fontWeight = FontWeight.Normal,
                fontFamily = customFontFamily,
                lineHeight = 16.sp)

            Icon(imageVector = Icons.Rounded.KeyboardArrowRight,"Arrow",modifier = Modifier
                .align(alignment = Alignment.CenterVertically)
                .width(dimensionResource(R.dimen.twelve_dp))
                .height(dimensionResource(R.dimen.sixteen_dp))
                .scale(1.3f), tint = Color.White)

        }


        // The vertical divider between the chip and the menu tabs appears only when there are at
        // least two menu entries.
        if (size>1) {
            Spacer(modifier = Modifier.align(
                Alignment.CenterVertically)
                .padding(
                    start = dimensionResource(R.dimen.eight_dp),
                    end = dimensionResource(R.dimen.eight_dp)
                )
                .width(width = dimensionResource(R.dimen.one_dp))
                .height(height = dimensionResource(id = R.dimen.thirty_dp))
                .background(
                    colorResource(R.color.white_transparent_color),

                        RoundedCornerShape(dimensionResource(R.dimen.one_dp)),
                ),
                )

        }


        val state1 = rememberLazyListState()

        LazyRow(
            modifier = Modifier.align(Alignment.CenterVertically),
            state = state1) {

            // HomeScreenItemContent returns a lambda that is invoked with the item scope and the
            // tab index. It also receives menuState, which holds the menu entries.
            items(size) { item ->

                HomeScreenItemContent(sharedViewModel,navController,menuState)(this,item)

            }

        }
    }





    // dialog to select Language

    if (showLanguageDialog) {
        // Dismissing by back press or by tapping outside sets the flag to false. LanguageOptions
        // receives both the language state and the dialog state.
        Dialog(
            onDismissRequest = { showLanguageDialog = false },
            properties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = true
            ),
        ) {
            // Draw a rectangle shape with rounded corners inside the dialog
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                shape = RoundedCornerShape(dimensionResource(R.dimen.sixteen_dp)),
                color = Color.White,
            ) {
                LanguageOptions(languageState, showLanguageDialogState)

            }

        }


    }




    // This effect also runs on first composition with AppConstant.LANGUAGE, and it saves and
    // applies the language each time. The load effect restarts only when loadData's value changes,
    // not on its content, so the value is switched to false, a frame is awaited, and then it is
    // set to true to force a reload in the new language.
    LaunchedEffect(language){
        SharedPreferencesManager.saveSavedString("language", language)
        Utils.changeAppLanguage(context)

        loadData = false
        withFrameNanos { }
        loadData = true


    }



    BackHandler(enabled = false) {

            showExitDialog = true
    }


    if (showExitDialog) {
        AlertDialog(
            onDismissRequest = { showExitDialog = false },
            confirmButton = {
                TextButton(onClick = {
                    showExitDialog = false
                }) {
                    Text("OK")
                }
            },
            dismissButton = {
                TextButton(onClick = { showExitDialog = false }) {
                    Text("Cancel")
                }
            },
            icon = {
                Icon(imageVector = Icons.Rounded.Warning, contentDescription = null)
            },
            title = {
                Text("Exit")
            },
            text = {
                Text("Do you want to exit the app?")
            },
        )
    }


}
