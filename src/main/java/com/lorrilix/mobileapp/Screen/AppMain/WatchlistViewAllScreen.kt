/*
 * Shows the whole watchlist as a grid and lets the user pick entries and remove them in one
 * request. Network status drives loading: while a connection is available the list is requested
 * until a loaded flag is set, and a lost connection sends the user to the internet screen.
 * Selection lives in a few boolean flags plus a snapshot list of asset ids, which the header row,
 * each grid cell and the Remove handler all read and write. Remove raises hitDeleteApi, and the
 * block after the Scaffold handles the delete response on a later composition: it refetches on
 * success and reports errors otherwise.
 */
package com.lorrilix.mobileapp.Screen.AppMain

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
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
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.lorrilix.mobileapp.Model.FrequentlyPlayed.FrequentlyPlayedData
import com.lorrilix.mobileapp.NestedGraph.NavScreens
import com.lorrilix.mobileapp.Network.ConnectionManager
import com.lorrilix.mobileapp.Network.NetworkConnectionManager
import com.lorrilix.mobileapp.Utils.LockScreenOrientation
import com.lorrilix.mobileapp.Utils.SharedPreferencesManager
import com.lorrilix.mobileapp.Utils.TrackedScreen
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.mobileapp.ViewModel.WatchListViewModel
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

/**
 * Loads the watchlist through WatchListViewModel with the saved oauth_token and renders either the
 * selectable grid or an empty-state message; sharedViewModel is accepted but not read here.
 */
@Composable
fun WatchlistViewAllScreen(navController: NavController, sharedViewModel: SharedViewModel) {
    LockScreenOrientation(orientation = 1)

    TrackedScreen("Watchlist See All")
    val context = LocalContext.current
    val mViewModel: WatchListViewModel = hiltViewModel()
    val watchlist = mViewModel.watchlist.collectAsStateWithLifecycle()
    val deleteAsset = mViewModel.deleteAsset.collectAsState()
    // rememberSaveable keeps this flag across activity recreation through saved state, so a list
    // that was already marked loaded is not requested again when the screen is rebuilt.
    var isUiLoaded = rememberSaveable { mutableStateOf(false) }
    // Gates the cell handlers: while false a long press may start selection, and while true a tap
    // toggles an item instead.
    var shouldSelect = remember { mutableStateOf(false) }
    val isAllSelected = rememberSaveable { mutableStateOf(false) }
    // Selection mode: it swaps the header between "Select" and the Select all / Cancel / Remove
    // set, and it is passed to every cell as isSelecting.
    val isDeleteClicked = remember { mutableStateOf(false) }
    val selectedItems = rememberSaveable { mutableListOf<String>() }
    // A snapshot list, so adding or removing ids recomposes the cells that ask whether they are
    // selected; items with a null assetId are stored as "".
    val selectedVideos = remember { mutableStateListOf<String>() }
    // Raised by Remove and lowered by the response block at the end, so each delete response is
    // processed once per request.
    var hitDeleteApi = remember { mutableStateOf(false) }

    val connectivityManager = NetworkConnectionManager(context)
    // Until the observer emits, status counts as unavailable, and that branch does nothing, so no
    // fetch starts before connectivity is reported.
    val status by connectivityManager.observer().collectAsState(
        initial = ConnectionManager.Status.unavailable
    )

    when (status) {
        ConnectionManager.Status.avaiable -> {

            // The key never changes, so the effect runs once each time the available branch enters
            // composition; if status leaves and comes back, it runs again, and isUiLoaded then
            // decides whether another request is made.
            LaunchedEffect(true) {
                if (!isUiLoaded.value) {
                    // With no saved token, no request is made and the screen stays on the empty
                    // state.
                    SharedPreferencesManager.getSavedString("oauth_token", null)?.let {
                        mViewModel.getWatchlist(it)
                        // This is read right after getWatchlist is called. The flag becomes true
                        // only if the flow already holds a list at that moment; otherwise a later
                        // re-entry of this branch asks again.
                        if (watchlist.value != null) isUiLoaded.value = true
                    }
                }
            }
        }

        ConnectionManager.Status.unavailable -> {


        }

        ConnectionManager.Status.lost -> {

            // The navigation fires once per entry into the lost branch, not on every recomposition
            // while the connection stays lost.
            LaunchedEffect(Unit, block = { navController.navigate(NavScreens.INTERNET_SCREEN.route) })
        }

        else -> {}
    }


    // The empty topBar still yields a top inset, which the column applies as top padding.
    Scaffold(
        topBar = {}
        ,
        content = {
            Column(
                modifier = Modifier.fillMaxSize().padding(
                    top = it.calculateTopPadding()
                ).background(colorResource(id = R.color.bg_color)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The header and grid appear only for a non-empty result. A null response, a null
                // result or an empty list all fall through to the empty-state box.
                if (watchlist.value != null && watchlist.value?.result != null && watchlist.value?.result?.isNotEmpty() == true) {
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(start = dimensionResource(id = R.dimen.sixteen_dp),
                        end = dimensionResource(
                            id = R.dimen.sixteen_dp),
                        bottom = dimensionResource(id = R.dimen.sixteen_dp)),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top) {
                    if(isDeleteClicked.value) {
                        // Toggles isAllSelected. When it turns on, every assetId in the result is
                        // appended, for example three items A, B, C give [A, B, C]; when it turns
                        // off, the list is cleared.
                        Text(
                            text = stringResource(R.string.select_all),
                            modifier = Modifier
                                .clickable(
                                    onClick = {
                                        isAllSelected.value = !isAllSelected.value
                                        if(isAllSelected.value && watchlist.value?.result?.isNotEmpty() == true) watchlist.value?.result?.forEach { selectedVideos.add(it.assetId?:"") } else selectedVideos.clear()
                                    })
                                .padding(end = dimensionResource(id = R.dimen.twenty_four_dp)),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = customFontFamily,
                            style = TextStyle(color = colorResource(id = R.color.text_color))
                        )
                    }

                    if(isDeleteClicked.value) {
                        // Cancel leaves selection mode completely: the ids, the select-all flag
                        // and both mode flags are reset, so the next long press can start a fresh
                        // selection.
                        Text(
                            text = "Cancel",
                            modifier = Modifier.clickable(onClick = {
                                selectedVideos.clear()
                                isAllSelected.value = false
                                shouldSelect.value = false
                                isDeleteClicked.value = false
                            }).weight(1f),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = customFontFamily,
                            style = TextStyle(color = colorResource(id = R.color.text_color))
                        )
                    }
                    // Outside selection mode, the weighted spacer pushes "Select" to the end of
                    // the row; inside it, the weighted Cancel text does the same for Remove.
                    if(!isDeleteClicked.value) Spacer(modifier= Modifier.weight(1f).wrapContentHeight().background(
                        Color.Transparent))
                    if(!isDeleteClicked.value) {
                        // Entering through this button sets shouldSelect as well, so taps toggle
                        // items right away and a long press no longer resets the selection.
                        Text(
                            text = "Select",
                            modifier = Modifier.clickable(onClick = {
                                isDeleteClicked.value = !isDeleteClicked.value
                                shouldSelect.value = true
                            }),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = customFontFamily,
                            style = TextStyle(color = colorResource(id = R.color.text_color))
                        )
                    }
                    if(isDeleteClicked.value) {
                        Text(
                            text = "Remove",
                            modifier = Modifier.clickable(onClick = {
                                if(selectedVideos.isNotEmpty()) {
                                    // The ids are joined with commas and the trailing comma is
                                    // removed, so [a, b] becomes "a,b," and then "a,b". The
                                    // isNotEmpty check above ensures there is always a comma to
                                    // drop.
                                    var str =""
                                    selectedVideos.forEach {
                                        str += "$it,"
                                    }
                                    str = str.dropLast(1)
                                    // A missing token is sent as an empty string instead of
                                    // skipping the request.
                                    mViewModel.deleteAsset(
                                        SharedPreferencesManager.getSavedString(
                                            "oauth_token",
                                            null
                                        )?:"",
                                        deleteVideoWatchListReq = DeleteVideoWatchListReq(
                                            assetId = str
                                        )
                                    )
                                    // Both flags are flipped rather than assigned. hitDeleteApi is
                                    // false again after each handled response, so this normally
                                    // sets it true. isDeleteClicked stays true until a successful
                                    // response clears it.
                                    shouldSelect.value = !shouldSelect.value
                                    hitDeleteApi.value = !hitDeleteApi.value
                                }
                            }),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = customFontFamily,
                            style = TextStyle(color = colorResource(id = R.color.text_color))
                        )
                    }
                }
                // Adaptive cells fit as many columns as the width allows, each at least hundred_dp
                // wide, and share any leftover width among them.
                LazyVerticalGrid(
                    columns = GridCells.Adaptive(minSize = dimensionResource(id = R.dimen.hundred_dp)),
                    modifier = Modifier.wrapContentWidth().padding(),
                    contentPadding = PaddingValues(dimensionResource(id = R.dimen.sixteen_dp)),
                    verticalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.eight_dp)),
                    horizontalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.eight_dp)),
                    userScrollEnabled = true,
                ) {

                    // The item count comes from the current result size. A null result gives zero
                    // cells, although this branch is only reached with a non-empty list.
                    items(watchlist.value?.result?.size ?: 0) { index ->
                        with(watchlist.value?.result?.get(index)) {
                            // A null element renders nothing, leaving that cell empty.
                            this?.let {
                                FrequentlyPlayedLayout(navController ,
                                    FrequentlyPlayedData(
                                        contentType = this.contentType,
                                        createdAt = this.createdAt,
                                        lastUpdatedTimeStamp = "556",
                                        playerType = "vodVideoPlayer",
                                        thumbnailURL = this.thumbnailURL,
                                        title = this.title,
                                        videoId = this.videoId
                                    ), isVideoSelected = if(isAllSelected.value) true else selectedVideos.contains(
                                        it.assetId
                                    ), isSelecting = isDeleteClicked.value,
                                    onLongPressed = {
                                        if(shouldSelect.value.not()) {
                                            // A long press outside selection mode starts a new
                                            // selection holding only this item and switches both
                                            // flags on together. For example, pressing item B
                                            // gives [B] and shows the Select all / Cancel / Remove
                                            // header.
                                            selectedVideos.clear()
                                            selectedVideos.add(it.assetId?:"")
                                            shouldSelect.value = !shouldSelect.value
                                            isDeleteClicked.value = !isDeleteClicked.value
                                        }
                                    },
                                    onVideoClicked = {
                                        if(it.assetId?.isNotEmpty() == true && shouldSelect.value) {
                                            // In selection mode, a tap toggles this id; items with
                                            // a null or empty assetId are ignored.
                                            if(selectedVideos.contains(it.assetId))
                                                selectedVideos.remove(it.assetId)
                                            else selectedVideos.add(it.assetId)
                                            // Removing the last selected id turns both flags off,
                                            // so the screen leaves selection mode on its own. For
                                            // example, with [B] selected, tapping B empties the
                                            // list and the header returns to "Select".
                                            shouldSelect.value = selectedVideos.isNotEmpty()
                                            isDeleteClicked.value = selectedVideos.isNotEmpty()
                                        }
                                    },
                                    idx = index ,SearchVideoData(
                                        bannerBackgroundColor = "#234567",
                                        brandName = "Hello",
                                        contentCategory = "Serial",
                                        offerTagName = "",
                                        offerTiming = "",
                                        offerType = "",
                                        tag = this.percentage?.toDouble()?:0.0,
                                        tagValue = this.percentage?.toDouble()?:0.0,
                                        thumbnailURL = this.thumbnailURL?:"",
                                        text = this.title?:"",
                                        searchKeyword = this.title?:"",
                                        targetURL = ""
                                    ), assetId = this.assetId, percentage = this.percentage)
                            }
                        }
                    }
                }
                } else {
                    // Shown for a null or empty result, filling the space below the top inset and
                    // padded above the navigation bar.
                    Box(modifier = Modifier
                        .fillMaxSize()
                        .navigationBarsPadding()
                        .background(colorResource(id = R.color.bg_color)), contentAlignment = Alignment.TopStart) {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .align(Alignment.Center),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Icon(
                                painter = painterResource(R.drawable.ic_nothing_in_watchlist),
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
                                    .padding(top = dimensionResource(id = R.dimen.twenty_four_dp)),
                                style = TextStyle(
                                    color = colorResource(id = R.color.text_color),
                                    fontSize = 18.sp,
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = customFontFamily
                                )
                            )
                            Text(
                                text = stringResource(R.string.you_haven_t_added_anything_to_watchlist_yet),
                                modifier = Modifier
                                    .align(Alignment.CenterHorizontally)
                                    .padding(top = dimensionResource(id = R.dimen.twenty_four_dp)),
                                style = TextStyle(
                                    color = colorResource(R.color.login_text_disabled),
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.SemiBold,
                                    fontFamily = customFontFamily,
                                    textAlign = TextAlign.Center
                                )
                            )
                        }
                    }
                }
            }
        }
    )

    // This runs during composition. It acts only after a Remove has raised hitDeleteApi and the
    // delete flow holds a response.
    if(hitDeleteApi.value && deleteAsset.value != null) {
        // On success, selection state is cleared and the list is requested again so the removed
        // items disappear. shouldSelect was already flipped by Remove.
        if(deleteAsset.value?.responseCode == 200) {
            selectedVideos.clear()
            isAllSelected.value = false
            isDeleteClicked.value = false
            // The refetch uses the same saved token; without a token the old list stays on screen.
            SharedPreferencesManager.getSavedString("oauth_token", null)?.let {
                mViewModel.getWatchlist(
                    authToken = it
                )
            }
        }
        else {
            // The branch tests the delete response's responseCode. A code of
            // 500 or above goes to the server-error screen; any lower code shows the delete
            // message.
            if(watchlist.value?.result != null) {
                if(deleteAsset.value?.responseCode?.let { it >= 500 } == true) {
                    navController.navigate(NavScreens.SERVER_ERROR.route)
                }
                else {
                    Toast.makeText(context, deleteAsset.value?.message.toString(), Toast.LENGTH_SHORT).show()
                }
            }
            else {
                // When no result list is loaded, the message is shown whatever the response code,
                // with no server-error navigation.
                Toast.makeText(context, deleteAsset.value?.message.toString(), Toast.LENGTH_SHORT).show()
            }
        }
        // Lowering the flag stops this block from handling the same response again on the next
        // recomposition.
        hitDeleteApi.value = false
    }


}
