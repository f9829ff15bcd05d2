/*
 * Holds four composable lambdas for a help center screen: a title, a back icon, a type-selection
 * prompt and a close icon. Because they are properties of a singleton object, each lambda is
 * created once and the same instance is reused wherever it is passed. Strings, colours and icons
 * are looked up from resources each time a lambda composes.
 */
package com.lorrilix.mobileapp.Screen.More

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.lorrilix.p8.R

object ComposableSingletonsHelpCenterScreen {
    internal val lambda1: @Composable () -> Unit = {
        Text(
            stringResource(R.string.help_center),
            color = colorResource(R.color.text_color),
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = FontFamily.SansSerif
        )
    }

    internal val lambda2: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.back_icon),
            "back",
            modifier = Modifier.wrapContentSize(),
            tint = colorResource(id = R.color.icon_light_dark)
        )
    }

    internal val lambda3: @Composable () -> Unit = {
        Text(
            stringResource(R.string.please_select_a_type),
            color = colorResource(id = R.color.text_color)
        )
    }

    /**
     * The empty contentDescription leaves this icon without an accessibility label, and the fixed
     * white tint does not change with resource colours.
     */
    internal val lambda4: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = "",
            tint = Color.White
        )
    }
}
