package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.lorrilix.mobileapp.Component.requestGooglePlayPack
import com.lorrilix.mobileapp.Model.Subscription.GroupPack
import com.lorrilix.mobileapp.Model.Subscription.Pack
import com.lorrilix.mobileapp.Utils.fontDimensionResource
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.robotoFontFamily

// Bottom sheet that lets the user pay for a pack either through the app's own payment
// options or through Google Play billing.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun chooseBillingFlow(
    isSdk: String,
    groupPack: GroupPack,
    pack: Pack,
    navController: NavController,
    sharedViewModel: SharedViewModel,
    updateEvents: (Boolean) -> Unit,
) {
    // With partial expansion skipped, the sheet has only hidden and fully expanded states. Swiping
    // down from full height dismisses it instead of stopping halfway.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    // This state survives recomposition but is lost if this composable leaves composition. Only
    // the callback given to googlePlayOptionClick writes it.
    var isRequestGooglePlay by remember { mutableStateOf(false) }
    // This is remembered against updateEvents so that recomposition hands ModalBottomSheet the
    // same lambda instance. A new instance is made only when updateEvents itself changes.
    val onDismiss = remember(updateEvents) { { updateEvents.invoke(false) } }
    // Tapping outside or swiping the sheet away calls onDismiss, which reports false through
    // updateEvents. The heightIn cap limits the sheet's height whatever the content.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = dimensionResource(id = R.dimen.four_hundred_fifty_dp)),
        sheetState = sheetState,
        containerColor = Color.White
    ) {
        // navigationBarsPadding keeps the last card above the system navigation bar when the sheet
        // is fully expanded.
        Box(modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
        ) {

            // Top padding is 0 so the title starts right under the sheet's drag-handle area, while
            // the sides and bottom get the usual inset.
            Column(
                modifier = Modifier.padding(
                    start = dimensionResource(id = R.dimen.twenty_four_dp),
                    top = 0.dp,
                    end = dimensionResource(id = R.dimen.twenty_four_dp),
                    bottom = dimensionResource(id = R.dimen.twenty_four_dp)
                )
            ) {
                Text(
                    text = stringResource(id = R.string.billing_title),
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    style = TextStyle(
                        color = Color(
                            android.graphics.Color.parseColor("#202124")
                        ),
                        fontSize = fontDimensionResource(id = R.dimen.eighteen_sp),
                        fontWeight = FontWeight.Medium,
                        fontFamily = robotoFontFamily,
                        lineHeight = fontDimensionResource(id = R.dimen.twenty_sp)
                    )
                )
                Text(
                    text = stringResource(id = R.string.billing_details),
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(
                            top = dimensionResource(id = R.dimen.twenty_four_dp)
                        ),
                    style = TextStyle(
                        color = Color(
                            android.graphics.Color.parseColor("#5F6368")
                        ),
                        fontSize = fontDimensionResource(id = R.dimen.fourteen_sp),
                        fontWeight = FontWeight.Normal,
                        fontFamily = robotoFontFamily,
                        lineHeight = fontDimensionResource(id = R.dimen.sixteen_sp)
                    )
                )
                // Modifier order matters here. The leading padding makes a gap outside the border.
                // The clip after the border keeps the clickable ripple inside the rounded corners.
                // The trailing padding sits inside the clickable, so the whole card, padding
                // included, is the tap target.
                Box(
                    modifier = Modifier
                        .padding(
                            top = dimensionResource(id = R.dimen.twenty_four_dp)
                        )
                        .fillMaxWidth()
                        .border(
                            width = dimensionResource(id = R.dimen.one_dp),
                            color = Color(
                                android.graphics.Color.parseColor(
                                    "#DADCE0"
                                )
                            ),
                            shape = RoundedCornerShape(
                                dimensionResource(
                                    id = R.dimen.four_dp
                                )
                            )
                        )
                        .clip(
                            RoundedCornerShape(
                                dimensionResource(
                                    id = R.dimen.four_dp
                                )
                            )
                        )
                        .clickable {
                            // Every argument is passed through unchanged; this composable itself
                            // never acts on isSdk, groupPack or navController.
                            BillingFlowAction(
                                updateEvents,
                                pack,
                                sharedViewModel,
                                isSdk,
                                groupPack,
                                navController
                            )()
                        }
                        .padding(dimensionResource(id = R.dimen.sixteen_dp))
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                    ) {
                        // The image and label share the app_name string, so a screen reader
                        // announces the app name for both.
                        Image(
                            painter = painterResource(id = R.drawable.app_square_icon),
                            contentDescription = stringResource(R.string.app_name),
                            modifier = Modifier
                                .size(dimensionResource(id = R.dimen.twenty_four_dp))
                                .align(Alignment.CenterVertically)
                        )
                        Column(
                            modifier = Modifier
                                .padding(
                                    start = dimensionResource(id = R.dimen.sixteen_dp)
                                )
                                .fillMaxWidth()
                                .align(Alignment.CenterVertically)
                        ) {
                            Text(
                                text = stringResource(id = R.string.app_name),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight(),
                                style = TextStyle(
                                    color = Color(
                                        android.graphics.Color.parseColor(
                                            "#202124"
                                        )
                                    ),
                                    fontSize = fontDimensionResource(id = R.dimen.fourteen_sp),
                                    fontWeight = FontWeight.Medium,
                                    fontFamily = robotoFontFamily,
                                    lineHeight = fontDimensionResource(id = R.dimen.sixteen_sp)
                                )
                            )
                            // These icons are for display only; their order is the order they
                            // appear in the row. The array is built again on each recomposition of
                            // this column.
                            val paymentIcon =
                                arrayOf(
                                    R.drawable.ic_razorpay,
                                    R.drawable.ic_paytm,
                                    R.drawable.ic_upi,
                                    R.drawable.ic_visa_card,
                                    R.drawable.ic_master_card
                                )
                            LazyRow(
                                modifier = Modifier
                                    .padding(
                                        top = dimensionResource(
                                            id = R.dimen.eight_dp
                                        )
                                    )
                                    .fillMaxWidth()
                                    .wrapContentHeight(),
                                horizontalArrangement = Arrangement.spacedBy(
                                    dimensionResource(
                                        id = R.dimen.eight_dp
                                    )
                                )
                            ) {
                                // This call runs inside the LazyRow's content scope, so it adds
                                // the row's items itself instead of drawing a single child.
                                PaymentIconsRowA(paymentIcon)(this)
                            }
                        }
                    }
                }

                // This card uses the same modifier order as the card above, so both keep the same
                // border, ripple clipping and tap area.
                Box(
                    modifier = Modifier
                        .padding(
                            top = dimensionResource(id = R.dimen.sixteen_dp)
                        )
                        .fillMaxWidth()
                        .border(
                            width = dimensionResource(id = R.dimen.one_dp),
                            color = Color(
                                android.graphics.Color.parseColor(
                                    "#DADCE0"
                                )
                            ),
                            shape = RoundedCornerShape(
                                dimensionResource(
                                    id = R.dimen.four_dp
                                )
                            )
                        )
                        .clip(
                            RoundedCornerShape(
                                dimensionResource(
                                    id = R.dimen.four_dp
                                )
                            )
                        )
                        .clickable {
                            // googlePlayOptionClick receives a setter rather than the state
                            // itself. Writing true through it recomposes this function and enters
                            // the request block below.
                            PaymentGatewaySelectionClick(
                                pack
                            ) { isRequestGooglePlay = it }()
                        }
                        .padding(dimensionResource(id = R.dimen.sixteen_dp))
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        // Its contentDescription reuses the google_play label text, so the icon
                        // and the title read the same.
                        Image(
                            painter = painterResource(id = R.drawable.ic_google_play),
                            contentDescription = stringResource(R.string.google_play),
                            modifier = Modifier
                                .size(dimensionResource(id = R.dimen.twenty_four_dp))
                                .align(Alignment.CenterVertically)
                        )
                        Column(
                            modifier = Modifier
                                .padding(
                                    start = dimensionResource(id = R.dimen.sixteen_dp)
                                )
                                .fillMaxWidth()
                                .align(Alignment.CenterVertically)
                        ) {
                            Text(
                                text = stringResource(id = R.string.google_play),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight(),
                                style = TextStyle(
                                    color = Color(
                                        android.graphics.Color.parseColor(
                                            "#202124"
                                        )
                                    ),
                                    fontSize = fontDimensionResource(id = R.dimen.fourteen_sp),
                                    fontWeight = FontWeight.Medium,
                                    fontFamily = robotoFontFamily,
                                    lineHeight = fontDimensionResource(id = R.dimen.sixteen_sp)
                                )
                            )
                            // This set differs from the first card's icons. Changing it affects
                            // only what is shown, not the Google Play click path.
                            val packIcon = arrayOf(
                                R.drawable.ic_visa_card,
                                R.drawable.ic_master_card,
                                R.drawable.ic_american_card,
                                R.drawable.ic_google_play,
                                R.drawable.ic_union_pay
                            )
                            LazyRow(
                                modifier = Modifier.padding(
                                    top = dimensionResource(
                                        id = R.dimen.eight_dp
                                    )
                                ).fillMaxWidth()
                                    .wrapContentHeight(),
                                horizontalArrangement = Arrangement.spacedBy(
                                    dimensionResource(
                                        id = R.dimen.eight_dp
                                    )
                                )
                            ) {
                                // Like paymentIconItems, this adds items to the enclosing LazyRow
                                // from packIcon.
                                PaymentIconsRowB(packIcon)(this)

                            }
                        }

                    }

                }
            }
        }

    }
    // The Google Play request is composed outside the sheet and only while the flag is true. It
    // stays in composition, and keeps its remembered state, until the flag drops back to false.
    if (isRequestGooglePlay) {
        // The callback ignores its Boolean and always reports false through updateEvents, the same
        // signal the sheet sends on dismiss. Keying on updateEvents rebuilds it only when the
        // caller passes a new lambda.
        val cancelGooglePlayPack = remember(updateEvents) {
            { _: Boolean ->
                updateEvents.invoke(false)
            }
        }
        requestGooglePlayPack(
            navController,
            sharedViewModel,
            pack,
            cancelGooglePlayPack
        )
    }
}
