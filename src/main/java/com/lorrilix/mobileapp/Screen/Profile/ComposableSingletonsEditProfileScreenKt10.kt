/*
 * Holds one composable lambda that draws the kids-profile heading: 16 sp, semibold, in text_color
 * and the custom font, centred across the full available width.
 */
package com.lorrilix.mobileapp.Screen.Profile

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

internal object ComposableSingletonsEditProfileScreenKt10 {
    /**
     * TextAlign.Center only centres lines within the Text's own bounds, so the fillMaxWidth
     * modifier is what widens those bounds to the parent and puts the heading in the middle of the
     * screen area.
     */
    val lambda10: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.kids_profile),
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(R.color.text_color),
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = customFontFamily,
            textAlign = TextAlign.Center
        )
    }
}
