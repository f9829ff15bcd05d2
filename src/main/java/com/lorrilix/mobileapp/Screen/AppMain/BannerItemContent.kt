/*
 * Builds the lazy-list item for the home banner and picks one of three layouts from the current
 * banner state. A square shimmer box shows while the data or its responseCode is null. A
 * horizontal pager of slides shows when result has entries. A fixed-height spacer shows when
 * loading finished with an empty result. The PagerState is read from the Ref holder's element when
 * the lambda runs, not captured when it is built. Each page passes the watchlist flag, view
 * models, NavController and connection status unchanged to BannerImageSlider.
 */
package com.lorrilix.mobileapp.Screen.AppMain

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.navigation.NavController

import com.lorrilix.mobileapp.Model.HomeBanner.BannerData
import com.lorrilix.mobileapp.Network.ConnectionManager
import com.lorrilix.mobileapp.ShimmerEffect.shimmerEffect
import com.lorrilix.mobileapp.ViewModel.HomeViewModel
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.p8.R

import kotlin.jvm.internal.Ref

/**
 * Returns the item content instead of emitting UI. Its State parameters are read inside the
 * lambda, so each recomposition of the item sees their current values.
 */
@OptIn(ExperimentalFoundationApi::class)
fun BannerItemContent(
    bannerData: State<BannerData?>,
    screenWidth: Float,
    pagerState: Ref.ObjectRef<PagerState>,
    isAddedToWatchlist: MutableState<Boolean>,
    sharedViewModel: SharedViewModel,
    navController: NavController,
    homeViewModel: HomeViewModel,
    status: State<ConnectionManager.Status>
): @Composable LazyItemScope.() -> Unit = {
    val banner = bannerData.value
    val bannerResult = banner?.result
    if (banner == null || banner.responseCode == null) {
        // Banner is still null or not loaded – show shimmer
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .shimmerEffect()
        )
    } else if (!bannerResult.isNullOrEmpty()) {
        // Banner loaded and has content — show banner UI
        ConstraintLayout {
            // The pager is the only child, so one reference is enough to constrain it against the
            // parent.
            val backgroundRef = createRef()

            // Page indices come from the pager state. elementAt(page) below needs that state's
            // page count to stay within bannerResult's size, or it throws.
            HorizontalPager(
                state = pagerState.element,
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(
                        backgroundRef
                    ) {
                        // Width comes from the parent, and the "h,1.0" ratio derives height from
                        // it. For example, a 360dp-wide parent gives a 360dp-tall pager.
                        width = Dimension.fillToConstraints
                        height = Dimension.fillToConstraints
                        // Square banner
                        dimensionRatio = "h,1.0"

                        // Both horizontal sides are linked with zero margins, so the pager spans
                        // the full parent width that the ratio turns into height.
                        linkTo(
                            start = parent.start,
                            end = parent.end,
                            startMargin = 0.dp,
                            endMargin = 0.dp
                        )
                        // Only the top is anchored. Vertical size comes solely from the ratio, not
                        // from a bottom link.
                        top.linkTo(parent.top, margin = 0.dp)
                    },
            ) { page ->
                // One banner slide per pager page
                val pageAsset = bannerResult.elementAt(page)
                // currentPage is a single index, so at most one composed slide gets isPlaying =
                // true.
                val isPlaying = pagerState.element.currentPage == page
                // A null imageLandscape is passed on as an empty string instead of null.
                BannerImageSlider(
                    pagerState = pagerState.element,
                    imageUrl = pageAsset.imageLandscape ?: "",
                    modifier = Modifier.fillMaxWidth(),
                    isPlaying = isPlaying,
                    assets = pageAsset,
                    screenWidth = screenWidth,
                    isAddedToWatchlist = isAddedToWatchlist,
                    sharedViewModel = sharedViewModel,
                    navController = navController,
                    homeViewModel = homeViewModel,
                    status = status
                )
            }
        }
    } else {
        // Banner data loaded but empty
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensionResource(id = R.dimen.sixty_four_dp))
        )
    }
}
