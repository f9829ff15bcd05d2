/*
 * Shows a full-screen placeholder for when no plan is active: a looping Lottie animation from the
 * raw login resource above a centered message, on the app background color.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.lorrilix.mobileapp.Component.ShowGif
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

@Composable
fun EmptyPlanScreen(

) {
    // The composition loads asynchronously and is remembered across recompositions, so the
    // resource is not reparsed on each recomposition; its value stays null until loading finishes.
    val composition =
        rememberLottieComposition(spec = LottieCompositionSpec.RawRes(R.raw.login))
    // The top bar slot is empty, and only the top of the Scaffold's inner padding is applied
    // below, so the content is not inset at the bottom.
    Scaffold(
        topBar = { }
    ) { innerpadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.bg_color))
                .padding(top = innerpadding.calculateTopPadding()),
            contentAlignment = Alignment.TopStart
        ) {
            // Align(Alignment.Center) overrides the Box's TopStart content alignment for this
            // column, centering it in the area below the top padding.
            Column(
                modifier = Modifier.align(Alignment.Center),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Reading composition.value here makes the animation recompose once loading
                // completes; repeat = true is passed so it loops, at a fixed 200dp square.
                ShowGif(
                    composition.value,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .size(200.dp), repeat = true
                )


                // TextAlign.Center centers the lines inside the Text's own bounds, which the start
                // and end dimension padding narrows on both sides.
                Text(
                    text = stringResource(R.string.no_active_plan_msg),
                    modifier = Modifier.padding(start = dimensionResource(R.dimen.thirty_two_dp), top = dimensionResource(R.dimen.forty_eight_dp), end = dimensionResource(R.dimen.thirty_two_dp)),
                    color = colorResource(R.color.text_color),
                    style = TextStyle(
                        fontFamily = customFontFamily,
                        fontWeight = FontWeight.SemiBold,
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center
                    )

                )

            }

        }


    }
}
