/*
 * Holds two top-level composable lambdas, created once when the file's values initialise: a
 * centred heading text and a back-icon image. Both take their spacing and size from dimension
 * resources, so changing those resources changes the layout.
 */
package com.lorrilix.mobileapp.Screen.More

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.lorrilix.p8.R

/**
 * The integer is a fixed key that the Compose runtime uses to identify this lambda, so it must
 * stay distinct from the other key here.
 */
internal val lambda_1 = composableLambdaInstance(
    -560959023,
    false,
    @Composable {
        // WebView Screen heading
        Text(
            text = "Vidoe Details",
            fontSize = 18.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            modifier =
                Modifier.then(
                    Modifier
                        .padding(
                            end = dimensionResource(R.dimen.zero_point_eight_zero_dp),
                            bottom = dimensionResource(R.dimen.eight_dp),
                        ),
                ),
        )
    },
)

/**
 * Paddings sit before height and width, so the image is twenty_dp square and padding adds to its
 * footprint. Its total height is two_dp top, plus twenty_dp, plus eight_dp bottom.
 */
internal val lambda_2 = composableLambdaInstance(
    -1215109392,
    false,
    @Composable {
        // WebView Screen back icon
        Image(
            painter = painterResource(R.drawable.back_icon),
            contentDescription = "back",
            modifier =
                Modifier
                    .padding(end = dimensionResource(R.dimen.eight_dp))
                    .padding(bottom = dimensionResource(R.dimen.eight_dp))
                    .padding(top = dimensionResource(R.dimen.two_dp))
                    .height(dimensionResource(R.dimen.twenty_dp))
                    .width(dimensionResource(R.dimen.twenty_dp)),
        )
    },
)
