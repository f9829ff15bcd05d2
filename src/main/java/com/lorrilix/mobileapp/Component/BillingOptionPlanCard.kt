/*
 * Draws one subscription option as a full-width card: the group's name and a validity label on
 * top, the validity in days and the price below, then an auto-renew notice when the pack renews,
 * and a price breakdown when a coupon result is given. The currency label is worked out once at
 * the start and reused by every price line, so all prices on a card share one prefix. The
 * background gradient comes from the group's colours, or a dark default when it has none. The card
 * does no arithmetic: every number is shown exactly as it comes from the pack or the coupon
 * result.
 */
package com.lorrilix.mobileapp.Component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.lorrilix.mobileapp.Model.Coupon.CouponResult
import com.lorrilix.mobileapp.Model.Subscription.GroupPack
import com.lorrilix.mobileapp.Model.Subscription.Pack
import com.lorrilix.mobileapp.Utils.fontDimensionResource
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

/**
 * Requires groupPack.name to be non-null, because the name is read with !!. If groupPack.color is
 * non-empty, it must hold at least two entries, and each must be a string that
 * android.graphics.Color.parseColor accepts. Passing a null result hides the coupon section, so
 * one card serves both the plain and the discounted view.
 */
@Composable
fun BillingOptionPlanCard(groupPack: GroupPack, pack: Pack, result: CouponResult? ,onClick: () -> Unit = {}) {
    // Prefers the pack's symbol and falls back to its CURRENCY code when the symbol is null or
    // empty. For example, a null PMVSYMBOL with CURRENCY "USD" gives "USD", and every price line
    // then reads like "USD 199".
    var currency: String? = ""
    if (pack.PMVSYMBOL.isNullOrEmpty()){
        currency = pack.CURRENCY
    }
    else{
        currency = pack.PMVSYMBOL
    }

    // The outer padding acts as a margin around the card, 16dp at the sides and 8dp above and
    // below, so cards stacked in a list stay apart.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = dimensionResource(id = R.dimen.sixteen_dp),
                vertical = dimensionResource(id = R.dimen.eight_dp)
            )
    ) {
        // The gradient is drawn on the Box inside the Card, so it fills the card's content area
        // behind every row. Compose resolves the infinite offsets to the edges of the drawn area,
        // so the colours run from the bottom-left corner to the top-right corner at any card size.
        Box(
            Modifier
                .background(
                    Brush.linearGradient(
                        colors = if (!groupPack.color.isNullOrEmpty()){
                            // Only the first two colour strings are used; any further entries are
                            // ignored.
                            listOf(
                                androidx.compose.ui.graphics.Color(android.graphics.Color.parseColor(groupPack.color[0])),
                                androidx.compose.ui.graphics.Color(android.graphics.Color.parseColor(groupPack.color[1]))
                            )
                        }
                        else {
                            // With no group colours, the gradient fades from transparent to 80%
                            // opaque black, so the white text stays readable.
                            listOf(
                                androidx.compose.ui.graphics.Color.Transparent,
                                androidx.compose.ui.graphics.Color.Black.copy(alpha = 0.8f)
                            )
                        },
                        start = Offset(0f,Float.POSITIVE_INFINITY),
                        end = Offset(Float.POSITIVE_INFINITY,0f)
                    )
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // Holds every row of the card in order: the header, the validity and price, the
            // optional auto-renew block and the optional coupon rows. The 16dp side padding and
            // 24dp top and bottom padding keep them off the gradient's edges.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .padding(
                        start = dimensionResource(id = R.dimen.sixteen_dp),
                        top = dimensionResource(id = R.dimen.twenty_four_dp),
                        end = dimensionResource(id = R.dimen.sixteen_dp),
                        bottom = dimensionResource(id = R.dimen.twenty_four_dp)
                    )
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {
                // SpaceBetween pushes the first text to the left edge and the second to the right
                // edge.
                Row(
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier
                        .fillMaxWidth()
                ) {
                    // The !! throws a NullPointerException if the group has no name, which ends
                    // this composition.
                    Text(
                        text = groupPack.name!!,
                        modifier = Modifier
                            .align(Alignment.CenterVertically),
                        color = androidx.compose.ui.graphics.Color.White,
                        style = TextStyle(
                            fontSize = fontDimensionResource(id = R.dimen.sixteen_sp),
                            fontWeight = FontWeight.Bold,
                            fontFamily = customFontFamily,
                            lineHeight = fontDimensionResource(id = R.dimen.eighteen_sp)
                        )
                    )
                    // Inside a string template, a null PMVVALDES is shown as the literal text
                    // "null".
                    Text(
                        text = "${pack.PMVVALDES}",
                        modifier = Modifier
                            .align(Alignment.CenterVertically),
                        color = androidx.compose.ui.graphics.Color.White,
                        style = TextStyle(
                            fontSize = fontDimensionResource(id = R.dimen.twelve_sp),
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = customFontFamily,
                            lineHeight = fontDimensionResource(id = R.dimen.fourteen_sp)
                        )
                    )
                }
                // The 16dp top padding separates this row from the header. The price on the right
                // uses the largest text on the card.
                Row(
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = dimensionResource(id = R.dimen.sixteen_dp))
                ) {
                    // A PMVALIDITY of 30 shows "Validity: 30 days".
                    Text(
                        text = "Validity: "+pack.PMVALIDITY+" days",
                        modifier = Modifier
                            .align(Alignment.CenterVertically),
                        color = androidx.compose.ui.graphics.Color.White,
                        style = TextStyle(
                            fontSize = fontDimensionResource(id = R.dimen.twelve_sp),
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = customFontFamily,
                            lineHeight = fontDimensionResource(id = R.dimen.fourteen_sp)
                        )
                    )
                    // The price is the pack's own PMPRICE after the currency chosen above, for
                    // example "USD 199". It stays the same even when a coupon result is shown
                    // below.
                    Text(
                        text = currency + " " + pack.PMPRICE,
                        modifier = Modifier
                            .align(Alignment.CenterVertically),
                        color = androidx.compose.ui.graphics.Color.White,
                        style = TextStyle(
                            fontSize = fontDimensionResource(id = R.dimen.twenty_sp),
                            fontWeight = FontWeight.Bold,
                            fontFamily = customFontFamily,
                            lineHeight = fontDimensionResource(id = R.dimen.twenty_two_sp)
                        )
                    )

                }
                // The match is exact and case-sensitive, so "y", "N" or null all hide the divider
                // and the notice.
                if (pack.PMAUTORENEWFLAG == "Y") {
                    // Used as a divider. The padding comes before height and background, so the
                    // 20dp gap stays empty and only the 1dp line below it is coloured.
                    Spacer(
                        modifier = Modifier
                            .padding(top = dimensionResource(id = R.dimen.twenty_dp))
                            .fillMaxWidth()
                            .height(1.dp)
                            .background(colorResource(id = R.color.spacer_color))
                    )
                    // With "USD", 199 and 30, this reads "You will be automatically* charged USD
                    // 199 after every 30 days until you cancel". It is centred within the column,
                    // unlike the rows above.
                    Text(
                        text = "You will be automatically* charged "+currency +" "+ pack.PMPRICE +" after every "+pack.PMVALIDITY+" days until you cancel",
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(top = dimensionResource(id = R.dimen.twenty_dp)),
                        color = androidx.compose.ui.graphics.Color.White,
                        style = TextStyle(
                            fontSize = fontDimensionResource(id = R.dimen.twelve_sp),
                            fontWeight = FontWeight.Medium,
                            fontFamily = customFontFamily,
                            textAlign = TextAlign.Center,
                            lineHeight = fontDimensionResource(id = R.dimen.fourteen_sp)
                        )
                    )
                }
                // result is a read-only parameter, so Kotlin smart-casts it to non-null inside
                // this block and the three rows below can read its fields directly.
                if(result != null) {
                    // Each of the three coupon rows puts its label at the left and its amount at
                    // the right. The first row has 16dp above it; the next two have 12dp.
                    Row(
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = dimensionResource(id = R.dimen.sixteen_dp))
                    ) {
                        Text(
                            text = "Price",
                            modifier = Modifier
                                .align(Alignment.CenterVertically),
                            color = androidx.compose.ui.graphics.Color.White,
                            style = TextStyle(
                                fontSize = fontDimensionResource(id = R.dimen.twelve_sp),
                                fontWeight = FontWeight.Normal,
                                fontFamily = customFontFamily,
                                lineHeight = fontDimensionResource(id = R.dimen.fourteen_sp)
                            )
                        )
                        // Shows actualPrice from the coupon result, not the pack's PMPRICE, so the
                        // breakdown reflects whatever price the coupon result reports.
                        Text(
                            text = currency + " " + result.actualPrice,
                            modifier = Modifier
                                .align(Alignment.CenterVertically),
                            color = androidx.compose.ui.graphics.Color.White,
                            style = TextStyle(
                                fontSize = fontDimensionResource(id = R.dimen.twelve_sp),
                                fontWeight = FontWeight.SemiBold,
                                fontFamily = customFontFamily,
                                lineHeight = fontDimensionResource(id = R.dimen.fourteen_sp)
                            )
                        )
                    }
                    Row(
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = dimensionResource(id = R.dimen.twelve_dp))
                    ) {
                        Text(
                            text = "Coupon Discount",
                            modifier = Modifier
                                .align(Alignment.CenterVertically),
                            color = androidx.compose.ui.graphics.Color.White,
                            style = TextStyle(
                                fontSize = fontDimensionResource(id = R.dimen.twelve_sp),
                                fontWeight = FontWeight.Normal,
                                fontFamily = customFontFamily,
                                lineHeight = fontDimensionResource(id = R.dimen.fourteen_sp)
                            )
                        )
                        // discountPrice is shown as given. No minus sign or other formatting is
                        // added here.
                        Text(
                            text = currency + " " + result.discountPrice,
                            modifier = Modifier
                                .align(Alignment.CenterVertically),
                            color = androidx.compose.ui.graphics.Color.White,
                            style = TextStyle(
                                fontSize = fontDimensionResource(id = R.dimen.twelve_sp),
                                fontWeight = FontWeight.SemiBold,
                                fontFamily = customFontFamily,
                                lineHeight = fontDimensionResource(id = R.dimen.fourteen_sp)
                            )
                        )
                    }
                    Row(
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = dimensionResource(id = R.dimen.twelve_dp))
                    ) {
                        Text(
                            text = "Amount Payable",
                            modifier = Modifier
                                .align(Alignment.CenterVertically),
                            color = androidx.compose.ui.graphics.Color.White,
                            style = TextStyle(
                                fontSize = fontDimensionResource(id = R.dimen.twelve_sp),
                                fontWeight = FontWeight.Normal,
                                fontFamily = customFontFamily,
                                lineHeight = fontDimensionResource(id = R.dimen.fourteen_sp)
                            )
                        )
                        // finalPrice is shown exactly as supplied, and the card does not check it
                        // against the other two rows. For example, a result of 199, 50 and 149
                        // shows "USD 199", "USD 50" and "USD 149".
                        Text(
                            text = currency + " " + result.finalPrice,
                            modifier = Modifier
                                .align(Alignment.CenterVertically),
                            color = androidx.compose.ui.graphics.Color.White,
                            style = TextStyle(
                                fontSize = fontDimensionResource(id = R.dimen.twelve_sp),
                                fontWeight = FontWeight.SemiBold,
                                fontFamily = customFontFamily,
                                lineHeight = fontDimensionResource(id = R.dimen.fourteen_sp)
                            )
                        )
                    }
                }
            }
        }
    }
}
