/*
 * Declares a heading and a back icon for account deletion as composable lambdas, with strings,
 * colours, spacing and image read from resources when they compose.
 */
package com.lorrilix.mobileapp.Screen.AppMain.MoreTabScreen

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

/**
 * Annotating the lambda literal makes Kotlin infer it as a composable () -> Unit, so it can fill a
 * composable slot.
 */
val deleteMyAccountTitle = @Composable {
    // Uses the platform sans-serif font rather than a custom family, at 18 sp semi-bold.
    Text(
        text = stringResource(id = R.string.delete_my_account),
        color = colorResource(id = R.color.text_color),
        fontSize = 18.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = FontFamily.SansSerif
    )
}
/**
 * Same inferred composable lambda type as the title.
 */
val deleteMyAccountBackIcon = @Composable {
    // The fixed "back" text is the accessibility label, and the padding before wrapContentSize
    // keeps the drawable at its own size.
    Icon(
        painter = painterResource(id = R.drawable.back_icon),
        contentDescription = "back",
        modifier = Modifier
            .padding(
                top = dimensionResource(id = R.dimen.two_dp),
                bottom = dimensionResource(id = R.dimen.eight_dp),
            )
            .wrapContentSize(),
        tint = colorResource(id = R.color.icon_light_dark),
    )
}
