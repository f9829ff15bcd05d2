/*
 * Draws a title block for a row: a bold asset name on top and, beneath it, the currently playing
 * content when that text is non-empty. Both values come from observed State, so the column
 * recomposes when either changes. The caller passes the enclosing RowScope explicitly, because the
 * column needs row-only alignment while this function is declared on AnimatedVisibilityScope.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

import com.lorrilix.mobileapp.Model.AssetData.AssetData
import com.lorrilix.mobileapp.Utils.fontDimensionResource
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

@Composable
internal fun AnimatedVisibilityScope.LiveTvTitleColumn(
    thisRow: RowScope,
    assetData: State<AssetData?>,
    currentPlayingContent: MutableState<String>,
) {
    Column(
        modifier = with(thisRow) {
            Modifier
                .padding(
                    start = dimensionResource(id = R.dimen.eight_dp),
                    top = dimensionResource(id = R.dimen.four_dp)
                )
                .wrapContentSize()
                .align(Alignment.CenterVertically)
        },
    ) {
        Text(
            text = assetData.value!!.result!!.name!!,
            fontSize = fontDimensionResource(R.dimen.sixteen_sp),
            fontFamily = customFontFamily,
            fontWeight = FontWeight.Bold,
            color = colorResource(id = R.color.text_color),
            textAlign = TextAlign.Start,
            lineHeight = fontDimensionResource(R.dimen.eighteen_sp),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )

        // An empty string shows no subtitle line, and both texts clip to one line with an
        // ellipsis.
        if (currentPlayingContent.value?.isNotEmpty() == true) {
            Text(
                text = currentPlayingContent.value ?: "",
                fontSize = fontDimensionResource(R.dimen.fourteen_sp),
                fontFamily = customFontFamily,
                fontWeight = FontWeight.Normal,
                color = colorResource(id = R.color.text_color),
                textAlign = TextAlign.Start,
                lineHeight = fontDimensionResource(R.dimen.sixteen_sp),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}
