/*
 * Supplies the fixed parts of the personal info screen as shared composable lambdas: a title from
 * the personal_info string, a tinted back icon and a calendar icon for a date-of-birth field. Each
 * lambda is created once with a fixed key and is reused across compositions instead of being
 * allocated again.
 */
package com.lorrilix.mobileapp.Screen.More

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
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

object `ComposableSingletons$PersonalInfoKt` {
    internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = 961195255,
        tracked = false,
        block = @Composable { ->
            Text(
                text = stringResource(id = R.string.personal_info),
                color = colorResource(id = R.color.text_color),
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = FontFamily.SansSerif
            )

        }) as Function2<Composer, Int, Unit>
    /**
     * Unlike the Image back arrows in the other screens, this is an Icon, so the drawable is
     * tinted with icon_light_dark. wrapContentSize keeps the icon at its own size instead of
     * stretching it to the incoming constraints, and the two_dp top and eight_dp bottom padding
     * sit outside it.
     */
    internal val lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = -1470767658,
        tracked = false,
        block = @Composable { ->
            Icon(
                painter = painterResource(id = R.drawable.back_icon),
                contentDescription = "back",
                modifier = Modifier
                    .padding(
                        top = dimensionResource(id = R.dimen.two_dp),
                        bottom = dimensionResource(id = R.dimen.eight_dp)
                    )
                    .wrapContentSize(), tint = colorResource(id = R.color.icon_light_dark)
            )

        }) as Function2<Composer, Int, Unit>
    /**
     * With no modifier, the icon's size comes from Icon's own default for this painter, and the
     * skip_button colour tints it.
     */
    internal val lambda_3: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = 1381474498,
        tracked = false,
        block = @Composable { ->
            Icon(
                painter = painterResource(id = R.drawable.ic_calender),
                contentDescription = "dob",
                tint = colorResource(id = R.color.skip_button)
            )
        }) as Function2<Composer, Int, Unit>
}
