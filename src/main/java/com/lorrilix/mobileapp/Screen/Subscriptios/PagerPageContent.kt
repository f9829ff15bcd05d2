/*
 * Renders one page of a horizontal pager of subscription groups: a fixed-height card for the group
 * at index page, plus a badge when that group's mostpopular flag equals the string "1". The caller
 * must have loaded packGroupData first, because value, result and groupPack are force-unwrapped
 * and page indexes groupPack directly. Both the card's graphics layer and the badge offsets are
 * recomputed from pagerState, so they change as the current page changes.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

import com.lorrilix.mobileapp.Model.Subscription.PackGroupData
import com.lorrilix.mobileapp.Utils.fontDimensionResource
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

/**
 * Content of a single pager page (one subscription group card).
 *
 * Displays the group card and, for a group marked as most popular, a header
 * icon + text badge whose offset depends on whether the page is current.
 */
@Composable
@OptIn(ExperimentalFoundationApi::class)
internal fun PagerScope.PagerPageContent(
    page: Int, // Index of this page
    packGroupData: State<PackGroupData?>,
    pagerState: PagerState,
    selectedPlanPosition: MutableIntState
) {
    // Box children stack in declaration order, so the icon and text declared after the card are
    // drawn over it. Their own TopCenter alignment overrides the TopStart default.
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Card with fixed height
        Card(
            modifier = Modifier
                .padding(top = dimensionResource(R.dimen.twenty_four_dp))
                .height(dimensionResource(R.dimen.three_hundred_dp))
                .graphicsLayer(PageGraphicsLayer(pagerState, page)),
            shape = RoundedCornerShape(dimensionResource(R.dimen.twelve_dp))
        ) {
            // The whole groupPack list is passed along with the page index rather than a single
            // group. The shared selectedPlanPosition state is passed through unchanged.
            SubscriptionPackCardContent(packGroupData.value!!.result!!.groupPack!!, page, pagerState, selectedPlanPosition)
        }
        // "Most Popular" badge for groups marked as most popular
        if (packGroupData.value!!.result!!.groupPack!![page].mostpopular == "1") {
            // The current page uses seven_dp and other pages use seventeen_dp, so the badge moves
            // when pagerState.currentPage changes. For example, with currentPage 2, page 2 gets
            // seven_dp and page 3 gets seventeen_dp.
            val imageTopPadding = if (pagerState.currentPage == page) {
                dimensionResource(R.dimen.seven_dp)
            } else {
                dimensionResource(R.dimen.seventeen_dp)
            }
            // Color.Unspecified leaves the drawable's own colours untinted. The null content
            // description means accessibility services skip the icon.
            Icon(
                painter = painterResource(R.drawable.ic_plan_group_header),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = imageTopPadding),
                tint = Color.Unspecified
            )
            // Follows the icon's rule with nine_dp versus eighteen_dp, so the label moves together
            // with the icon in both states.
            val textTopPadding = if (pagerState.currentPage == page) {
                dimensionResource(R.dimen.nine_dp)
            } else {
                dimensionResource(R.dimen.eighteen_dp)
            }
            // Declared after the Icon, so the Box draws this white label on top of the icon.
            Text(
                text = stringResource(R.string.most_popular),
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = textTopPadding),
                color = Color.White,
                style = TextStyle(
                    fontSize = fontDimensionResource(R.dimen.twelve_sp),
                    fontWeight = FontWeight.Bold,
                    fontFamily = customFontFamily,
                    lineHeight = fontDimensionResource(R.dimen.fourteen_sp),
                )
            )
        }
    }
}
