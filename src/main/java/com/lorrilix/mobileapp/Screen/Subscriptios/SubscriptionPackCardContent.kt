/*
 * Draws one subscription group card inside a horizontal pager. The card has a gradient background
 * and a white rounded border, and inside it a header with the group name and price, a divider, a
 * fixed tagline and one bulleted row per description entry. The price depends on two pieces of
 * shared state: the pager's current page and a MutableIntState that holds the selected plan
 * position. Both are read during composition, so the card recomposes when either changes. Only the
 * card whose index equals the current page follows the selection; every other card, and any
 * selection at or past the end of the pack list, shows the group's first pack.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

import com.lorrilix.mobileapp.Model.Subscription.GroupPack
import com.lorrilix.mobileapp.Utils.fontDimensionResource
import com.example.sampleapp.ui.theme.customFontFamily
import com.lorrilix.p8.R

/**
 * The caller passes the whole list plus this card's index, and index must be valid for
 * groupPackList. The group's name, packs and GROUPDESCRIPTION are each read with !!, so a null in
 * any of them throws a NullPointerException. packs must also be non-empty, because the fallback
 * branch reads packs[0].
 */
@Composable
internal fun SubscriptionPackCardContent(
    groupPackList: List<GroupPack>,
    index: Int,
    pagerState: PagerState,
    selectedPlanPosition: MutableIntState,
) {

    // Pack colours from the server, otherwise a dark fallback gradient
    var labelGradientBrush: List<Color>
    // A non-null, non-empty color list is expected to hold at least two strings that
    // android.graphics.Color.parseColor accepts, such as "#RRGGBB". Only the first two entries are
    // used, and a string it cannot parse throws IllegalArgumentException.
    if (groupPackList[index].color != null && groupPackList[index].color!!.isNotEmpty()) {
        if (groupPackList[index].color!!.isNotEmpty()) {
            // Entry 0 becomes the gradient's start colour and entry 1 its end colour.
            labelGradientBrush = listOf(
                Color(android.graphics.Color.parseColor(groupPackList[index].color!![0])),
                Color(android.graphics.Color.parseColor(groupPackList[index].color!![1]))
            )
        } else {
            labelGradientBrush = listOf(Color.Black, Color.Black)
        }
    } else {
        // When color is null or empty, the gradient fades from fully transparent to black at 80%
        // opacity.
        labelGradientBrush = listOf(
            Color.Transparent, Color.Black.copy(alpha = 0.8f)
        )
    }

    // Compose replaces infinite offset coordinates with the drawing area's width or height. The
    // gradient therefore always runs diagonally from the bottom-left corner (first colour) to the
    // top-right corner (second colour), whatever size the card is.
    val customGradientBrush = Brush.linearGradient(
        colors = labelGradientBrush,
        start = Offset(x = 0f, y = Float.POSITIVE_INFINITY),
        end = Offset(Float.POSITIVE_INFINITY, y = 0f)

    )

    // The Box paints the gradient over the full card area, and the Column inside it draws the
    // border on top.
    Box(modifier = Modifier
        .fillMaxSize()
        .background(customGradientBrush)) {
        // The 16dp bottom padding is the only space between the last description row and the
        // bottom border, since the rows add top padding only.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .border(
                    dimensionResource(id = R.dimen.two_dp),
                    colorResource(id = R.color.white),
                    RoundedCornerShape(dimensionResource(id = R.dimen.twelve_dp))
                )
                .padding(bottom = dimensionResource(id = R.dimen.sixteen_dp))
        ) {
            // SpaceBetween pushes the name to the left edge and the price group to the right. Top
            // alignment keeps both at the top when the name wraps onto more lines than the price.
            Row(modifier = Modifier
                .fillMaxWidth()
                .padding(dimensionResource(id = R.dimen.sixteen_dp)),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top) {
                Text(
                    text = groupPackList[index].name!!,
                    color = Color.White,
                    style = TextStyle(
                        fontSize = fontDimensionResource(R.dimen.sixteen_sp),
                        fontWeight = FontWeight.Bold,
                        fontFamily = customFontFamily,
                        lineHeight = fontDimensionResource(R.dimen.eighteen_sp),
                    )
                )

                // For example, with the pager on page 1 and selectedPlanPosition at 2, card 1 with
                // three packs shows packs[2]. The same card with only two packs falls to the else
                // branch and shows packs[0]. Card 0 shows packs[0] whatever the selection is.
                if (pagerState.currentPage == index && selectedPlanPosition.intValue < groupPackList[index].packs!!.size) {
                    val pmvsymbol = groupPackList[index].packs!![selectedPlanPosition.intValue].PMVSYMBOL
                    // PMVSYMBOL is preferred, and CURRENCY is used only when PMVSYMBOL is null or
                    // empty.
                    val finalPmvSymbol = if (pmvsymbol.isNullOrEmpty()) {
                        groupPackList[index].packs!![selectedPlanPosition.intValue].CURRENCY
                    } else {
                        pmvsymbol
                    }
                    Row {

                        val pchisdiscount = groupPackList[index].packs!![selectedPlanPosition.intValue].PCHISDISCOUNT
                        // The discount label is hidden when PCHISDISCOUNT is null, empty or
                        // exactly the string "0". The check compares text, not numbers, so a value
                        // like "0.0" is still shown.
                        if (!pchisdiscount.isNullOrEmpty() && pchisdiscount != "0" ) {
                            // The Box is aligned to the bottom of the inner Row, so the smaller
                            // 12sp label lines up with the lower edge of the 16sp price. The 8dp
                            // end padding keeps it apart from the price.
                            Box(
                                modifier = Modifier
                                    .wrapContentSize()
                                    .padding(end = dimensionResource(id = R.dimen.eight_dp))
                                    .align(Alignment.Bottom)
                            ) {
                                // The text is the symbol, a space and the raw field value; a
                                // symbol "$" and a value "999" render as "$ 999".
                                Text(
                                    text = "${finalPmvSymbol} ${pchisdiscount}",
                                    modifier = Modifier.wrapContentSize(),
                                    color = Color.White,
                                    style = TextStyle(
                                        fontSize = fontDimensionResource(R.dimen.twelve_sp),
                                        fontWeight = FontWeight.SemiBold,
                                        fontFamily = customFontFamily,
                                        lineHeight = fontDimensionResource(R.dimen.fourteen_sp),
                                    )
                                )

                                // Diagonal line striking through the original price
                                Box(
                                    modifier = Modifier
                                        .rotate(-20f)
                                        .width(dimensionResource(id = R.dimen.twenty_four_dp))
                                        .height(dimensionResource(id = R.dimen.one_dp))
                                        .background(
                                            Color.White,
                                            RoundedCornerShape(
                                                dimensionResource(id = R.dimen.zero_point_five_dp)
                                            )
                                        )
                                        .align(Alignment.Center)
                                )
                            }
                        }

                        // The price uses the same symbol-space-value form as the discount label,
                        // so "$" and "499" render as "$ 499", in bold at 16sp.
                        val pmprice = groupPackList[index].packs!![selectedPlanPosition.intValue].PMPRICE
                        Text(
                            text = "${finalPmvSymbol} $pmprice",
                            color = Color.White,
                            style = TextStyle(
                                fontSize = fontDimensionResource(R.dimen.sixteen_sp),
                                fontWeight = FontWeight.Bold,
                                fontFamily = customFontFamily,
                                lineHeight = fontDimensionResource(R.dimen.eighteen_sp),
                            )
                        )
                    }
                } else {
                    // This branch repeats the one above but always reads pack 0. Any change to the
                    // layout or styling has to be made in both branches, or the selected card and
                    // the other cards will look different.
                    val pmvsymbol = groupPackList[index].packs!![0].PMVSYMBOL
                    val finalPmvSymbol = if (pmvsymbol.isNullOrEmpty()) {
                        groupPackList[index].packs!![0].CURRENCY
                    } else {
                        pmvsymbol
                    }
                    Row {

                        // The same hide rule applies here: null, empty or the exact string "0"
                        // suppresses the label.
                        val pchisdiscount = groupPackList[index].packs!![0].PCHISDISCOUNT
                        if (!pchisdiscount.isNullOrEmpty() && pchisdiscount != "0") {
                            Box(
                                modifier = Modifier
                                    .wrapContentSize()
                                    .padding(end = dimensionResource(id = R.dimen.eight_dp))
                                    .align(Alignment.Bottom)
                            ) {
                                Text(
                                    text = "${finalPmvSymbol} ${pchisdiscount}",
                                    modifier = Modifier.wrapContentSize(),
                                    color = Color.White,
                                    style = TextStyle(
                                        fontSize = fontDimensionResource(R.dimen.twelve_sp),
                                        fontWeight = FontWeight.SemiBold,
                                        fontFamily = customFontFamily,
                                        lineHeight = fontDimensionResource(R.dimen.fourteen_sp),
                                    )
                                )

                                // Diagonal line striking through the original price
                                Box(
                                    modifier = Modifier
                                        .rotate(-20f)
                                        .width(dimensionResource(id = R.dimen.twenty_four_dp))
                                        .height(dimensionResource(id = R.dimen.one_dp))
                                        .background(
                                            Color.White,
                                            RoundedCornerShape(
                                                dimensionResource(id = R.dimen.zero_point_five_dp)
                                            )
                                        )
                                        .align(Alignment.Center)
                                )
                            }
                        }

                        // This is pack 0's price, shown on every card that is not both the current
                        // page and holding a valid selection.
                        val pmprice = groupPackList[index].packs!![0].PMPRICE
                        Text(
                            text = "${finalPmvSymbol} $pmprice",
                            color = Color.White,
                            style = TextStyle(
                                fontSize = fontDimensionResource(R.dimen.sixteen_sp),
                                fontWeight = FontWeight.Bold,
                                fontFamily = customFontFamily,
                                lineHeight = fontDimensionResource(R.dimen.eighteen_sp),
                            )
                        )
                    }
                }
            }

            // The divider sits outside the header Row's padding, so it spans the Column's full
            // width at 1dp high.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(id = R.dimen.one_dp))
                    .background(colorResource(id = R.color.spacer_color))
            )

            // This tagline comes from string resources and is the same for every group. It has no
            // bottom padding; the first description row's top padding supplies that gap.
            Text(
                text = stringResource(id = R.string.unlock_access_to_a_wide_collection_of_premium_content),
                modifier = Modifier.padding(
                    start = dimensionResource(id = R.dimen.sixteen_dp),
                    top = dimensionResource(id = R.dimen.sixteen_dp),
                    end = dimensionResource(id = R.dimen.sixteen_dp)
                ),
                color = Color.White,
                style = TextStyle(
                    fontSize = fontDimensionResource(R.dimen.fourteen_sp),
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = customFontFamily,
                    lineHeight = fontDimensionResource(R.dimen.sixteen_sp),
                ),
            )

            // Each GROUPDESCRIPTION string becomes one icon-and-text row, in list order. An empty
            // list leaves the tagline followed only by the Column's bottom padding.
            groupPackList[index].GROUPDESCRIPTION!!.forEach {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = dimensionResource(id = R.dimen.twenty_four_dp),
                            top = dimensionResource(id = R.dimen.sixteen_dp),
                            end = dimensionResource(id = R.dimen.twenty_four_dp),
                        )
                ) {
                    // The icon's contentDescription is null, so accessibility services skip it and
                    // read only the entry text. The 5dp end padding separates it from that text.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_features),
                        contentDescription = null,
                        modifier = Modifier.padding(end = dimensionResource(id = R.dimen.five_dp)),
                        tint = colorResource(id = R.color.white)
                    )
                    // The text wraps within the width left beside the icon after the row's 24dp
                    // side padding.
                    Text(
                        text = it,
                        color = Color.White,
                        style = TextStyle(
                            fontSize = fontDimensionResource(R.dimen.fourteen_sp),
                            fontWeight = FontWeight.Normal,
                            fontFamily = customFontFamily,
                            lineHeight = fontDimensionResource(R.dimen.sixteen_sp),
                        ),
                    )
                }
            }
        }
    }
}
