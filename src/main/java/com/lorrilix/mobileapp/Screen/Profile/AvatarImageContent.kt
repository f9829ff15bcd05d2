/*
 * Shows the profile avatar inside a column by loading sharedViewModel.avatarImage through Coil,
 * but only once the caller passes non-null profile details. The image source comes from the shared
 * view model, not from the details object, so the details act only as a gate. A failed load falls
 * back to a local account icon, while the loading slot draws nothing.
 */
package com.lorrilix.mobileapp.Screen.Profile

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest

import com.lorrilix.mobileapp.Model.AllProfile.ProfileDetailsModel.ProfileDetailsModelClass
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.p8.R

@Composable
fun ColumnScope.AvatarImageContent(
    sharedViewModel: SharedViewModel, profileDetails: ProfileDetailsModelClass?
) {
        // The avatar is shown only once the profile details have loaded
        if (profileDetails != null) {
            val avatarImage = sharedViewModel.avatarImage
            val context = LocalContext.current
            // Crossfade fades the fetched image in over the empty loading slot instead of swapping
            // it in abruptly.
            val imageRequest = ImageRequest.Builder(context).data(avatarImage)
                .crossfade(true).build()
            // Width and height use the same dimension resource, which gives a square box;
            // ContentScale.Crop fills it by cropping the image's overflow.
            SubcomposeAsyncImage(
                model = imageRequest,
                contentDescription = "enlarged-square",
                modifier =
                Modifier.width(dimensionResource(R.dimen.hundred_twenty_dp))
                    .height(dimensionResource(R.dimen.hundred_twenty_dp)),
                loading = {
                },
                error = {
                    Icon(
                        modifier = Modifier.size(56.dp),
                        painter = painterResource(id = R.drawable.account_circle_black_24dp),
                        contentDescription = null,
                    )
                },
                contentScale = ContentScale.Crop,
            )
        }
}
