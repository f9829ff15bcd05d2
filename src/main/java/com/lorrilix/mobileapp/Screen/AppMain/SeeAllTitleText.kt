/*
 * Shows the current category name as a centered, semi-bold title with vertical padding, taking its
 * color and font size from app resources. Because categoryName is a MutableState read during
 * composition, the title recomposes whenever the value changes.
 */
package com.lorrilix.mobileapp.Screen.AppMain

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import com.lorrilix.mobileapp.Utils.fontDimensionResource
import com.lorrilix.p8.R

class SeeAllTitleText(
    private val categoryName: MutableState<String>
) {
    @Composable
    operator fun invoke() {
        // Reading categoryName.value here subscribes this composable to the state, and only top
        // and bottom padding are applied.
        Text(
            text = categoryName.value.toString(),
            modifier = Modifier
                .padding(
                    top = dimensionResource(id = R.dimen.twelve_dp),
                    bottom = dimensionResource(id = R.dimen.twelve_dp)
                ),
            color = colorResource(id = R.color.text_color),
            fontSize = fontDimensionResource(id = R.dimen.eighteen_sp),
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center
        )
    }
}
