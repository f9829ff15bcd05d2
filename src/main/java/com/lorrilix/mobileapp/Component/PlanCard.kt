/*
 * Draws one selectable subscription plan as a fixed-width rounded card showing a title, a
 * selection icon, a price, a validity line and, when the pack carries a discount, a struck-through
 * amount plus a percentage badge. Every displayed value is read from the passed Pack, and only
 * isSelected decides which colours and icon are used. Taps are forwarded to onClick, so the caller
 * owns the selection state and must recompose with the new isSelected for the card to change.
 */
package com.lorrilix.mobileapp.Component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import com.lorrilix.mobileapp.Model.Subscription.Pack
import com.lorrilix.mobileapp.Utils.fontDimensionResource
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

/**
 * Stateless: the caller supplies isSelected and updates it from onClick, for example by storing
 * the chosen pack in a list of cards.
 */
@Composable
fun PlanCard(
    pack: Pack,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    // Card colors depend on the selection state
    val planBgColor = colorResource(
        id = if (isSelected)
            R.color.selected_plan_bg_color
        else
            R.color.default_plan_bg_color
    )

    // The border colour switches with the background colour, so both resource pairs must stay
    // matched for each state.
    val planBorderColor = colorResource(
        id = if (isSelected)
            R.color.selected_plan_border_color
        else
            R.color.default_plan_border_color
    )

    // Currency symbol, falling back to the currency code
    val pmvsymbol =
        if (pack.PMVSYMBOL.isNullOrEmpty()) pack.CURRENCY else pack.PMVSYMBOL

    // Icon
    val iconRes = if (isSelected)
        // Both drawables are loaded through ImageVector.vectorResource below, so they must be
        // vector drawables.
        R.drawable.ic_plan_selected
    else
        R.drawable.ic_plan_deselected

    // The outer Box stacks its children, so the discount badge drawn later sits on top of the
    // card; the card's five_dp top padding leaves room for the badge to overlap its upper edge.
    Box {

        // MAIN CARD
        Box(
            modifier = Modifier
                .padding(top = dimensionResource(R.dimen.five_dp))
                .border(
                    width = dimensionResource(R.dimen.one_dp),
                    color = planBorderColor,
                    shape = RoundedCornerShape(dimensionResource(R.dimen.sixteen_dp))
                )
                .clip(RoundedCornerShape(dimensionResource(R.dimen.sixteen_dp)))
                .width(dimensionResource(R.dimen.hundred_sixty_dp))
                .clickable { onClick() }
        ) {

            // The background repeats the sixteen_dp rounded shape so the fill matches the clipped
            // border outline.
            Column(
                modifier = Modifier
                    .background(
                        color = planBgColor,
                        shape = RoundedCornerShape(dimensionResource(R.dimen.sixteen_dp))
                    )
                    .padding(
                        start = dimensionResource(R.dimen.twelve_dp),
                        top = dimensionResource(R.dimen.eight_dp),
                        end = dimensionResource(R.dimen.twelve_dp),
                        bottom = dimensionResource(R.dimen.twelve_dp)
                    )
            ) {

                // TITLE + ICON
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {

                    // PMVVALDES must be non-null here, because the !! operator throws a
                    // NullPointerException and the card fails to compose otherwise.
                    Text(
                        text = pack.PMVVALDES!!,
                        color = Color.White,
                        fontSize = fontDimensionResource(R.dimen.twelve_sp),
                        fontWeight = FontWeight.Normal,
                        fontFamily = customFontFamily,
                        lineHeight = fontDimensionResource(R.dimen.fourteen_sp),
                        modifier = Modifier.align(Alignment.CenterVertically)
                    )

                    // Color.Unspecified keeps the drawable's own colours instead of applying a
                    // tint; the content description switches with the state for accessibility
                    // services.
                    Icon(
                        imageVector = ImageVector.vectorResource(id = iconRes),
                        contentDescription = if (isSelected) "Selected" else "Not selected",
                        tint = Color.Unspecified
                    )
                }

                // PRICE ROW
                Row {

                    // The same discount test is repeated for the badge further down, so the struck
                    // amount and the badge appear together only while both conditions stay
                    // identical.
                    val disc = pack.PCHISDISCOUNT
                    // The test is textual: null, "" and "0" hide the struck amount, while "499"
                    // shows it, and so would "0.00", because only the exact string "0" is
                    // excluded.
                    if (!disc.isNullOrEmpty() && disc != "0") {

                        // Wrapping the amount in a Box lets the cross bar be centred over the
                        // text, with eight_dp separating it from the current price.
                        Box(
                            modifier = Modifier
                                .wrapContentSize()
                                .padding(end = dimensionResource(R.dimen.eight_dp))
                                .align(Alignment.CenterVertically)
                        ) {

                            // Prints the PCHISDISCOUNT value itself after the currency symbol, for
                            // example "₹ 499", and the rotated bar drawn over it marks it as
                            // struck through.
                            Text(
                                text = "$pmvsymbol ${pack.PCHISDISCOUNT}",
                                color = Color.White,
                                style = TextStyle(
                                    fontSize = fontDimensionResource(R.dimen.sixteen_sp),
                                    fontWeight = FontWeight.SemiBold,
                                    fontFamily = customFontFamily,
                                    lineHeight = fontDimensionResource(R.dimen.eighteen_sp)
                                ),
                                modifier = Modifier.wrapContentSize()
                            )

                            // Cross line
                            Box(
                                modifier = Modifier
                                    .align(Alignment.Center)
                                    .rotate(-20f)
                                    .width(dimensionResource(R.dimen.thirty_dp))
                                    .height(dimensionResource(R.dimen.one_dp))
                                    .background(
                                        Color.White,
                                        RoundedCornerShape(
                                            dimensionResource(R.dimen.zero_point_five_dp)
                                        )
                                    )
                            )
                        }
                    }

                    // PMPRICE is interpolated as-is, so a symbol of "$" and a price of 9.99 render
                    // as "$ 9.99" in the larger twenty_four_sp text.
                    Text(
                        text = "$pmvsymbol ${pack.PMPRICE}",
                        color = Color.White,
                        fontSize = fontDimensionResource(R.dimen.twenty_four_sp),
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = customFontFamily,
                        lineHeight = fontDimensionResource(R.dimen.twenty_six_sp)
                    )
                }

                // VALIDITY
                Text(
                    text = "Validity: ${pack.PMVALIDITY} days",
                    color = Color.White,
                    fontSize = fontDimensionResource(R.dimen.twelve_sp),
                    fontWeight = FontWeight.Normal,
                    fontFamily = customFontFamily,
                    lineHeight = fontDimensionResource(R.dimen.fourteen_sp),
                    modifier = Modifier.padding(top = dimensionResource(R.dimen.six_dp))
                )
            }
        }

        // DISCOUNT BADGE
        val disc2 = pack.PCHISDISCOUNT
        // Same condition as the struck amount inside the price row, applied to the unpadded outer
        // Box so the badge aligns to the very top of the stack.
        if (!disc2.isNullOrEmpty() && disc2 != "0") {

            // The header graphic is centred at the top with a hundred_ten_dp width and no tint,
            // and it serves as the backdrop for the percentage text drawn after it.
            Icon(
                painter = painterResource(id = R.drawable.ic_plan_group_header),
                contentDescription = null,
                tint = Color.Unspecified,
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .width(dimensionResource(R.dimen.hundred_ten_dp))
            )

            // Drawn after the icon so it lands on top of it; a PMVPERCENTAGE of 20 renders as "20
            // % OFF", with the space before the sign coming from the template.
            Text(
                text = "${pack.PMVPERCENTAGE} % OFF",
                color = Color.White,
                style = TextStyle(
                    fontSize = fontDimensionResource(R.dimen.ten_sp),
                    fontWeight = FontWeight.Bold,
                    fontFamily = customFontFamily,
                    lineHeight = fontDimensionResource(R.dimen.twelve_sp)
                ),
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = dimensionResource(R.dimen.one_dp))
            )
        }
    }
}
