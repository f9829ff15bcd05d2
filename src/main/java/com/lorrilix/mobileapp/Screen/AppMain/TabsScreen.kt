/*
 * Shows one tab's content: an auto-advancing banner pager at the top of a scrolling list, followed
 * by category listings, with a back button over the status bar. Each ON_START toggles loadData,
 * which restarts the fetch effect while the network is available. That effect asks HomeViewModel
 * for banners and listings using the saved oauth_token, and the results come back through the view
 * model's flows into the list. The banner loop, the status bar color and the back navigation are
 * each driven by a separate piece of Compose state. The caller must set sharedViewModel.tabResult
 * before showing this screen, because it is read with !!.
 */
package com.lorrilix.mobileapp.Screen.AppMain

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.ActivityInfo
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBackIosNew
import androidx.compose.material3.Icon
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
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import com.lorrilix.mobileapp.Component.CategoriesListing
import com.lorrilix.mobileapp.Network.ConnectionManager
import com.lorrilix.mobileapp.Network.NetworkConnectionManager
import com.lorrilix.mobileapp.Utils.ComposableLifecycle
import com.lorrilix.mobileapp.Utils.LockScreenOrientation
import com.lorrilix.mobileapp.Utils.SharedPreferencesManager
import com.lorrilix.mobileapp.Utils.TrackedScreen
import com.lorrilix.mobileapp.ViewModel.HomeViewModel
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.p8.R
import kotlinx.coroutines.delay

@SuppressLint("UnusedContentLambdaTargetStateParameter")
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TabsScreen(
    navController: NavController,
    sharedViewModel: SharedViewModel,
    model: HomeViewModel = hiltViewModel()
) {
    LockScreenOrientation(orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)

    val ctx = LocalContext.current
    // The status starts as unavailable until the observer emits, so no fetch is started before the
    // first real status arrives.
    val connectionStatusState = NetworkConnectionManager(ctx).observer()
        .collectAsState(initial = ConnectionManager.Status.unavailable)
    val connectionStatus by connectionStatusState
    var isBackPressed by remember { mutableStateOf(false) }

    // The State object itself is kept so that TabsScreenBannerItem can be handed the live holder
    // rather than a snapshot value.
    val bannerDataState = model.bannerData.collectAsState()
    val bannerData by bannerDataState
    val listingData by model.listingData.collectAsState()

    // This holder is shared by the banner loop below and TabsScreenBannerItem, so both work from
    // one watchlist flag.
    val isAddedToWatchlistState = remember { mutableStateOf(false) }
    var isAddedToWatchlist by isAddedToWatchlistState

    val tab = sharedViewModel.tabResult!!
    if (!tab.slug.isNullOrEmpty()) {
        // The screen is only reported to TrackedScreen when the tab has a non-empty slug.
        TrackedScreen(screenName = tab.slug!!)
    }

    var loadData by remember { mutableStateOf(false) }

    // Flipping the Boolean, rather than setting it to true, changes the key on every ON_START.
    // Returning to the foreground therefore refetches, for example false to true to false across
    // two starts.
    ComposableLifecycle(onEvent = { _, event ->
        if (event == Lifecycle.Event.ON_START) {
            loadData = !loadData
        }
    })

    if (connectionStatus == ConnectionManager.Status.avaiable) {
        // The effect only enters composition while the network is available. If the connection
        // comes back later, it runs at that point even though loadData did not change.
        LaunchedEffect(loadData) {
            // A null isTokenNeeded counts as false. Both branches send the same token and slug,
            // and only the trailing Boolean differs.
            if (sharedViewModel.isTokenNeeded == true) {
                model.getBanners(
                    SharedPreferencesManager.getSavedString(
                        "oauth_token",
                        null
                    ), tab.slug, true
                )
                model.getListing(
                    SharedPreferencesManager.getSavedString(
                        "oauth_token",
                        null
                    ), tab.slug, 1, 30, true
                )
            } else {
                model.getBanners(
                    SharedPreferencesManager.getSavedString(
                        "oauth_token",
                        null
                    ), tab.slug, false
                )
                model.getListing(
                    SharedPreferencesManager.getSavedString(
                        "oauth_token",
                        null
                    ), tab.slug, 1, 30, false
                )
            }
        }
    }

    // pageCount is a lambda, so the pager reads the current banner list size. It stays at 0 while
    // no banner data has arrived.
    val pagerState = if (bannerData != null) {
        rememberPagerState(pageCount = { bannerData!!.result!!.size })
    } else {
        rememberPagerState(pageCount = { 0 })
    }

    if (bannerData != null) {
        // Advance the banner every 5 seconds and refresh the watchlist flag for the shown page
        LaunchedEffect(Unit) {
            while (true) {
                delay(5000)
                // The check guards against an empty banner list. Without it, the modulo below
                // would divide by zero.
                if (pagerState.pageCount > 0) {
                    // This wraps around to the first banner. With 3 pages and currentPage 2,
                    // (2+1)%3 gives 0.
                    pagerState.scrollToPage((pagerState.currentPage + 1) % pagerState.pageCount)
                    // currentPage is read after the scroll, so the flag matches the newly shown
                    // banner. Only the string "1" counts as added, and a null or any other value
                    // gives false.
                    isAddedToWatchlist =
                        (bannerData!!.result!![pagerState.currentPage].isWatchlistAdded ?: "") == "1"
                }
            }
        }
    }

    val view = LocalView.current
    // This assumes the view's context is an Activity. Any other context type makes the cast throw.
    val window = (view.context as Activity).window
    window.navigationBarColor = colorResource(id = R.color.navigation_bar_color).toArgb()

    val listState = rememberLazyListState()

    // Reading firstVisibleItemIndex here recomposes the screen as the list scrolls. The status bar
    // stays transparent while the banner item is first and takes the status bar color after it
    // scrolls past.
    if (listState.firstVisibleItemIndex == 0) {
        window.statusBarColor = Color.Transparent.toArgb()
    } else {
        window.statusBarColor = colorResource(id = R.color.status_bar_color).toArgb()
    }

    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding()
            .background(colorResource(id = R.color.background_color)),
        state = listState,
        contentPadding = PaddingValues(bottom = dimensionResource(id = R.dimen.sixteen_dp))
    ) {
        item {
            // TabsScreenBannerItem returns a list-scope lambda, which is invoked immediately with
            // this scope.
            TabsScreenBannerItem(
                bannerDataState,
                screenWidth.value,
                pagerState,
                isAddedToWatchlistState,
                sharedViewModel,
                navController,
                model,
                connectionStatusState
            )(this)
        }
        // There are three outcomes. If there is no listing data yet, or the data has no
        // responseCode, five homeScreenLambda3 items are shown. If there is a responseCode but the
        // result is empty, nothing follows the banner.
        listingData?.let { list ->
            list.responseCode?.let {
                if (!list.result.isNullOrEmpty()) {
                    // This call is made in the list builder itself, not inside an item block.
                    CategoriesListing(
                        list.result!!,
                        navController,
                        sharedViewModel
                    )
                }
            } ?: run {
                // This covers the case where listing data exists but has no responseCode.
                items(5) {
                    homeScreenLambda3(it)
                }
            }
        } ?: run {
            items(5) {
                homeScreenLambda3(it)
            }
        }
    }

    // This is emitted after the list, with a gradient fading from the status bar color to
    // transparent behind the back icon.
    Box(
        Modifier
            .fillMaxWidth()
            .height(dimensionResource(id = R.dimen.hundred_dp))
            .background(
                brush = Brush.verticalGradient(
                    listOf(
                        colorResource(id = R.color.status_bar_color),
                        Color.Transparent
                    )
                )
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // The sizes are applied in order: 16dp of outer padding, then a 32dp box, then 2dp of
        // inner padding around the icon with its rounded dark background.
        Icon(imageVector = Icons.Rounded.ArrowBackIosNew, contentDescription = "BACK",
            modifier = Modifier
                .statusBarsPadding()
                .padding(dimensionResource(id = R.dimen.sixteen_dp))
                .width(dimensionResource(id = R.dimen.thirty_two_dp))
                .height(dimensionResource(id = R.dimen.thirty_two_dp))
                .padding(dimensionResource(id = R.dimen.two_dp))
                .background(
                    Brush.radialGradient(listOf(Color.DarkGray, Color.Transparent)),
                    shape = RoundedCornerShape(dimensionResource(id = R.dimen.sixteen_dp))
                )
                .clip(shape = RoundedCornerShape(dimensionResource(id = R.dimen.sixteen_dp)))
                .clickable {
                    // The click only sets the flag. Navigation happens in the effect at the end of
                    // this function.
                    isBackPressed = true
                },
            tint = Color.White
        )
    }

    BackHandler {
        // The system back gesture goes through the same flag as the on-screen icon.
        isBackPressed = true
    }

    // The flag is never reset. A second press writes true over true, which does not change the
    // key, so popBackStack runs at most once per instance of this screen.
    LaunchedEffect(isBackPressed) {
        if (isBackPressed) {
            navController.popBackStack()
        }
    }
}
