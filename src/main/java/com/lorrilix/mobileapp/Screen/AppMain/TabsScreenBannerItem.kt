/*
 * Renders one lazy-list item for the home banner by choosing among three outcomes from the banner
 * state. If no data has arrived, or the data has no response code, it shows a full-width square
 * shimmer placeholder. If a response code exists but the result list is null or empty, a
 * fixed-height spacer fills the slot. Otherwise it passes every constructor input unchanged to
 * TabsScreenConstraintLayoutContent inside a ConstraintLayout.
 */
package com.lorrilix.mobileapp.Screen.AppMain

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavController

import com.lorrilix.mobileapp.Model.HomeBanner.BannerData
import com.lorrilix.mobileapp.Network.ConnectionManager
import com.lorrilix.mobileapp.ShimmerEffect.shimmerEffect
import com.lorrilix.mobileapp.ViewModel.HomeViewModel
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.p8.R


/**
 * Keeps all inputs as constructor fields, so the composable invoke needs only the item scope.
 */
internal class TabsScreenBannerItem(
    private val bannerData: State<BannerData?>,
    private val screenWidth: Float,
    private val pagerState: PagerState,
    private val isAddedToWatchlist: MutableState<Boolean>,
    private val sharedViewModel: SharedViewModel,
    private val navController: NavController,
    private val homeViewModel: HomeViewModel,
    private val status: State<ConnectionManager.Status>
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        when {
            // Reading State.value inside a composable subscribes this item to recomposition, so it
            // switches branch whenever the banner state changes.
            this.bannerData.value != null -> {
                when {
                    // A null response code goes to the same shimmer as missing data, so only a
                    // non-null code leaves the loading look.
                    this.bannerData.value!!.responseCode != null -> {
                        // isNullOrEmpty handles a null list and an empty one alike: result = []
                        // leads to the spacer, not the layout.
                        if (!this.bannerData.value!!.result.isNullOrEmpty()) {
                            ConstraintLayout {
                                // Takes the State objects themselves, not snapshots, so the
                                // content reads current values on its own.
                                TabsScreenConstraintLayoutContent(
                                    screenWidth = this@TabsScreenBannerItem.screenWidth,
                                    pagerState = this@TabsScreenBannerItem.pagerState,
                                    bannerData = this@TabsScreenBannerItem.bannerData,
                                    isAddedToWatchlist = this@TabsScreenBannerItem.isAddedToWatchlist,
                                    sharedViewModel = this@TabsScreenBannerItem.sharedViewModel,
                                    navController = this@TabsScreenBannerItem.navController,
                                    homeViewModel = this@TabsScreenBannerItem.homeViewModel,
                                    status = this@TabsScreenBannerItem.status
                                )
                            }
                        } else {
                            // The sixty_four_dp dimension resource keeps a fixed gap, so the empty
                            // case does not collapse to zero height.
                            Spacer(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(
                                        dimensionResource(id = R.dimen.sixty_four_dp)
                                    )
                            )
                        }
                    }
                    else -> {
                        // Placeholder while the banner response is not yet available
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .aspectRatio(1f)
                                .shimmerEffect()
                        )
                    }
                }
            }
            else -> {
                // aspectRatio(1f) makes the height equal the full width: a 360dp-wide item gets a
                // 360dp-tall shimmer.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1f)
                        .shimmerEffect()
                )
            }
        }
    }
}
