/*
 * Fills a lazy list with one clickable row per NetBanking entry in filteredList, each showing an
 * optional remote bank logo and an optional bank name. Tapping a row stores its index in the
 * shared selectedPosition state. Every row reads that state to pick the name's font weight, so the
 * write recomposes the rows and only the matching row turns bold. selectedPosition holds a
 * position within filteredList, not a bank, so it is only meaningful against the same list.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.lorrilix.mobileapp.Model.PaymentMode.NetBanking
import com.lorrilix.mobileapp.Utils.fontDimensionResource
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

// FUNCTION CLASS
internal class BankListContent(
    private val filteredList: List<NetBanking>,
    private val selectedPosition: MutableState<Int>
) : (LazyListScope) -> Unit {
    override fun invoke(ls: LazyListScope) {
        // Registers filteredList.size items, so an empty list yields no rows; each item lambda
        // receives an index from 0 to size - 1.
        return ls.items(
            count = filteredList.size,
        ) { index: Int ->
            val onClick = remember(selectedPosition, index) {
                {
                    // Remembered per selectedPosition and index so each row keeps its own click
                    // lambda; for example, tapping the third row sets selectedPosition to 2.
                    selectedPosition.value = index
                }
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .clickable(onClick = onClick)
                    .padding(vertical = dimensionResource(R.dimen.eight_dp)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // A null bankImage skips the logo, so the name's own start padding then measures
                // from the row's edge.
                filteredList[index].bankImage?.let { imageUrl ->

                    val model = ImageRequest.Builder(LocalContext.current)
                        .data(imageUrl)
                        .crossfade(true)
                        .build()

                    // The painter loads the URL asynchronously with a crossfade; the null
                    // contentDescription marks the logo as decorative for accessibility services.
                    Image(
                        painter = rememberAsyncImagePainter(model = model),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(
                                start = dimensionResource(R.dimen.sixteen_dp),
                            )
                            .size(dimensionResource(R.dimen.thirty_two_dp)),
                    )
                }

                // A null bankName omits the text, leaving a logo-only row, or a padded empty row
                // if the image is also null.
                filteredList[index].bankName?.let { bankName ->
                    Text(
                        modifier = Modifier
                            .padding(
                                start = dimensionResource(R.dimen.sixteen_dp),
                            ),
                        text = bankName,
                        fontSize = fontDimensionResource(R.dimen.sixteen_sp),
                        fontFamily = customFontFamily,
                        lineHeight = fontDimensionResource(R.dimen.eighteen_sp),
                        fontWeight = when (selectedPosition.value) {
                            // Only the row whose index equals selectedPosition.value is bold; a
                            // value outside the list's indices, such as -1, leaves every row
                            // normal.
                            index -> FontWeight.Bold
                            else -> FontWeight.Normal
                        },
                        color = colorResource(R.color.text_color)
                    )
                }
            }
        }
    }
}
