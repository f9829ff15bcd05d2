package com.lorrilix.mobileapp.Screen.Subscriptios

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.lorrilix.mobileapp.Component.requestGooglePlayPack
import com.lorrilix.mobileapp.Model.Subscription.GroupPack
import com.lorrilix.mobileapp.Model.Subscription.Pack
import com.lorrilix.mobileapp.Utils.fontDimensionResource
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.robotoFontFamily

// Bottom sheet explaining the billing options for a pack; the second button starts the
// Google Play or the in-house billing flow.
@Composable
fun chooseBillingFlowInfo(
    isSdk: String,
    groupPack: GroupPack,
    pack: Pack,
    navController: NavController,
    sharedViewModel: SharedViewModel,
    updateEvent: (Pair<Boolean, Boolean>) -> Unit
) {
    val context = LocalContext.current
    // Skipping the partial state makes the sheet open straight to full height, capped at the max
    // height given below.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Decides which billing wording and which purchase route the sheet shows. A null PAYMENTMODES
    // throws in both branches. When isSdk is "1", an empty list throws at list[0].
    val isGooglePlayAvailable = if (isSdk == "1") {
        // When isSdk is "1" and there is exactly one mode, only that mode decides, and its
        // PACKTYPE is matched ignoring case. With several modes, any entry equal to "GOOGLE"
        // counts, and the match is case-sensitive.
        pack.PAYMENTMODES!!.let { list -> if (list.size > 1) list.any { it.PACKTYPE.equals("GOOGLE") } else list[0].PACKTYPE.equals("GOOGLE", true) }
    } else pack.PAYMENTMODES!!.any { it.PACKTYPE.equals("GOOGLE") }
    // Remembered so the flag survives recomposition. It is handed to the purchase handler, and
    // while true it drives the request at the end of this function.
    val isBillingFlowLaunched = remember { mutableStateOf(false) }
    // Dismissing reports Pair(false, false), the same value the Google Play request callback sends
    // when it finishes.
    ModalBottomSheet(
        onDismissRequest = { updateEvent.invoke(Pair(false, false)) },
        modifier = Modifier.fillMaxWidth().heightIn(
            max = dimensionResource(id = R.dimen.four_hundred_fifty_dp)
        ),
        sheetState = sheetState,
        containerColor = Color.White
    ) {
        // The navigation bar inset keeps the buttons from sitting under the system navigation bar.
        Box(modifier = Modifier.fillMaxWidth().navigationBarsPadding()) {
            Column(
                modifier = Modifier.padding(
                    start = dimensionResource(id = R.dimen.twenty_four_dp),
                    end = dimensionResource(id = R.dimen.twenty_four_dp),
                    bottom = dimensionResource(id = R.dimen.twenty_four_dp)
                )
            ) {
                // The same flag picks between the Google Play strings and the _dg strings for all
                // three texts and the second button label. This keeps the sheet's wording
                // consistent with the route it offers.
                val messageId = if (isGooglePlayAvailable) R.string.billing_info_title else R.string.billing_info_title_dg
                Text(
                    text = stringResource(messageId),
                    modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                    style = TextStyle(
                        color = Color(android.graphics.Color.parseColor("#202124")),
                        fontSize = fontDimensionResource(id = R.dimen.eighteen_sp),
                        fontWeight = FontWeight.Medium,
                        fontFamily = robotoFontFamily,
                        lineHeight = fontDimensionResource(id = R.dimen.twenty_sp)
                    ),
                )
                var messageIntroId = if (isGooglePlayAvailable) R.string.billing_info_1 else R.string.billing_info_1_dg
                Text(
                    text = stringResource(messageIntroId),
                    modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(top = dimensionResource(id = R.dimen.twenty_four_dp)),
                    style = TextStyle(
                        color = Color(android.graphics.Color.parseColor("#5F6368")),
                        fontSize = fontDimensionResource(id = R.dimen.fourteen_sp),
                        fontWeight = FontWeight.Normal,
                        fontFamily = robotoFontFamily,
                        lineHeight = fontDimensionResource(id = R.dimen.sixteen_sp)
                    )
                )
                // The var is reused for the second paragraph.
                messageIntroId = if (isGooglePlayAvailable) R.string.billing_info_2 else R.string.billing_info_2_dg
                Text(
                    text = stringResource(messageIntroId),
                    modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(top = dimensionResource(id = R.dimen.sixteen_dp)),
                    style = TextStyle(
                        color = Color(android.graphics.Color.parseColor("#5F6368")),
                        fontSize = fontDimensionResource(id = R.dimen.twelve_sp),
                        fontWeight = FontWeight.Normal,
                        fontFamily = robotoFontFamily,
                        lineHeight = fontDimensionResource(id = R.dimen.fourteen_sp)
                    )
                )
                // Both buttons take weight 1f, so they split the row equally around the 16dp gap.
                // Labels stay on one line and are cut with an ellipsis when too long.
                Row(
                    modifier = Modifier.fillMaxWidth().wrapContentHeight()
                        .padding(top = dimensionResource(id = R.dimen.twenty_four_dp)),
                    horizontalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.sixteen_dp)),
                    verticalAlignment = Alignment.Top
                ) {
                    // This button always calls billingFlowAction with the context, whatever
                    // isGooglePlayAvailable is. Its label is a fixed string.
                    Button(
                        onClick = { billingFlowAction(context) },
                        modifier = Modifier.weight(1f),
                        shape = RoundedCornerShape(dimensionResource(id = R.dimen.four_dp)),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color(android.graphics.Color.TRANSPARENT)
                        ),
                        contentPadding = PaddingValues(0.dp),
                    ) {
                        val buttonTextId = R.string.buy_on_email
                        Text(
                            text = stringResource(buttonTextId),
                            style = TextStyle(
                                color = Color(android.graphics.Color.parseColor("#F65C0F")),
                                fontSize = fontDimensionResource(id = R.dimen.eighteen_sp),
                                fontWeight = FontWeight.Normal,
                                fontFamily = robotoFontFamily,
                                textAlign = TextAlign.Center,
                                lineHeight = fontDimensionResource(id = R.dimen.twenty_sp)
                            ),
                            modifier = Modifier.padding(
                                horizontal = dimensionResource(id = R.dimen.sixteen_dp),
                                vertical = dimensionResource(id = R.dimen.twelve_dp)
                            ),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            softWrap = false
                        )
                    }
                    // The flag, the pack and the launch state are all passed on, so the route
                    // taken is decided inside the handler and not by this button.
                    Button(
                        onClick = { billingFlowPurchaseClick(isGooglePlayAvailable, updateEvent, pack, sharedViewModel, isSdk, groupPack, navController, isBillingFlowLaunched) },
                        modifier = Modifier.weight(1f),
                        shape = RoundedCornerShape(dimensionResource(id = R.dimen.four_dp)),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color(android.graphics.Color.TRANSPARENT)
                        ),
                        contentPadding = PaddingValues(0.dp),
                    ) {
                        // The label joins two strings with one space, for example buy_on + " " +
                        // google_play, or buy_on + " " + dg_billing when Google Play is not
                        // available.
                        Text(
                            text = if (isGooglePlayAvailable) "${stringResource(id = R.string.buy_on)}" +
                                " ${stringResource(id = R.string.google_play)}"
                            else "${stringResource(id = R.string.buy_on)}" +
                                " ${stringResource(id = R.string.dg_billing)}",
                            style = TextStyle(
                                color = Color.White,
                                fontSize = fontDimensionResource(id = R.dimen.eighteen_sp),
                                fontWeight = FontWeight.Normal,
                                fontFamily = robotoFontFamily,
                                textAlign = TextAlign.Center,
                                lineHeight = fontDimensionResource(id = R.dimen.twenty_sp)
                            ),
                            modifier = Modifier.padding(
                                horizontal = dimensionResource(id = R.dimen.sixteen_dp),
                                vertical = dimensionResource(id = R.dimen.twelve_dp)
                            ),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            softWrap = false
                        )
                    }
                }
            }
        }
    }
    // Reading the state here means this composable recomposes when the flag changes. For as long
    // as it stays true, requestGooglePlayPack is called again on every recomposition.
    val event = isBillingFlowLaunched.value
    if (event) {
        // When the request finishes, its callback reports Pair(false, false) to the caller.
        requestGooglePlayPack(navController, sharedViewModel, pack) {
            updateEvent.invoke(Pair(false, false))
        }
    }
}
