/*
 * Draws the back_icon drawable as a tinted icon; EmptyPlanScreenLambda3 uses it as the content of
 * its icon button.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource

import com.lorrilix.p8.R

/**
 * Padding is two_dp above and eight_dp below. wrapContentSize lets the icon measure at its own
 * size rather than stretching to the button's constraints. "back" is the text that accessibility
 * services announce.
 */
internal val EmptyPlanScreenLambda2: @Composable () -> Unit = {
    var painter = painterResource(R.drawable.back_icon)

    var contentDescription = "back"

    var modifier = Modifier.padding(
        top = dimensionResource(R.dimen.two_dp),
        bottom = dimensionResource(R.dimen.eight_dp)
    ).wrapContentSize()
    var tint = colorResource(R.color.icon_light_dark)

    Icon(
        painter = painter,
        contentDescription = contentDescription,
        modifier = modifier,
        tint = tint
    )
}
