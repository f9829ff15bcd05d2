/*
 * Draws a full-width button whose face is a horizontal gradient with centred white semibold text.
 * The Material Button is left transparent with no content padding, so the gradient Box inside
 * fills it edge to edge and supplies its own inner padding. The Button's corners come from
 * cornerRadius, while the gradient's corners come from roundedCornerShape, and the two are applied
 * independently.
 */
package com.lorrilix.mobileapp.Component

import androidx.compose.foundation.background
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
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.sampleapp.ui.theme.customFontFamily
import com.lorrilix.p8.R

@Composable
fun GradientButton(
    gradientColors: List<Color>,
    cornerRadius: Dp,
    buttonText: String,
    roundedCornerShape: RoundedCornerShape,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    // The transparent container keeps the default button colour from showing behind the gradient,
    // and zero content padding lets the Box reach the button's edges.
    Button(
        onClick = { onClick() },
        modifier = modifier,
        shape = RoundedCornerShape(cornerRadius), // Set corner radius
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.Transparent
        ),
        contentPadding = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
    ) {

        // The background is painted before the padding is applied, so the gradient covers the
        // padded area while the text sits eight_dp in from the sides and twelve_dp in from the top
        // and bottom.
        val modifiers= Modifier
            .fillMaxWidth() // Fill available width
            .background(
                Brush.horizontalGradient(gradientColors), // Apply gradient
                roundedCornerShape
            )
            .clip(roundedCornerShape)
            .padding(
                horizontal = dimensionResource(id = R.dimen.eight_dp),
                vertical = dimensionResource(id = R.dimen.twelve_dp)
            )
        Box(
            modifier=modifiers,
            contentAlignment = Alignment.Center // Center the text inside the box
        ) {
            Text(
                text = buttonText,
                color = Color.White,
                fontSize = 16.sp,
                fontFamily = customFontFamily,
                fontWeight = FontWeight.SemiBold
            )
        }
    }
}
