/*
 * Draws a plan summary card inside a parent column. A bordered gradient box shows a header row
 * with the plan's pack description and value text, then a divider, a fixed premium-access line and
 * a lazily built feature list. All plan text is read from the shared planData holder. It must
 * already hold a Result with non-null packDescription and pmvValDes before this composes, since
 * both are forced with !!. The list's item builder comes from PlanFeatureList and is remembered
 * per holder object, so a new value placed in the same holder does not create a new builder.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lorrilix.mobileapp.Model.Plans.Result
import com.lorrilix.mobileapp.Utils.fontDimensionResource
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

/**
 * Declared on ColumnScope, so it can only be called from inside a Column's content lambda.
 */
@Composable
fun ColumnScope.PlanDetailCardContent(
    gradient: Brush,
    planData: MutableState<Result?>
) {
    // Modifier order matters here: the gradient is painted first, then the 1dp border is drawn
    // over it with a twelve-dp corner radius.
    Column(
        modifier = Modifier
            .background(brush = gradient)
            .border(
                width = 1.dp,
                color = colorResource(id = R.color.spacer_color),
                shape = RoundedCornerShape(dimensionResource(id = R.dimen.twelve_dp))
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // SpaceBetween places the description at the start edge and the value text at the end edge
        // of the full-width row. Top alignment keeps both lined up at the top when one wraps onto
        // more lines.
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(dimensionResource(id = R.dimen.sixteen_dp)),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // Throws NullPointerException if the holder is null or the description is null.
            Text(
                text = planData.value!!.packDescription!!,
                color = Color.White,
                style = TextStyle(
                    fontSize = fontDimensionResource(id = R.dimen.fourteen_sp),
                    fontWeight = FontWeight.ExtraBold,
                    fontFamily = customFontFamily,
                    lineHeight = fontDimensionResource(id = R.dimen.sixteen_sp)
                )
            )
            // Same precondition as the description, but rendered SemiBold so it reads lighter than
            // the ExtraBold description.
            Text(
                text = planData.value!!.pmvValDes!!,
                color = Color.White,
                style = TextStyle(
                    fontSize = fontDimensionResource(id = R.dimen.fourteen_sp),
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = customFontFamily,
                    lineHeight = fontDimensionResource(id = R.dimen.sixteen_sp)
                )
            )
        }

        // Full-width 1dp line, in the same colour as the border, separating the header from the
        // body.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(colorResource(id = R.color.spacer_color))
        )
        // Bottom padding is zero because the list below adds its own sixteen-dp top padding. The
        // font size is a literal 14.sp, not a dimension resource like the header's.
        Text(
            modifier = Modifier.padding(
                start = dimensionResource(id = R.dimen.sixteen_dp),
                top = dimensionResource(id = R.dimen.sixteen_dp),
                end = dimensionResource(id = R.dimen.sixteen_dp),
                bottom = 0.dp
            ),
            text = stringResource(id = R.string.you_have_access_to_a_wide_collection_of_premium_content),
            color = Color.White,
            style = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = customFontFamily
            )
        )
        // The transparent background lets the card's gradient show through behind the list items.
        LazyColumn(
            // Item builder is rebuilt whenever the plan state holder changes
            content = remember(planData) { PlanFeatureList(planData) },
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    start = dimensionResource(id = R.dimen.sixteen_dp),
                    top = dimensionResource(id = R.dimen.sixteen_dp),
                    end = dimensionResource(id = R.dimen.sixteen_dp),
                    bottom = 0.dp
                )
                .background(Color.Transparent)
        )
    }
}
