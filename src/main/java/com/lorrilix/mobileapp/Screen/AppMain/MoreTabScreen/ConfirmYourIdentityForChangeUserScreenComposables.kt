/*
 * Two stateless composable lambdas, a heading text and a back-arrow icon, that read their text,
 * colour, spacing and image from Android resources on every composition, so they follow the
 * current locale and theme.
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
 * Typed as a parameterless composable lambda so it can be handed to any composable slot; it draws
 * 18 sp semi-bold text in customFontFamily.
 */
val confirmIdentityForChangeTitle: @Composable () -> Unit = {
    Text(
        text = stringResource(id = R.string.confirm_identity),
        color = colorResource(id = R.color.text_color),
        fontSize = 18.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = customFontFamily
    )
}
/**
 * Padding is applied before wrapContentSize, so the icon keeps its painter's own size with two_dp
 * above and eight_dp below; the literal description is what accessibility services announce.
 */
val confirmIdentityForChangeBackIcon: @Composable () -> Unit = {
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
