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

class CardAvatarImage(
    private val sharedViewModel: SharedViewModel
) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        val context = LocalContext.current
        // The avatar URL is read from the shared view model on each composition.
        SubcomposeAsyncImage(
            model = ImageRequest.Builder(context)
                .data(sharedViewModel.getAvatarImage())
                .crossfade(true)
                .build(),
            contentDescription = "enlarged-square",
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .width(dimensionResource(R.dimen.hundred_forty_dp))
                .height(dimensionResource(R.dimen.hundred_forty_dp)),
            loading = `ComposableSingletons$AddProfileScreenKt`.INSTANCE.`getLambda_3$app_nexgtvRelease`(),
            error = `ComposableSingletons$AddProfileScreenKt`.INSTANCE.`getLambda_4$app_nexgtvRelease`()
        )
    }
}
