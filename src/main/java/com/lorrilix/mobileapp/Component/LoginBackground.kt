/*
 * Draws the login_background drawable across all of the space its parent gives it, as a decorative
 * layer.
 */
package com.lorrilix.mobileapp.Component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.lorrilix.p8.R

@Composable
fun LoginBackground(){
    // The tint uses the Compose default blend mode, SrcAtop, so every visible pixel is painted
    // red. Only the image's transparency shape survives. The null description keeps it out of
    // accessibility services.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
    ) {
        // Load the background image
                        Image(
                            painter = painterResource(id = R.drawable.login_background),
                            contentDescription = null,
                            contentScale = ContentScale.FillBounds,
                            colorFilter = ColorFilter.tint(color = Color.Red, )

                        )
    }
}
