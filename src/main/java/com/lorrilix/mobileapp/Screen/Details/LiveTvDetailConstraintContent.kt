/*
 * Lays out a live TV asset's header inside a ConstraintLayout: the name on the first line, a
 * languages-and-genre line below it, and watchlist and share icons at the top end. Both texts span
 * from the parent start to the watchlist icon's start, and that icon sits left of the share icon
 * pinned to the parent end, so the texts narrow to leave room for the icons. The watchlist icon
 * follows a Boolean state that is reloaded from the asset on every composition. Clicks are
 * delegated to action objects that receive the view model, asset holder, connection status and
 * states. Asset data and its result must be non-null.
 */
package com.lorrilix.mobileapp.Screen.Details

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.lorrilix.mobileapp.Model.Asset
import com.lorrilix.mobileapp.Model.AssetData.AssetData
import com.lorrilix.mobileapp.Network.ConnectionManager
import com.lorrilix.mobileapp.Utils.Utils
import com.lorrilix.mobileapp.Utils.fontDimensionResource
import com.lorrilix.mobileapp.ViewModel.LiveTvDetailViewModel
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily
import kotlin.jvm.internal.Ref

/**
 * The asset arrives as a mutable holder that is handed on to the watchlist action. The states are
 * shared with the caller, so writes made here are visible there.
 */
internal class LiveTvDetailConstraintContent(
    private val scope: ConstraintLayoutScope,
    private val assetDataState: State<AssetData?>,
    private val isWatchlistAddedState: MutableState<Boolean>,
    private val liveTvDetailViewModel: LiveTvDetailViewModel,
    private val asset: Ref.ObjectRef<Asset>,
    private val statusState: State<ConnectionManager.Status?>,
    private val context: Context
) {
    /**
     * Having no restart scope of its own, state reads inside this function invalidate the
     * enclosing composable instead.
     */
    @Composable
    @NonRestartableComposable
    operator fun invoke() = with(scope) {
        val (tvName, tvCat, add, share) = createRefs()
        val assetData by assetDataState

        // Single line, ellipsized; a null name throws as well.
        Text(text = assetData!!.result!!.name!!, modifier = Modifier
            .constrainAs(tvName) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(add.start)
                // The width fills the gap between the parent start and the watchlist icon, with
                // 16dp of end padding before the icons.
                width = Dimension.fillToConstraints
            }
            .padding(end = dimensionResource(R.dimen.sixteen_dp)), color = colorResource(
            R.color.text_color
        ), fontSize = fontDimensionResource(R.dimen.sixteen_sp), fontWeight = FontWeight.Bold, fontFamily = customFontFamily, textAlign = TextAlign.Start, lineHeight = fontDimensionResource(R.dimen.eighteen_sp), overflow = TextOverflow.Ellipsis, maxLines = 1)

        // The line is built by Utils.getAssetText from languages and genre, placed 4dp below the
        // name, and can be scrolled sideways.
        Text(modifier = Modifier
            .constrainAs(tvCat) {
                top.linkTo(tvName.bottom)
                start.linkTo(parent.start)
                end.linkTo(add.start)
                width = Dimension.fillToConstraints
            }
            .padding(top = dimensionResource(R.dimen.four_dp), end = dimensionResource(R.dimen.sixteen_dp))
            .horizontalScroll(rememberScrollState()), text = Utils.getAssetText(assetData!!.result!!.languages, assetData!!.result!!.genre), fontSize = fontDimensionResource(R.dimen.fourteen_sp), color = colorResource(
            R.color.text_color
        ), fontWeight = FontWeight.Normal, fontFamily = customFontFamily, textAlign = TextAlign.Start, lineHeight = fontDimensionResource(R.dimen.sixteen_sp), overflow = TextOverflow.Ellipsis, maxLines = 1)

        // Only the string "1" counts as added; any other value, including null, shows the add
        // icon. Because this runs on every composition, the flag always mirrors the asset's
        // current field.
        isWatchlistAddedState.value = assetData!!.result!!.isWatchlistAdded == "1"
        // The click toggles the watchlist through WatchlistToggleAction, which flips the flag and
        // the asset's own isWatchlistAdded, sends the add or delete request and logs the event.
        Icon(painter = if(isWatchlistAddedState.value) painterResource(id = R.drawable.ic_remove_watchlist)  else painterResource(id = R.drawable.ic_add_watchlist)  , contentDescription = "ADD",
            modifier = Modifier
                .constrainAs(add) {
                    // The 24dp end padding is applied before the size, so it lies outside the 24dp
                    // icon and forms the gap before the share icon.
                    top.linkTo(parent.top)
                    end.linkTo(share.start)
                }
                .padding(end = dimensionResource(R.dimen.twenty_four_dp))
                .width(dimensionResource(R.dimen.twenty_four_dp))
                .height(dimensionResource(R.dimen.twenty_four_dp))
                .clip(RoundedCornerShape(dimensionResource(R.dimen.four_dp)))
                .clickable(onClick = WatchlistToggleAction(liveTvDetailViewModel, asset, statusState, assetDataState, isWatchlistAddedState)),
            tint = colorResource(id = R.color.synopsis_text_color))

        Icon(
            painter = painterResource(id = R.drawable.ic_share),
            contentDescription = "SHARE",
            modifier = Modifier
                .constrainAs(share) {
                    // Pinned to the top-end corner; a click passes the context and asset state to
                    // ShareLiveTvAction.
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                }
                .width(dimensionResource(R.dimen.twenty_four_dp))
                .height(dimensionResource(R.dimen.twenty_four_dp))
                .clip(RoundedCornerShape(dimensionResource(R.dimen.four_dp)))
                .clickable(onClick = ShareLiveTvAction(context = context, assetDataState)),
            tint = colorResource(id = R.color.synopsis_text_color), )
    }
}
