/*
 * Builds the content of a horizontal lazy row. It places a leading detail card for the current
 * asset, then one small square card for each frequently played entry. The two shared visibility
 * flags go to the leading item and also build every card's click handler.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

import com.lorrilix.mobileapp.Component.DetailCard
import com.lorrilix.mobileapp.Model.Asset
import com.lorrilix.mobileapp.Model.AssetData.AssetData
import com.lorrilix.mobileapp.Model.FrequentlyPlayed.FrequentlyPlayedData

internal class LiveTvRowScope(
  private val isShowFrequentlyPlayed: MutableState<Boolean>,
  private val isShowControls: MutableState<Boolean>,
  private val assetData: State<AssetData?>,
  private val frequentlyPlayedData: State<FrequentlyPlayedData?>,
) : Function1<LazyListScope, Unit> {
  override fun invoke(lazyListScope: LazyListScope) {
    val `$this$LazyRow` = lazyListScope
    `$this$LazyRow`.item {
      LiveTvDetailCardItem(
              isShowFrequentlyPlayed = isShowFrequentlyPlayed,
              isShowControls = isShowControls,
              assetData = assetData,
            )
    }
    // Both the frequently played data and its result must be non-null when the row content is
    // built, or this throws. An empty result leaves only the leading card.
    val result = frequentlyPlayedData.value!!.result!!
    // With no keys, items are identified by position. Each entry is cast to Asset, so an entry of
    // any other type throws a ClassCastException.
    `$this$LazyRow`.items(
      count = result.size,
      key = null,
      contentType = { null },
    ) { index ->
      DetailCard(
        image = (result[index] as Asset).imageSquare,
        hideTag = (result[index] as Asset).hideTag,
        contentAvailability =
          (result[index] as Asset).contentAvailability,
        title = (result[index] as Asset).name,
        isViewAll = false,
        isShowText = false,
        isShowSmallImage = true,
        itemClick =
          remember(key1 = isShowFrequentlyPlayed, key2 = isShowControls) {
            // The handler is remembered against the two MutableState objects. The same instance is
            // kept across recompositions until either state object is replaced.
            LiveTvDetailCardItemOnClick(isShowFrequentlyPlayed, isShowControls)
          },
      )
    }
  }
}
