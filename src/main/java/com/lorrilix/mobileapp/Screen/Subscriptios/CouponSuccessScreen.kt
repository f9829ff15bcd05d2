/*
 * Shows a confirmation screen after a coupon is applied. It reads the pack and coupon data from
 * the shared view model, takes the currency from the pack's Razorpay payment mode, formats the
 * discount, and centres a message, a Lottie animation and the savings text on the screen. A
 * separate progress state plays the same composition once, and when it reaches 1 the screen pops
 * back to the Razorpay option route. Before this screen composes, the view model must hold a pack
 * with a Razorpay payment mode and coupon data with a coupon type.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.lorrilix.mobileapp.Component.ShowGif
import com.lorrilix.mobileapp.NestedGraph.NavScreens
import com.lorrilix.mobileapp.Utils.fontDimensionResource
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

@Composable
fun CouponSuccessScreen(navController: NavController, sharedViewModel: SharedViewModel) {
    // The composition loads asynchronously from the raw resource, so its value is null until
    // loading finishes.
    val reedemedSuccessful by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.reedemed_successful))
    val configuration = LocalConfiguration.current

    // This single-play progress only decides when to navigate away. The animation on screen comes
    // from ShowGif, which loops on its own.
    val reedemedSuccessfulSuccessful = animateLottieCompositionAsState(
        reedemedSuccessful,
        iterations = 1
    )
    val screenHeight = configuration.screenHeightDp.dp
    // Both sizes scale with screen height. For example, an 800dp-tall screen gives an area 200dp
    // high and 400dp wide.
    val heightOfGIF=screenHeight*0.25f
    val widthOfGIF=screenHeight*0.5f
        // remember keeps these values from the first composition, so later changes in the view
        // model do not show here.
        var pack by remember { mutableStateOf(sharedViewModel.pack) }
        // The match ignores case. If pack or PAYMENTMODES is null, or no mode matches, the call
        // throws instead of returning a default.
        var paymentmode by remember { mutableStateOf(sharedViewModel.pack!!.PAYMENTMODES!!.first { it.PACKTYPE.equals(
            "RAZORPAY",true) }) }
        var couponCode by remember { mutableStateOf(sharedViewModel.couponData) }

        // PMVSYMBOL is used unless it is null or empty; in that case the CURRENCY field is used.
        val currency= if (!paymentmode.PMVSYMBOL.isNullOrEmpty()) paymentmode.PMVSYMBOL else paymentmode.CURRENCY
        // Coupon type "3" means a percentage: a discount of 10 shows "10% OFF". Any other type
        // shows the currency followed by discountAmount.
        val discount=if(couponCode!!.couponType!! == "3")  "${couponCode!!.discount}% OFF" else "${currency} " +
                couponCode!!.discountAmount


        Box(modifier= Modifier
            .fillMaxSize()
            .background(colorResource(R.color.bg_color))
            , contentAlignment = Alignment.TopStart) {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start, modifier = Modifier
                .wrapContentSize()
                .align(Alignment.Center)) {
                val text=stringResource(R.string.code) + " " + couponCode!!.couponCode + " " + stringResource(
                    R.string.applied_successfully)
                Text(text=text,modifier=Modifier
                    .align(Alignment.CenterHorizontally),color= colorResource(
                    R.color.text_color),fontSize=fontDimensionResource(R.dimen.fourteen_sp),
                    fontWeight= FontWeight.SemiBold,fontFamily= customFontFamily,
                    lineHeight = fontDimensionResource(R.dimen.sixteen_sp))
                // repeat = true loops the visual no matter how far the one-shot progress state
                // above has got.
                ShowGif(composition = reedemedSuccessful,modifier= Modifier
                    .height(heightOfGIF)
                    .width(widthOfGIF)
                    .align(Alignment.CenterHorizontally),repeat = true)
                val savedString=stringResource(R.string.you_saved) + " " + discount
                Text(text=savedString,modifier=Modifier
                    .align(Alignment.CenterHorizontally),color= colorResource(
                    R.color.text_color),fontSize=fontDimensionResource(R.dimen.twenty_sp),
                    fontWeight= FontWeight.Bold,fontFamily= customFontFamily,
                    lineHeight = fontDimensionResource(R.dimen.twenty_two_sp))
                Text(text=stringResource(R.string.with_this_coupon_code),modifier=Modifier
                    .align(Alignment.CenterHorizontally),color= colorResource(
                    R.color.text_color),fontSize=fontDimensionResource(R.dimen.twenty_sp),
                    fontWeight= FontWeight.Bold,fontFamily= customFontFamily,
                    lineHeight = fontDimensionResource(R.dimen.twenty_two_sp))
            }


        }
    // Go back to the Razorpay options screen once the animation has finished
    if(reedemedSuccessfulSuccessful.value==1f){
        // inclusive = false removes only the screens above the Razorpay option route and leaves
        // that route on top.
        navController.popBackStack(NavScreens.RAZORPAY_OPTION_SCREEN.route,inclusive = false)
    }
}
