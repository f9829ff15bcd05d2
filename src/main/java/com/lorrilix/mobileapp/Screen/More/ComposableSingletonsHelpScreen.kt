/*
 * Holds two composable lambdas for a help screen: a title text styled the same as the help center
 * title, and a back image. Both are singleton properties, so every caller shares one instance of
 * each.
 */
package com.lorrilix.mobileapp.Screen.More

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.colorResource
import com.lorrilix.p8.R

object ComposableSingletonsHelpScreen {
    internal val lambda1: @Composable () -> Unit = {
        Text(
            stringResource(R.string.help_center),
            color = colorResource(R.color.text_color),
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = FontFamily.SansSerif
        )
    }

    /**
     * Image, unlike Icon, applies no tint, so the drawable's own colours show. The paddings come
     * before the size modifiers, so the drawable itself is twenty_dp square. The laid-out box then
     * grows by eight_dp on the end and bottom and by two_dp on top.
     */
    internal val lambda2: @Composable () -> Unit = {
        Image(
            painterResource(R.drawable.back_icon),
            "back",
            modifier = Modifier
                .padding(end = dimensionResource(id = R.dimen.eight_dp))
                .padding(
                    bottom = dimensionResource(id = R.dimen.eight_dp)
                )
                .padding(
                    top = dimensionResource(id = R.dimen.two_dp)
                )
                .height(dimensionResource(id = R.dimen.twenty_dp))
                .width(dimensionResource(id = R.dimen.twenty_dp))
        )
    }
}
