/*
 * Shows the confirmation screen after a subscription purchase: a heading, a success animation, a
 * thank-you line naming the bought plan, and payment and order IDs when the payment result carries
 * them. All plan details come from the successPack held by the shared view model, read once when
 * the screen first composes. A full-screen Box centres the content column and pins a Continue
 * button to the bottom. The button's click is the only navigation here; it unwinds the back stack
 * to the plans screen.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.lorrilix.mobileapp.Component.GradientButton
import com.lorrilix.mobileapp.Component.ShowGif
import com.lorrilix.mobileapp.NestedGraph.NavScreens
import com.lorrilix.mobileapp.Utils.TrackedScreen
import com.lorrilix.mobileapp.Utils.fontDimensionResource
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

@Composable
fun PlanSuccessScreen(
    navController: NavController,
    sharedViewModel: SharedViewModel
) {
    // This sits at the top of the composable body, so it runs again on every recomposition, always
    // with the same fixed name.
    TrackedScreen(screenName = "Plan Success")
    val configuration = LocalConfiguration.current
    // The composition is null until the raw resource has loaded. animateLottieCompositionAsState
    // then plays it, once by default.
    val success by rememberLottieComposition(spec = LottieCompositionSpec.RawRes(R.raw.success_anmation))
    val progress by animateLottieCompositionAsState(success)

    // Both sizes derive from the screen height in dp. For 800dp, thirdHeight is 200dp and
    // halfHeight is 400dp. These become the animation's height and width, so on that screen it
    // gets a box 200dp tall and 400dp wide.
    val screenHeight = configuration.screenHeightDp.dp
    val thirdHeight = screenHeight * 0.25f
    val halfHeight = screenHeight * 0.5f

    // remember seeds this state from the view model once, on first composition. Later changes to
    // sharedViewModel.successPack are not picked up, because nothing here writes to the state
    // again. Every later read uses !!, so successPack must be set before this screen is shown, or
    // composing throws a NullPointerException.
    val successPack = remember {
        mutableStateOf(sharedViewModel.successPack)
    }

    // The Box lets the centred content column and the bottom-aligned button be placed
    // independently of each other.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                colorResource(
                    id = R.color.bg_color
                )
            ),
        contentAlignment = Alignment.TopStart
    ) {

        // The column only wraps its content and sits in the screen centre. Children that pass
        // Alignment.CenterHorizontally override the Start alignment given here.
        Column(
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Text(
                modifier = Modifier.align(Alignment.CenterHorizontally)
                    .padding(horizontal = dimensionResource(R.dimen.thirty_two_dp)),
                text = stringResource(R.string.transaction_successful),
                color = colorResource(R.color.text_color),
                fontSize = fontDimensionResource(R.dimen.eighteen_sp),
                fontWeight = FontWeight.SemiBold,
                fontFamily = customFontFamily,
                textAlign = TextAlign.Center,
                lineHeight = fontDimensionResource(id = R.dimen.twenty_sp)
            )

            // Padding comes before height in the modifier chain, so the 16dp above and below is
            // added outside thirdHeight. The animation itself keeps the full computed size.
            ShowGif(
                success,
                Modifier
                    .padding(vertical = dimensionResource(R.dimen.sixteen_dp))
                    .height(thirdHeight)
                    .width(halfHeight)
                    .align(Alignment.CenterHorizontally), false
            )


            // The sentence is built by concatenation. If PMDESCRIPTION is "Gold Plan", it reads
            // "Thank you for subscribing to the Gold Plan on " followed by the app_name string and
            // "!".
            Text(
                modifier = Modifier.align(Alignment.CenterHorizontally)
                    .padding(horizontal = dimensionResource(R.dimen.thirty_two_dp)),
                text = "Thank you for subscribing to the " + successPack.value!!.PMDESCRIPTION + " on " + stringResource(
                    R.string.app_name
                ) + "!",
                color = colorResource(R.color.text_color),
                fontSize = fontDimensionResource(R.dimen.fourteen_sp),
                fontWeight = FontWeight.SemiBold,
                fontFamily = customFontFamily,
                textAlign = TextAlign.Center,
                lineHeight = fontDimensionResource(id = R.dimen.sixteen_sp)
            )


            // The whole details block is shown only when the payment ID is neither null nor empty.
            // The order ID row is nested inside it, so an order ID never appears without a payment
            // ID.
            if (!successPack.value!!.paymentIdAfterResponse.isNullOrEmpty()) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = dimensionResource(R.dimen.thirty_two_dp)),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // SpaceBetween keeps the label at the left edge and the value at the right
                    // edge within the 24dp side padding.
                    Row(
                        modifier = Modifier
                            .padding(horizontal = dimensionResource(R.dimen.twenty_four_dp))
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        // This label uses a fixed light grey rather than the text_color resource
                        // used by the values.
                        Text(
                            text = "Payment ID",
                            color = Color.LightGray,
                            fontSize = fontDimensionResource(R.dimen.twelve_sp),
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = customFontFamily,
                            textAlign = TextAlign.Center,
                            lineHeight = fontDimensionResource(id = R.dimen.fourteen_sp)
                        )

                        // The 16dp start padding keeps a gap between a long ID and its label when
                        // the two meet in the row.
                        Text(
                            modifier = Modifier
                                .padding(start = dimensionResource(R.dimen.sixteen_dp)),
                            text = successPack.value!!.paymentIdAfterResponse.toString(),
                            color = colorResource(R.color.text_color),
                            fontSize = fontDimensionResource(R.dimen.twelve_sp),
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = customFontFamily,
                            textAlign = TextAlign.Center,
                            lineHeight = fontDimensionResource(id = R.dimen.fourteen_sp)
                        )
                    }



                    // Unlike the payment ID, only null is checked here. An empty order ID still
                    // shows the row, with a blank value.
                    if (successPack.value!!.orderIdAfterResponse != null) {

                        // The extra 12dp top padding spaces this row below the payment ID row,
                        // which has no top padding of its own.
                        Row(
                            modifier = Modifier
                                .padding(horizontal = dimensionResource(R.dimen.twenty_four_dp))
                                .padding(top = dimensionResource(R.dimen.twelve_dp))
                                .fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.Top
                        ) {
                            // This label is styled the same way as the Payment ID label, so the
                            // two rows line up.
                            Text(
                                text = "Order ID",
                                color = Color.LightGray,
                                fontSize = fontDimensionResource(R.dimen.twelve_sp),
                                fontWeight = FontWeight.SemiBold,
                                fontFamily = customFontFamily,
                                textAlign = TextAlign.Center,
                                lineHeight = fontDimensionResource(id = R.dimen.fourteen_sp)
                            )

                            // The value is converted with toString, the same way as the payment ID
                            // value above.
                            Text(
                                modifier = Modifier
                                    .padding(start = dimensionResource(R.dimen.sixteen_dp)),
                                text = successPack.value!!.orderIdAfterResponse.toString(),
                                color = colorResource(R.color.text_color),
                                fontSize = fontDimensionResource(R.dimen.twelve_sp),
                                fontWeight = FontWeight.SemiBold,
                                fontFamily = customFontFamily,
                                textAlign = TextAlign.Center,
                                lineHeight = fontDimensionResource(id = R.dimen.fourteen_sp)
                            )
                        }


                    }
                }

            }
        }

        // The arguments are positional: the two gradient colours, an 8dp dimension, the label, the
        // shape, the modifier, and then the trailing click lambda. navigationBarsPadding comes
        // first in the modifier chain, so the 16dp margins are added on top of the system
        // navigation bar inset. This keeps the button clear of that bar.
        GradientButton(
            listOf(
                colorResource(id = R.color.button_start_color),
                colorResource(id = R.color.button_end_color)
            ),
            dimensionResource(R.dimen.eight_dp),
            stringResource(R.string.continue_btn),
            RoundedCornerShape(dimensionResource(R.dimen.eight_dp)),
            Modifier
                .navigationBarsPadding()
                .fillMaxWidth()
                .padding(
                    start = dimensionResource(R.dimen.sixteen_dp),
                    end = dimensionResource(R.dimen.sixteen_dp),
                    bottom = dimensionResource(R.dimen.sixteen_dp)
                )
                .align(Alignment.BottomCenter)
        ) {
            // Return to the plans screen, keeping it on the back stack
            navController.popBackStack(NavScreens.MY_PLANS_SCREEN.route,false)

        }
    }


}
