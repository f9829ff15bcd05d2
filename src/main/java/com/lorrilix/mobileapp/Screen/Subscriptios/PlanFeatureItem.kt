/*
 * Draws one feature row of a subscription plan: a white feature icon followed by the
 * groupDescription entry at the given index, read from the shared planData state. The composable
 * reads planData.value on every recomposition, so the plan and its groupDescription must be
 * non-null and index must be within range whenever it runs.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import com.lorrilix.mobileapp.Model.Plans.Result
import com.lorrilix.mobileapp.Utils.fontDimensionResource
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

/** Renders one entry of the plan's group description as an icon followed by text. */
internal class PlanFeatureItem(private val planData: MutableState<Result?>) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The row fills the width and is padded 16dp at start, end and bottom, so stacked rows are
        // spaced by the bottom padding alone. Top alignment keeps the icon level with the first
        // line of wrapped text.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = dimensionResource(R.dimen.sixteen_dp),
                    end = dimensionResource(R.dimen.sixteen_dp), bottom = dimensionResource(
                        R.dimen.sixteen_dp
                    )
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // A null contentDescription marks the icon as decorative for accessibility services.
            Icon(
                painter = painterResource(R.drawable.ic_features),
                contentDescription = null,
                modifier = Modifier.padding(end = dimensionResource(R.dimen.five_dp)),
                tint = colorResource(R.color.white)
            )
            // The text is set at 14sp with a 16sp line height. The !! calls throw if the plan or
            // its description list is null.
            Text(
                text = planData.value!!.groupDescription!!.get(index),
                color = Color.White,
                style = TextStyle.Default.copy(
                    fontFamily = customFontFamily,
                    fontWeight = FontWeight.Normal,
                    fontSize = fontDimensionResource(R.dimen.fourteen_sp),
                    lineHeight = fontDimensionResource(R.dimen.sixteen_sp)
                )
            )
        }
    }
}
