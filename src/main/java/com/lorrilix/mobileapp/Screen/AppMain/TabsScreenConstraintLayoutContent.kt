/*
 * Lays out a banner area inside a ConstraintLayout: a full-width pager, a row of two action
 * buttons, and a row of page indicator dots, chained so the pager box positions the button row and
 * the button row positions the dots. The pager state is shared by the pager, both button handlers
 * and the dots, so all of them follow the same current page. The watchlist flag is shared by the
 * pager content, the second button's handler and that button's icon, so a change to it redraws the
 * icon.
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.navigation.NavController
import com.lorrilix.mobileapp.Component.IndicatorDots
import com.lorrilix.mobileapp.Model.HomeBanner.BannerData
import com.lorrilix.mobileapp.Network.ConnectionManager
import com.lorrilix.mobileapp.ViewModel.HomeViewModel
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.p8.R

/**
 * Describes the content of the ConstraintLayout to be rendered.
 * This structured approach helps in isolating the logic for each part of the UI.
 */
@Composable
internal fun ConstraintLayoutScope.TabsScreenConstraintLayoutContent(
    screenWidth: Float,
    pagerState: PagerState,
    bannerData: State<BannerData?>,
    isAddedToWatchlist: MutableState<Boolean>,
    sharedViewModel: SharedViewModel,
    navController: NavController,
    homeViewModel: HomeViewModel,
    status: State<ConnectionManager.Status>
) {
    // Each of the three references is bound to exactly one child through constrainAs. The row
    // constraints take box and row1 as inputs, which is what forms the vertical chain.
    val (box, row1, row2) = createRefs()

    // Box holding the banner pager
    Box(modifier =
    Modifier
        .constrainAs(box, HomeScreenTopToParent)
        .fillMaxWidth()
        .height(screenWidth.dp)) {
        // The box is as tall as screenWidth in dp, so a screenWidth of 360 gives a 360.dp square
        // page area. Each page's content comes from invoking the result of TabsScreenPagerContent
        // with the page index.
        HorizontalPager(
            state = pagerState,
        ) { page ->
            TabsScreenPagerContent(pagerState, bannerData, isAddedToWatchlist).invoke(page)
        }
    }

    // Row with the banner buttons, constrained against the box
    Row(
        modifier = Modifier
            .constrainAs(row1, remember(box) { TabsScreenRow1Constraints(box) })
            .wrapContentWidth()
            .wrapContentHeight(),
    ) {
        // The value returned by TabsScreenBannerClick is passed directly as onClick, so it must be
        // a no-argument Unit function. It is built from the pager, shared view model, navigation
        // controller and banner state.
        Button(
            onClick = TabsScreenBannerClick(
                pagerState,
                sharedViewModel,
                navController,
                bannerData
            ),
            modifier = Modifier.wrapContentWidth(),
            shape = RoundedCornerShape(dimensionResource(R.dimen.eight_dp)),
            colors = ButtonDefaults.buttonColors(
                containerColor = colorResource(id = R.color.banner_button_color),
            ),
        ) {
            // The label comes from a string resource, so it follows the device locale.
            Text(stringResource(R.string.be_the_first_to_comment))
        }
        // The width is fixed at forty_dp and the content padding is zero, so the single icon or
        // "+" fits inside the button.
        Button(
            onClick = TabsScreenBannerAction(
                    pagerState,
                    homeViewModel,
                    status,
                    isAddedToWatchlist,
                    bannerData
            ),
            modifier = Modifier
                .padding(start = dimensionResource(R.dimen.eight_dp))
                .width(dimensionResource(R.dimen.forty_dp)),
            shape = RoundedCornerShape(dimensionResource(R.dimen.eight_dp)),
            colors = ButtonDefaults.buttonColors(
                containerColor = colorResource(id = R.color.banner_button_color)
            ),
            contentPadding = PaddingValues(dimensionResource(R.dimen.zero_dp)) // Remove default padding
        ) {
            // Reading the MutableState value here makes this button recompose whenever the flag
            // changes.
            if (isAddedToWatchlist.value)
                // A true flag shows a check icon; a false flag falls through to the "+" text.
                Icon(
                imageVector = Icons.Default.Check,
                contentDescription = "Tick Button Icon"
                )
            else
                Text("+")
        }
    }

    // Row with the page indicator dots, constrained against the button row
    Row(
        modifier = Modifier
            .padding(top = dimensionResource(R.dimen.eight_dp))
            .constrainAs(row2, remember(row1) { TabsScreenRow2Constraints(row1) })
            .wrapContentWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // One dot is drawn per page, and only the dot at the current index is selected. For
        // example, with 3 pages and currentPage 1, dots 0, 1 and 2 are drawn and only dot 1 is
        // selected. Reading currentPage here makes the dots update as the pager moves.
        repeat(pagerState.pageCount) { iteration ->
            IndicatorDots(isSelected = (iteration == pagerState.currentPage))
        }
    }
}
