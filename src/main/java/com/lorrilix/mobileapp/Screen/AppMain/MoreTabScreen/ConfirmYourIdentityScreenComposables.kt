/*
 * Defines a heading and a back icon as parameterless composable lambdas whose content comes
 * entirely from Android resources, resolved each time they compose.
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

/**
 * The confirm_identity string and text_color colour are looked up at composition, so a locale or
 * theme change updates the heading; the size is fixed at 18 sp, not taken from a dimension
 * resource.
 */
val confirmIdentityTitle: @Composable () -> Unit = {
    Text(
        text = stringResource(id = R.string.confirm_identity),
        color = colorResource(id = R.color.text_color),
        fontSize = 18.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = customFontFamily
    )
}
/**
 * The icon is tinted with icon_light_dark and measured at its drawable's size inside a two_dp top
 * and eight_dp bottom padding.
 */
val confirmIdentityBackIcon: @Composable () -> Unit = {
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
