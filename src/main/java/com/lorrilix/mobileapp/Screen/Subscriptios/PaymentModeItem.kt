/*
 * Renders one payment mode as a bordered gradient card inside a Column. The factory captures a
 * PaymentModes value and returns a composable lambda, which the caller must invoke within a
 * ColumnScope. It then draws a Box holding a row with the mode's name on the left and an icon on
 * the right.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight

import com.lorrilix.mobileapp.Model.PaymentMode.PaymentModes
import com.lorrilix.mobileapp.Utils.fontDimensionResource
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

/**
 * Nothing is drawn here: composition happens only when the caller applies the returned lambda to a
 * ColumnScope, using the modes value captured at creation.
 */
fun paymentModeItem(modes: PaymentModes): (@Composable ColumnScope.() -> Unit) {
    return {
        // Background and border come before padding in the modifier chain, so the 16dp inset
        // shrinks only the content, not the gradient or the 2dp rounded border.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(
                    brush = Brush.linearGradient(
                        colors = listOf(
                            colorResource(R.color.billing_box_top_color),
                            colorResource(R.color.billing_box_bottom_color)
                        )
                    ),
                )
                .border(
                    width = dimensionResource(id = R.dimen.two_dp),
                    color = colorResource(id = R.color.billing_box_border_color),
                    shape = RoundedCornerShape(dimensionResource(id = R.dimen.eight_dp))
                )
                .padding(dimensionResource(id = R.dimen.sixteen_dp)),
            contentAlignment = Alignment.TopStart
        ) {
            // A null mode name falls back to an empty string, so the Text still composes with no
            // visible label.
            val methodsName = modes.modeName ?: ""
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = methodsName, color = Color.White,
                    fontSize = fontDimensionResource(R.dimen.sixteen_sp),
                    fontWeight = FontWeight.Bold, fontFamily = customFontFamily,
                    lineHeight = fontDimensionResource(R.dimen.eighteen_sp)
                )
                // Every mode gets the same drawable. Color.Unspecified keeps the drawable's own
                // colors instead of the default tint, and a null contentDescription marks the icon
                // as decorative.
                Icon(
                    painter = painterResource(id = R.drawable.ic_netbanking),
                    contentDescription = null,
                    tint = Color.Unspecified
                )
            }
        }
    }
}
