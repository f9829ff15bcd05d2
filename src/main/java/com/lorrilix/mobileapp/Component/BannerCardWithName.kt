/*
 * Draws a rounded card that fills all the space its parent gives it, with the title centred inside
 * in gray semibold text. The Box paints the background and the Text sits centred in it.
 */
package com.lorrilix.mobileapp.Component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

/**
 * A null title is shown as an empty string through orEmpty, so the card still draws its background
 * with no text.
 */
@Composable
fun BannerCardWithName(title: String?) {

    // Because of fillMaxSize, the caller's constraints set the card's size. The shape only rounds
    // the painted background and does not clip the child.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                colorResource(id = R.color.card_bg_color),
                shape = RoundedCornerShape(dimensionResource(R.dimen.eight_dp))
            )
    ) {

        // Padding comes before fillMaxWidth, so the text takes the full width less 16dp on each
        // side. Text longer than two lines is cut off with an ellipsis.
        Text(
            modifier = Modifier
                .padding(dimensionResource(R.dimen.sixteen_dp))
                .fillMaxWidth()
                .wrapContentHeight().align(Alignment.Center),
            text = title.orEmpty(),
            textAlign = TextAlign.Center,
            color = Color.Gray,
            fontSize = 14.sp,
            overflow = TextOverflow.Ellipsis, maxLines = 2,
            fontFamily = customFontFamily,
            fontWeight = FontWeight.SemiBold
        )
    }
}
