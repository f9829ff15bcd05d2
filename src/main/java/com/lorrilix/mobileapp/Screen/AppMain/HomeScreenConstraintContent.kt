/*
 * Lays out the home screen's top section inside a ConstraintLayout as a vertical stack. A square
 * banner pager sits at the top, a row of two banner buttons sits under it, and a row of page
 * indicator dots sits under that. The pager, the buttons' click handlers and the dots all share
 * one PagerState, so the current page is the common reference point. The isAddedToWatchlist state
 * is shared between the pager content, the watchlist click handler and the watchlist button's
 * content.
 */
package com.lorrilix.mobileapp.Screen.AppMain

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.navigation.NavController
import com.example.sampleapp.ui.theme.customFontFamily
import com.lorrilix.mobileapp.Component.IndicatorDots
import com.lorrilix.mobileapp.Model.Asset
import com.lorrilix.mobileapp.Network.ConnectionManager
import com.lorrilix.mobileapp.ViewModel.HomeViewModel
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.p8.R

/**
 * ConstraintLayout content for HomeScreen: banner pager, banner action buttons and page indicator dots.
 */
@Composable
fun ConstraintLayoutScope.HomeScreenConstraintContent(
    screenWidth: androidx.compose.ui.unit.Dp,
    pagerState: PagerState,
    bannerData: State<List<Asset?>?>,
    isAddedToWatchlist: MutableState<Boolean>,
    sharedViewModel: SharedViewModel,
    navController: NavController,
    homeViewModel: HomeViewModel,
    status: State<ConnectionManager.Status>
) {
    // Each of the three references must go to exactly one constrainAs below. The vertical order
    // comes only from the top links: slider to parent, buttons to slider bottom, and dots to
    // buttons bottom.
    val (bannerSlider, onGoingMediaMonitoringBtns, indicatorDots) = createRefs()
    // Giving the box a height of screenWidth makes the banner square; for example, a 360dp-wide
    // screen gets a 360dp-tall banner.
    Box(
        modifier = Modifier
            .constrainAs(bannerSlider) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                top.linkTo(parent.top)
            }
            .fillMaxWidth()
            .height(screenWidth),
        contentAlignment = Alignment.TopStart
    ) {
        // The page index from the pager is not passed on, so HomeScreenBannerPager receives the
        // whole PagerState and banner list instead.
        HorizontalPager(
            state = pagerState,
            pageContent = { HomeScreenBannerPager(pagerState, bannerData, isAddedToWatchlist) }
        )
    }

    // Row 2: banner action and watchlist buttons
    Row(
        modifier = Modifier
            .constrainAs(onGoingMediaMonitoringBtns) {
                // Linking both start and end to the parent while the row wraps its width centres
                // the button row horizontally.
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                top.linkTo(bannerSlider.bottom)
            }
            .wrapContentWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The click passes the current pager state and banner list to BannerButtonClick, which
        // resolves them at click time rather than during composition.
        Button(
            onClick = { BannerButtonClick(pagerState, sharedViewModel, navController, bannerData) },
            modifier = Modifier
                .wrapContentWidth(),
            shape = RoundedCornerShape(dimensionResource(R.dimen.eight_dp)),
            colors = ButtonDefaults.buttonColors(
                containerColor = colorResource(R.color.banner_button_color)
            ),
        ) {
            Text(
                text = stringResource(R.string.btn_now), fontFamily = customFontFamily,
                color = colorResource(R.color.white), fontSize = 12.sp
            )
        }

        // The fixed forty_dp width and zero content padding keep this a compact square-ish button.
        // The start padding leaves a gap after the first button.
        Button(
            onClick = { BannerWatchlistClick(pagerState, homeViewModel, status, isAddedToWatchlist, bannerData) },
            modifier = Modifier
                .padding(start = dimensionResource(R.dimen.eight_dp))
                .width(dimensionResource(R.dimen.forty_dp)),
            shape = RoundedCornerShape(dimensionResource(R.dimen.eight_dp)),
            contentPadding = PaddingValues(dimensionResource(R.dimen.zero_dp)),
            colors = ButtonDefaults.buttonColors(
                containerColor = colorResource(R.color.banner_button_color)
            ),
        ) {
            // Because this content receives the MutableState, it can reflect watchlist changes
            // made by BannerWatchlistClick.
            ButtonTrailingContent(isAddedToWatchlist)
        }
    }

    // Row 3: Indicator dots
    Row(
        modifier = Modifier
            .padding(top = dimensionResource(R.dimen.eight_dp))
            .constrainAs(indicatorDots) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                // The top padding is applied before constrainAs, which adds an eight_dp gap
                // between the buttons and the dots.
                top.linkTo(onGoingMediaMonitoringBtns.bottom)
            }
            .wrapContentWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // One dot is drawn per page. For example, with pageCount 3 and currentPage 1, only the
        // middle dot is selected, and the dots update as the pager moves.
        repeat(pagerState.pageCount) { iteration ->
            val isSelected = iteration == pagerState.currentPage
            IndicatorDots(isSelected)
        }
    }
}
