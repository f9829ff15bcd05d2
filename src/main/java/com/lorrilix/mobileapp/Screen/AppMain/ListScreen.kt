/*
 * Shows the signed-in user's watchlist as a horizontal row of portrait cards, or an empty-state
 * message when there is nothing to show. The screen locks to portrait, records itself as a tracked
 * screen, gets a WatchListViewModel through Hilt and collects its watchlist state. A separate
 * connection observer drives two one-shot effects: while online it reads the stored token and asks
 * the view model to fetch the list, and when the connection is lost it navigates to the internet
 * screen. Tapping the header opens the view-all screen, and tapping a card passes that asset to
 * CommonActions.assetClick with the shared view model and nav controller.
 */
package com.lorrilix.mobileapp.Screen.AppMain

import android.content.Context
import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import com.lorrilix.mobileapp.Component.PortraitCard
import com.lorrilix.mobileapp.NestedGraph.NavScreens
import com.lorrilix.mobileapp.Network.ConnectionManager
import com.lorrilix.mobileapp.Network.NetworkConnectionManager
import com.lorrilix.mobileapp.Utils.CommonActions
import com.lorrilix.mobileapp.Utils.LockScreenOrientation
import com.lorrilix.mobileapp.Utils.SharedPreferencesManager
import com.lorrilix.mobileapp.Utils.TrackedScreen
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.mobileapp.ViewModel.WatchListViewModel
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

@Composable
fun ListScreen(navController: NavController, sharedViewModel: SharedViewModel) {
    LockScreenOrientation(orientation = Configuration.ORIENTATION_PORTRAIT)
    TrackedScreen(
        screenName = "Watchlist"
    )
    val model: WatchListViewModel = hiltViewModel()
    // collectAsState() without an initial value reads the flow's current value, so the first frame
    // can already show a list the view model is holding.
    val watchlist by model.watchlist.collectAsState()
    val context= LocalContext.current
    val prefs = context.getSharedPreferences("USER", Context.MODE_PRIVATE)
    // rememberSaveable keeps this flag across recomposition and activity recreation, so a list
    // that has loaded is not requested again after, for example, a configuration change.
    var isWatchlistLoaded by rememberSaveable { mutableStateOf(false) }
    val connectionManager = NetworkConnectionManager(context)
    // The status starts as unavailable until the observer emits, so neither effect below runs
    // before a real status arrives.
    val connectionStatus by connectionManager.observer().collectAsState(
        initial = ConnectionManager.Status.unavailable
    )
    // An effect keyed on Unit runs once each time this branch enters the composition, so each
    // return to the available state starts it again, guarded by isWatchlistLoaded.
    if (connectionStatus == ConnectionManager.Status.avaiable) {
        // Request the watchlist once while online and a token is stored
        LaunchedEffect(key1 = Unit) {
            if (!isWatchlistLoaded) {
                // The token is read through SharedPreferencesManager with a null default, so a
                // user with no stored token gets no request and the flag stays false.
                val token =
                    SharedPreferencesManager.getSavedString(
                        "oauth_token",
                        null
                    )
                token?.let { nonNullToken ->
                    model.getWatchlist(nonNullToken)
                    // Reading the delegate here gets the state's current value right after
                    // getWatchlist returns; if it is still null, the flag stays false and the next
                    // entry into this branch requests again.
                    if (watchlist != null) {
                        isWatchlistLoaded = true
                    }
                }
            }
        }
    } else if (connectionStatus == ConnectionManager.Status.lost) {
        // Only the lost status navigates away; the initial unavailable status falls through both
        // branches and just renders from whatever watchlist is present.
        LaunchedEffect(
            key1 = Unit
        ) {
            navController.navigate(NavScreens.INTERNET_SCREEN.route)
        }
    }
    val result = watchlist?.result
    // A null watchlist, a null result and an empty result all lead to the empty-state layout in
    // the else branch.
    if (result != null && result.isNotEmpty()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .background(colorResource(R.color.bg_color)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The whole header row is the click target, so a tap on the icon, the title or the
            // arrow opens the view-all screen.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(top = dimensionResource(R.dimen.thirty_dp))
                    .clickable(
                        enabled = true,
                        onClick = {
                            navController.navigate(NavScreens.Watchlist_View_All_Screen.route)
                        }
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_watchlist),
                    contentDescription = "watchlist",
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(dimensionResource(R.dimen.sixteen_dp))
                        .align(Alignment.CenterVertically),
                )
                // weight(1f) lets the title take the remaining width, which pushes the arrow icon
                // to the row's end.
                Text(
                    text = stringResource(id = R.string.watchlist),
                    modifier = Modifier
                        .weight(1f)
                        .align(Alignment.CenterVertically),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = customFontFamily
                )

                Icon(
                    imageVector = Icons.Rounded.KeyboardArrowRight,
                    contentDescription = "watchlist",
                    modifier = Modifier
                        .wrapContentSize()
                        .align(Alignment.CenterVertically)
                        .padding(end = dimensionResource(R.dimen.sixteen_dp))
                )
            }
            // The row's own start and end padding insets it from the screen edges, while
            // contentPadding adds extra space after the last card so it can scroll clear of the
            // edge.
            LazyRow(
                modifier = Modifier
                    .padding(start = dimensionResource(R.dimen.sixteen_dp), end = dimensionResource(R.dimen.sixteen_dp))
                    .fillMaxWidth()
                    .wrapContentHeight(),
                contentPadding = PaddingValues(
                    top = dimensionResource(R.dimen.eight_dp),
                    end = dimensionResource(R.dimen.sixteen_dp)
                ),
                horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.ten_dp))
            ) {
                // This reads the state again instead of reusing result, and falls back to an empty
                // list so that a null value produces no items.
                val data = watchlist?.result ?: listOf()
                // Items are indexed by position; each card receives only the portrait image, with
                // an empty string when none exists, and blank or false values for the other
                // arguments.
                items(data.size) { item: Int ->
                    PortraitCard(data[item].imagePortrait ?: "",
                        "", "", "", false, "", "",
                        itemClick = {
                            CommonActions.assetClick(data[item], sharedViewModel, navController)

                        })
                }
            }
        }
    } else {
        // The empty state fills the screen with the same background and pads only for the
        // navigation bar, unlike the list layout, which pads for the status bar.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding()
                .background(colorResource(R.color.bg_color)),
            contentAlignment = Alignment.TopStart
        ) {

            // The column itself is centered inside the box, and each child centers itself
            // horizontally with its own align modifier.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .align(Alignment.Center),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_nothing_in_watchlist),
                    contentDescription = "empty watchlist",
                    modifier = Modifier
                        .wrapContentSize()
                        .align(Alignment.CenterHorizontally),
                    tint = colorResource(R.color.icon_light_dark)
                )
                Text(
                    text = stringResource(R.string.nothing_in_here),
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = dimensionResource(R.dimen.twenty_four_dp)),
                    style = TextStyle(
                        color = colorResource(R.color.text_color),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = customFontFamily
                    )
                )
                // TextAlign.Center keeps the longer message centered line by line when it wraps
                // across several lines.
                Text(
                    text = stringResource(R.string.you_haven_t_added_anything_to_watchlist_yet),
                    style = TextStyle(
                        color = colorResource(R.color.login_text_disabled),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = customFontFamily,
                        textAlign = TextAlign.Center
                    ),
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = dimensionResource(R.dimen.twenty_four_dp))
                )
            }
        }
    }
}
