/*
 * Asks the view model for the full play URL when availableToPlayState is true, and otherwise for a
 * preview URL. Both calls pass the saved OAuth token and the asset's code. Either branch throws if
 * the referenced asset or its code is null.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.compose.runtime.MutableState
import com.lorrilix.mobileapp.Model.Asset
import com.lorrilix.mobileapp.Utils.SharedPreferencesManager
import com.lorrilix.mobileapp.ViewModel.LiveTvDetailViewModel
import kotlin.jvm.internal.Ref

fun requestLiveTvPlayUrl(
    model: LiveTvDetailViewModel,
    asset: Ref.ObjectRef<Asset>,
    availableToPlayState: MutableState<Boolean>
) {
    if (availableToPlayState.value) {
        model.getPlayUrl(
            SharedPreferencesManager.getSavedString("oauth_token", null),
            asset.element!!.code!!
        )
    } else {
        model.getPreviewUrl(
            SharedPreferencesManager.getSavedString("oauth_token", null),
            asset.element!!.code!!
        )
    }
}
