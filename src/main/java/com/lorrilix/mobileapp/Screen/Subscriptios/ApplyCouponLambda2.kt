/*
 * Draws the back icon from a drawable, tinted with a resource color and given vertical padding
 * from dimen resources.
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

@Composable
fun ApplyCouponLambda2() {
    // The tint replaces the drawable's own colors. The padding comes before wrapContentSize in the
    // chain, so the top and bottom spacing sits outside the icon's natural size.
    Icon(
        tint = colorResource(R.color.icon_light_dark),
        painter = painterResource(R.drawable.back_icon),
        contentDescription = "back",
        modifier = Modifier
            .padding(
                top = dimensionResource(R.dimen.two_dp),
                bottom = dimensionResource(R.dimen.eight_dp)
            )
            .wrapContentSize()
    )
}
