package com.lorrilix.mobileapp.Screen.AppMain

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.navigation.NavController
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.lorrilix.mobileapp.Model.Asset
import com.lorrilix.mobileapp.Model.HomeBanner.BannerData
import com.lorrilix.mobileapp.Model.WatchlistAdd
import com.lorrilix.mobileapp.Model.WatchlistDelete
import com.lorrilix.mobileapp.Network.ConnectionManager
import com.lorrilix.mobileapp.Utils.CommonActions
import com.lorrilix.mobileapp.Utils.SharedPreferencesManager
import com.lorrilix.mobileapp.ViewModel.HomeViewModel
import com.lorrilix.mobileapp.ViewModel.SharedViewModel

/*
 * The banner carousel pieces that HomeScreenConstraintContent (Home) and
 * TabsScreenConstraintLayoutContent (a section tab) call: the slide image, the "now" button that
 * opens the banner's asset, the watchlist toggle and the constraints of the tab's three rows.
 */

/**
 * One banner slide: the landscape image of the banner, cropped to the pager's square.
 */
@Composable
private fun BannerSlide(banner: Asset?) {
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(banner?.imageLandscape)
            .crossfade(true)
            .build(),
        contentDescription = banner?.name,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.Crop
    )
}

/**
 * Home page content: the banner at the pager's current page. The watchlist flag follows the banner
 * that is shown ("1" means added).
 */
@Composable
fun HomeScreenBannerPager(
    pagerState: PagerState,
    bannerData: State<List<Asset?>?>,
    isAddedToWatchlist: MutableState<Boolean>
) {
    val banner = bannerData.value?.getOrNull(pagerState.currentPage)
    LaunchedEffect(banner) {
        isAddedToWatchlist.value = banner?.isWatchlistAdded == "1"
    }
    BannerSlide(banner)
}

/**
 * Opens the asset of the banner on the current page.
 */
fun BannerButtonClick(
    pagerState: PagerState,
    sharedViewModel: SharedViewModel,
    navController: NavController,
    bannerData: State<List<Asset?>?>
) {
    bannerData.value?.getOrNull(pagerState.currentPage)?.let {
        CommonActions.assetClick(it, sharedViewModel, navController)
    }
}

/**
 * Adds the banner on the current page to the watchlist, or removes it when it is already there.
 * Nothing is sent while the connection is not available.
 */
fun BannerWatchlistClick(
    pagerState: PagerState,
    homeViewModel: HomeViewModel,
    status: State<ConnectionManager.Status>,
    isAddedToWatchlist: MutableState<Boolean>,
    bannerData: State<List<Asset?>?>
) {
    val banner = bannerData.value?.getOrNull(pagerState.currentPage) ?: return
    if (status.value != ConnectionManager.Status.avaiable) return
    val token = SharedPreferencesManager.getSavedString("oauth_token", null)
    if (isAddedToWatchlist.value) {
        homeViewModel.deleteWatchlist(token, WatchlistDelete(arrayListOf(banner.code ?: "")))
    } else {
        homeViewModel.addToWatchlist(token, WatchlistAdd(banner.code, banner.type))
    }
    isAddedToWatchlist.value = !isAddedToWatchlist.value
    // Kept on the banner so the rotation reads the new state when it comes back to this page.
    banner.isWatchlistAdded = if (isAddedToWatchlist.value) "1" else "0"
}

/**
 * Content of the watchlist button: a tick when the banner is in the watchlist, "+" otherwise.
 */
@Composable
fun ButtonTrailingContent(isAddedToWatchlist: MutableState<Boolean>) {
    if (isAddedToWatchlist.value)
        Icon(
            imageVector = Icons.Default.Check,
            contentDescription = "Tick Button Icon"
        )
    else
        Text("+")
}

/**
 * Tab page content: the banner at the given page; the page on screen sets the watchlist flag.
 */
internal class TabsScreenPagerContent(
    private val pagerState: PagerState,
    private val bannerData: State<BannerData?>,
    private val isAddedToWatchlist: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(page: Int) {
        val banner = bannerData.value?.result?.getOrNull(page)
        if (page == pagerState.currentPage) {
            LaunchedEffect(banner) {
                isAddedToWatchlist.value = banner?.isWatchlistAdded == "1"
            }
        }
        BannerSlide(banner)
    }
}

/**
 * The tab's banner button: opens the asset of the banner on the current page.
 */
internal class TabsScreenBannerClick(
    private val pagerState: PagerState,
    private val sharedViewModel: SharedViewModel,
    private val navController: NavController,
    private val bannerData: State<BannerData?>
) : () -> Unit {
    override fun invoke() {
        bannerData.value?.result?.getOrNull(pagerState.currentPage)?.let {
            CommonActions.assetClick(it, sharedViewModel, navController)
        }
    }
}

/**
 * The tab's watchlist button: toggles the banner on the current page, as on Home.
 */
internal class TabsScreenBannerAction(
    private val pagerState: PagerState,
    private val homeViewModel: HomeViewModel,
    private val status: State<ConnectionManager.Status>,
    private val isAddedToWatchlist: MutableState<Boolean>,
    private val bannerData: State<BannerData?>
) : () -> Unit {
    override fun invoke() {
        val banner = bannerData.value?.result?.getOrNull(pagerState.currentPage) ?: return
        if (status.value != ConnectionManager.Status.avaiable) return
        val token = SharedPreferencesManager.getSavedString("oauth_token", null)
        if (isAddedToWatchlist.value) {
            homeViewModel.deleteWatchlist(token, WatchlistDelete(arrayListOf(banner.code ?: "")))
        } else {
            homeViewModel.addToWatchlist(token, WatchlistAdd(banner.code, banner.type))
        }
        isAddedToWatchlist.value = !isAddedToWatchlist.value
        banner.isWatchlistAdded = if (isAddedToWatchlist.value) "1" else "0"
    }
}

/**
 * The button row sits centred under the banner box.
 */
internal fun TabsScreenRow1Constraints(box: ConstrainedLayoutReference): ConstrainScope.() -> Unit = {
    start.linkTo(parent.start)
    end.linkTo(parent.end)
    top.linkTo(box.bottom)
}

/**
 * The indicator dots sit centred under the button row.
 */
internal fun TabsScreenRow2Constraints(row1: ConstrainedLayoutReference): ConstrainScope.() -> Unit = {
    start.linkTo(parent.start)
    end.linkTo(parent.end)
    top.linkTo(row1.bottom)
}
