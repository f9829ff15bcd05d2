/*
 * Draws the full-width button face for the billing flow: a green rounded box with a centered white
 * Roboto label. The label text depends on the Google Play flag the class is built with. The caller
 * invokes the instance from inside a row and passes that row's scope.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight

import com.lorrilix.mobileapp.Utils.fontDimensionResource
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.robotoFontFamily

class BillingFlowButtonContent(
    private val isGooglePlayAvailable: Boolean
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // The background is applied before the padding, so the green rounded fill covers the
        // padded area and the label sits inset by the horizontal and vertical padding dimensions.
        // The clip uses the same corner radius as the background shape.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    Color(
                        android.graphics.Color.parseColor("#01875F")
                    ),
                    shape = RoundedCornerShape(dimensionResource(id = R.dimen.four_dp))
                )
                .clip(RoundedCornerShape(dimensionResource(id = R.dimen.four_dp)))
                .padding(
                    horizontal = dimensionResource(R.dimen.eight_dp),
                    vertical = dimensionResource(R.dimen.twelve_dp)
                ),
            contentAlignment = Alignment.Center
        ) {
            // The flag only swaps the label resource: false shows got_it and true shows
            // continue_btn.
            val continueBtn =
                if (!isGooglePlayAvailable) R.string.got_it else R.string.continue_btn
            Text(
                text = stringResource(continueBtn),
                color = Color.White,
                fontSize = fontDimensionResource(R.dimen.fourteen_sp),
                fontWeight = FontWeight.Medium,
                fontFamily = robotoFontFamily
            )
        }
    }
}
