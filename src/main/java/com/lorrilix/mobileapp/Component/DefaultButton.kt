/*
 * Draws an outlined text button. A Material3 Button with a transparent container and no content
 * padding wraps a full-width Box, which draws the border, clips, pads and centers the label. The
 * border shape comes from cornerRadius, but the clip uses the roundedCornerShape argument, so the
 * outline and the clip line up only when the caller passes matching values.
 */
package com.lorrilix.mobileapp.Component

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp

import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

@Composable
fun DefaultButton(
    cornerRadius: Dp,
    buttonText: String,
    roundedCornerShape: RoundedCornerShape,
    modifier: Modifier,
    onClick: () -> Unit) {
    // The empty PaddingValues removes the button's default inner padding, so the Box's own padding
    // alone sets the space around the text. The transparent container leaves the Box border as the
    // visible outline.
    Button(
        onClick = { onClick() },
        modifier = modifier,
        shape = RoundedCornerShape(cornerRadius),
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.Transparent,
        ),
        contentPadding = PaddingValues()
    ) {
        // Modifier order matters here. The border is drawn on the outer edge before the clip and
        // padding apply, so the padding insets only the text and not the outline.
        Box(modifier = Modifier
            .fillMaxWidth()
            .border(
                dimensionResource(id = R.dimen.two_dp),
                colorResource(id = R.color.indicator_selected_color),
                RoundedCornerShape(cornerRadius)
            )
            .clip(roundedCornerShape)
            .padding(
                horizontal = dimensionResource(
                    id = R.dimen.eight_dp
                ),
                vertical = dimensionResource(id = R.dimen.twelve_dp)
            ),
            contentAlignment = Alignment.Center) {
            Text(
                text =  buttonText,
                color = colorResource(id = R.color.text_color) ,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = customFontFamily
            )
        }
    }
}
