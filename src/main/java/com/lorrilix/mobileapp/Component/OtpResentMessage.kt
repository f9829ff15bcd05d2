/*
 * Shows one fixed confirmation line, read from the otp_successfully_resent string resource, inside
 * a full-width transparent column. It takes no parameters and holds no state, so each call renders
 * the same text in the error_message color at 12sp.
 */
package com.lorrilix.mobileapp.Component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

@Composable
fun OtpResentMessage() {
    // The column spans the parent's width but wraps its one child in height, so it adds only the
    // text's height plus the sixteen_dp top padding.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(color = Color.Transparent), // Background for the outer Column
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Alignment.CenterHorizontally overrides the column's Alignment.Start for this child, so
        // the message is centered while other children would start-align.
        Text(
            text = stringResource(R.string.otp_successfully_resent),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(
                    start = 0.dp,
                    top = dimensionResource(R.dimen.sixteen_dp),
                    end = 0.dp,
                    bottom = 0.dp
                ),
            color = colorResource(id = R.color.error_message),
            fontSize = 12.sp,
            fontFamily = customFontFamily // Apply your custom font family here
        )
    }
}
