/*
 * Renders a card title as centered gray text in the custom font, spanning the full width inside
 * resource padding.
 */
package com.lorrilix.mobileapp.Component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

/**
 * Padding is applied before fillMaxWidth, so the margin sits outside the width the text is
 * measured against. wrapContentHeight lets the height follow whether the title takes one line or
 * two.
 */
@Composable
fun DefaultCardWithName(title: String?) {

        // A null title shows as an empty line. Long titles stop at two lines with an ellipsis.
        Text(
            text =  title.orEmpty(),
            modifier = Modifier
                .padding(dimensionResource(R.dimen.sixteen_dp))
                .fillMaxWidth()
                .wrapContentHeight(),
            color = Color.Gray,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = customFontFamily,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )

}
