/*
 * Draws a 50 dp circular button painted with the caller's brush, with a forward-arrow drawable
 * centred on it, and forwards each click to onClick.
 */
package com.lorrilix.mobileapp.Component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.lorrilix.p8.R

@Composable
fun GradiantRoundButton(gradiant: Brush,onClick: () -> Unit) {
    Button(
        onClick = { onClick() },
        modifier = Modifier.size(50.dp),
        shape = CircleShape,
        colors = ButtonDefaults.buttonColors(
            contentColor = Color.Transparent
        ),
        contentPadding = PaddingValues()
    ) {
        // Empty contentPadding lets this Box cover the whole button, so the gradient reaches its
        // edge, and the button's CircleShape clips the square background to a circle.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(gradiant),
            contentAlignment = Alignment.Center
        ) {
            // A null contentDescription leaves the arrow unlabelled for accessibility services,
            // and the 30 dp icon sits inside the 50 dp face.
            Image(
                painter = painterResource(id = R.drawable.ic_arrow_forward),
                contentDescription = null,
                modifier = Modifier.size(30.dp)
            )
        }
    }
}
