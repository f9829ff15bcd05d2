/*
 * Shows the avatar from SharedViewModel as an image that Coil loads asynchronously, with a fade-in
 * and placeholder composables for the loading and error cases.
 */
package com.lorrilix.mobileapp.Screen.Profile

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.p8.R

@Composable
fun ColumnScope.CardAvatarImage(
    sharedViewModel: SharedViewModel
) {
        val context = LocalContext.current
        // SubcomposeAsyncImage composes the loading or error slot in place of the image, and each
        // slot lambda receives Coil's current state, which is passed on unchanged.
        SubcomposeAsyncImage(
            model = ImageRequest.Builder(context)
                .data(sharedViewModel.avatarImage)
                .crossfade(true)
                .build(),
            contentDescription = "enlarged-square",
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .width(dimensionResource(R.dimen.hundred_forty_dp))
                .height(dimensionResource(R.dimen.hundred_forty_dp)),
            loading = { AddProfilePlaceholderLoading(it) },
            error = { AddProfilePlaceholderError(it) }
        )
}
