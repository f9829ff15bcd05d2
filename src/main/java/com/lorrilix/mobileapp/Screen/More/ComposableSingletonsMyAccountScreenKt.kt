/*
 * Holds two pieces of top-bar content for the account screen as shared, stateless composable
 * lambdas: a SemiBold 18sp title read from the my_account string and a back-arrow image. Each one
 * is built once, when the object is first used, and is then reused on every composition, so a use
 * site can pass the same instance each time instead of a new lambda.
 */
package com.lorrilix.mobileapp.Screen.More

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.lorrilix.p8.R

object `ComposableSingletons$MyAccountScreenKt` {
    /**
     * The integer key identifies this lambda's group in the composition. tracked = false suits a
     * block that captures no outside values. The cast gives the lambda the Composer-and-flags
     * function shape through which Compose calls a composable with no parameters.
     */
    internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = -854294587,
        tracked = false,
        block = @Composable { ->
            Text(
                text = stringResource(id = R.string.my_account),
                color = colorResource(id = R.color.text_color),
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = FontFamily.SansSerif
            )

        }) as Function2<Composer, Int, Unit>
    /**
     * Padding comes before the size, so the layout box is two_dp + twenty_dp + eight_dp tall and
     * twenty_dp + eight_dp wide, and the drawable is drawn in the twenty_dp square inside it.
     */
    internal val lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = 1008709796,
        tracked = false,
        block = @Composable { ->
            Image(
                painter = painterResource(id = R.drawable.back_icon),
                contentDescription = "back icon",
                modifier = Modifier
                    .padding(end = dimensionResource(id = R.dimen.eight_dp))
                    .padding(bottom = dimensionResource(id = R.dimen.eight_dp))
                    .padding(top = dimensionResource(id = R.dimen.two_dp))
                    .height(dimensionResource(id = R.dimen.twenty_dp))
                    .width(dimensionResource(id = R.dimen.twenty_dp))
            )

        }) as Function2<Composer, Int, Unit>
}
