/*
 * Holds two composable lambdas for an account screen, each created once as a property of the
 * singleton object: a title text from R.string.my_account and a back icon tinted from a colour
 * resource.
 */
package com.lorrilix.mobileapp.Screen.More

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.lorrilix.p8.R

object ComposableSingletonsMyAccountScreen {
    internal val lambda1: @Composable () -> Unit = {
        Text(
            stringResource(R.string.my_account),
            color = colorResource(R.color.text_color),
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = FontFamily.SansSerif
        )
    }

    /**
     * Top and bottom padding are applied first. Then wrapContentSize lets the icon keep its own
     * measured size and centres it when the parent offers more space.
     */
    internal val lambda2: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.back_icon),
            "back",
            modifier = Modifier
                .padding(top = dimensionResource(R.dimen.two_dp), bottom = dimensionResource(id = R.dimen.eight_dp))
                .wrapContentSize(), tint = colorResource(R.color.icon_light_dark)
        )
    }
}
