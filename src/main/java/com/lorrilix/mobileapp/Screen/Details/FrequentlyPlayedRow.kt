/*
 * Fills a lazy list with one leading card built from assetData, then one DetailCard per entry of
 * frequentlyPlayedData.result. The class is itself a function of LazyListScope, so an instance can
 * be passed where list content is expected. Clicking an entry card reports Pair(false, entry)
 * through showMoreLikeThis. The leading card has no click handler here.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource

import com.lorrilix.mobileapp.Component.DetailCard
import com.lorrilix.mobileapp.Model.Asset
import com.lorrilix.mobileapp.Model.AssetData.AssetData
import com.lorrilix.mobileapp.Model.FrequentlyPlayed.FrequentlyPlayedData
import com.lorrilix.p8.R

import kotlin.Pair
import kotlin.Unit

internal class FrequentlyPlayedRow(
    private val frequentlyPlayedData: FrequentlyPlayedData?,
    private val assetData: AssetData,
    private val showMoreLikeThis: (Pair<Boolean, Asset>) -> Unit
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyRow: LazyListScope) {
        lazyRow.item {
            Card(
                shape = RoundedCornerShape(dimensionResource(R.dimen.eight_dp)),
                modifier = Modifier.width(dimensionResource(R.dimen.hundred_twenty_dp))
            ) {
                // Builds the content object from assetData and calls it at once with the Card's
                // ColumnScope receiver.
                FrequentlyPlayedDialogCardContent(assetData = assetData)(this)
            }
        }

        // frequentlyPlayedData and its result must both be non-null here, or !! throws
        // NullPointerException. An empty result leaves only the leading card.
        val frequentlyPlayedAssets = frequentlyPlayedData!!.result!!
        // Entries are addressed by index, so three entries give indices 0 to 2 and four list items
        // counting the leading card.
        lazyRow.items(frequentlyPlayedAssets.size) { index ->
            val frequentlyPlayedAsset =
                frequentlyPlayedAssets[index]
            val imageUrl = frequentlyPlayedAsset.imageSquare
            DetailCard(image = imageUrl,
                hideTag = frequentlyPlayedAsset.hideTag,
                contentAvailability = frequentlyPlayedAsset.contentAvailability,
                title = frequentlyPlayedAsset.name,
                false,
                false,
                true,
                itemClick = {
                    showMoreLikeThis(
                        Pair(
                            false, frequentlyPlayedAsset
                        )
                    )
                })
        }
    }

}
