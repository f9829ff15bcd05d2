/*
 * Renders the body of a subscription screen as a callable composable. The body has a bold message
 * from the loaded data, a horizontal pager of plan pages with animated indicator dots, and a
 * snapping row of pack content. Below those come an optional auto-renew note and three underlined
 * links. The class keeps state holders built by its caller and hands them down to PagerPageContent
 * and PlanRowContent: the pager and list states inside Ref.ObjectRef, the loaded pack-group data,
 * and two MutableIntState selection indices. Both the auto-renew note and the link row's top
 * padding read the pack at groupPack[selectedPackGroupPosition][selectedPlanPosition], so a change
 * to either index recomposes both.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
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
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavController

import com.lorrilix.mobileapp.Component.ClickableTextWithUnderline
import com.lorrilix.mobileapp.Component.DotSeparator
import com.lorrilix.mobileapp.Model.Subscription.PackGroupData
import com.lorrilix.mobileapp.Utils.fontDimensionResource
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

import kotlinx.coroutines.CoroutineScope

import kotlin.jvm.internal.Ref

/**
 * Keeping the state holders as fields lets invoke take only the item scope. pagerState and
 * listState are read through element on every composition, so the pager and row bind to whichever
 * state object the ref holds at that moment.
 */
@OptIn(ExperimentalFoundationApi::class)
class SubscriptionScreenItem(
    private val pagerState: Ref.ObjectRef<PagerState>,
    private val listState: Ref.ObjectRef<LazyListState>,
    private val packGroupData: State<PackGroupData?>,
    private val selectedPlanPosition: MutableIntState,
    private val selectedPackGroupPosition: MutableIntState,
    private val coroutineScope: CoroutineScope,
    private val navController: NavController
) {
    /**
     * The item scope is not used; the layout does not depend on it.
     */
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // packGroupData.value, result and screenMessage are all force-unwrapped. This composable
        // must therefore run only after the data has loaded with a non-null message, or
        // composition throws a NullPointerException.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = dimensionResource(id = R.dimen.forty_eight_dp),
                    end = dimensionResource(id = R.dimen.forty_eight_dp),
                    top = dimensionResource(id = R.dimen.twenty_four_dp)
                ),
            text = packGroupData.value!!.result!!.screenMessage!!,
            color = Color.White,
            fontSize = fontDimensionResource(id = R.dimen.sixteen_sp),
            fontWeight = FontWeight.Bold,
            fontFamily = customFontFamily,
            textAlign = TextAlign.Center,
        )

        // Each page has the fixed two_hundred_eighty_dp width, with eighty_dp of horizontal
        // content padding, so neighbouring pages can show at the sides. Page content is delegated
        // with the same pager state and plan selection used elsewhere here.
        HorizontalPager(modifier = Modifier
            .padding(top = dimensionResource(id = R.dimen.sixteen_dp))
            .wrapContentWidth(),
            state = pagerState.element,
            contentPadding = PaddingValues(horizontal = dimensionResource(id = R.dimen.eighty_dp)),
            pageSize = PageSize.Fixed(dimensionResource(id = R.dimen.two_hundred_eighty_dp)),
            pageSpacing = dimensionResource(id = R.dimen.twenty_four_dp),
            pageContent = { index ->
                PagerPageContent(index, packGroupData, pagerState.element, selectedPlanPosition)
            })


        // Page indicator dots, the current page is drawn wider
        if (pagerState.element.pageCount > 1) {
            // The whole indicator is left out when pageCount is 0 or 1.
            Box(
                modifier = Modifier
                    .padding(top = dimensionResource(id = R.dimen.twenty_eight_dp))
                    .fillMaxWidth()
                    .height(dimensionResource(id = R.dimen.twelve_dp))
            ) {
                Row(
                    Modifier
                        .wrapContentWidth()
                        .align(Alignment.Center)
                ) {
                    // Example: with pageCount 3 and currentPage 1, dot 1 is sixteen_dp wide,
                    // pill-shaped and fully white. Dots 0 and 2 are eight_dp wide, circular and
                    // white at 50 percent alpha.
                    repeat(pagerState.element.pageCount) { iteration ->
                        val size = if (pagerState.element.currentPage == iteration) dimensionResource(id = R.dimen.sixteen_dp) else dimensionResource(
                            id = R.dimen.eight_dp
                        )
                        // animateDpAsState is called once per iteration in a fixed order, so each
                        // dot keeps its own animation as long as pageCount stays the same. When
                        // the current page changes, the width moves smoothly between the two
                        // dimensions instead of jumping.
                        val animate = animateDpAsState(size, label = "")
                        val color =
                            if (pagerState.element.currentPage == iteration) Color.White else Color.White.copy(
                                alpha = 0.5f
                            )
                        // RoundedCornerShape(50) rounds corners by 50 percent, which makes the
                        // wide active dot a pill. Inactive dots settle at eight_dp by eight_dp, so
                        // CircleShape draws a circle.
                        val shape =
                            if (pagerState.element.currentPage == iteration) RoundedCornerShape(50) else CircleShape
                        Box(
                            modifier = Modifier
                                .padding(dimensionResource(id = R.dimen.two_dp))
                                .height(dimensionResource(id = R.dimen.eight_dp))
                                .width(animate.value)
                                .clip(shape)
                                .background(color)

                        )
                    }
                }
            }
        }
        Text(
            modifier = Modifier
                .padding(top = dimensionResource(id = R.dimen.sixteen_dp))
                .fillMaxWidth(),
            text = stringResource(id = R.string.please_select_the_plan_to_continue),
            color = colorResource(id = R.color.white),
            fontSize = fontDimensionResource(id = R.dimen.twelve_sp),
            fontWeight = FontWeight.Normal,
            fontFamily = customFontFamily,
            textAlign = TextAlign.Center,
            lineHeight = fontDimensionResource(id = R.dimen.fourteen_sp),
        )
        // The snap fling behavior is built from the same LazyListState that is passed as state.
        // The fling must snap against the list it is scrolling, so the two have to stay one
        // object.
        LazyRow(
            modifier = Modifier
                .padding(top = dimensionResource(id = R.dimen.twelve_dp))
                .fillMaxWidth()
                .wrapContentHeight(),
            state = listState.element,
            contentPadding = PaddingValues(horizontal = dimensionResource(id = R.dimen.sixteen_dp)),
            horizontalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.eight_dp)),
            flingBehavior = rememberSnapFlingBehavior(lazyListState = listState.element)
        ) {
            // Only PlanRowContent adds items to this row. It runs in the row's LazyListScope and
            // receives both selection indices, the coroutine scope and the list state.
            PlanRowContent(
                packGroupData, selectedPackGroupPosition,
                selectedPlanPosition, coroutineScope, listState.element
            )
        }
        // Auto-renew note only for packs flagged "Y"
        if (packGroupData.value!!.result!!.groupPack!![selectedPackGroupPosition.value].packs!![selectedPlanPosition.value].PMAUTORENEWFLAG == "Y") {
            // The check above indexes groupPack and packs with the two selection indices. An index
            // outside either list throws IndexOutOfBoundsException, and a null anywhere in the
            // chain throws NullPointerException. Only the exact string "Y" shows the note.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = dimensionResource(id = R.dimen.sixteen_dp),
                        end = dimensionResource(id = R.dimen.sixteen_dp),
                        top = dimensionResource(id = R.dimen.forty_dp)
                    ),
                text = stringResource(id = R.string.subscription_will_be_auto_renewed_if_the_payment_mode_supports_recurring_payment_you_may_cancel_it_any_time),
                color = Color.White,
                fontSize = fontDimensionResource(id = R.dimen.twelve_sp),
                fontWeight = FontWeight.Normal,
                fontFamily = customFontFamily,
                textAlign = TextAlign.Center,
                lineHeight = fontDimensionResource(id = R.dimen.fourteen_sp),
            )
        }
        // The top padding repeats the auto-renew test. With the note shown, the row sits
        // sixteen_dp below it; without the note, it gets eighty_four_dp, so the links move further
        // down than they otherwise would.
        Row(
            modifier = Modifier
                .padding(top = if (packGroupData.value!!.result!!.groupPack!![selectedPackGroupPosition.value].packs!![selectedPlanPosition.value].PMAUTORENEWFLAG == "Y")
                    dimensionResource(id = R.dimen.sixteen_dp)
                else
                    dimensionResource(id = R.dimen.eighty_four_dp),
                    bottom = dimensionResource(id = R.dimen.sixteen_dp)
                )
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            ClickableTextWithUnderline(
                text = stringResource(R.string.privacy_policy).uppercase(),
                isStaticColor = true
            ) {
                // PrivacyPolicyClick is built from navController and called immediately, so every
                // tap creates a fresh handler and nothing is kept between taps.
                PrivacyPolicyClick(navController)()
            }
            // DotSeparator is placed only between links, so the three links get two separators.
            DotSeparator(true)
            ClickableTextWithUnderline(
                text = stringResource(R.string.term_of_use).uppercase(),
                isStaticColor = true
            ) {
                // Like the privacy link, the terms handler is built and invoked on each tap.
                TermsOfUseClick(navController)()
            }
            DotSeparator(true)
            ClickableTextWithUnderline(
                text = stringResource(R.string.faq).uppercase(),
                isStaticColor = true
            ) {
                // The FAQ link follows the same build-and-call pattern with the same
                // navController.
                FaqClick(navController)()
            }


        }

    }
}
