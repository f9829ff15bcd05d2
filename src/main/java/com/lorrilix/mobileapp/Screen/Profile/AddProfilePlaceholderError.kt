/*
 * Shows the local profile_placeholder drawable when a Coil subcompose image fails to load, centred
 * in a square sized by R.dimen.seventy_dp on each side.
 */
package com.lorrilix.mobileapp.Screen.Profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource

import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

import com.lorrilix.p8.R

@Composable
fun SubcomposeAsyncImageScope.AddProfilePlaceholderError(state: AsyncImagePainter.State.Error) {
    Image(
        painter = painterResource(R.drawable.profile_placeholder),
        contentDescription = "Place Holder",
        modifier = Modifier
            .width(dimensionResource(R.dimen.seventy_dp))
            .height(dimensionResource(R.dimen.seventy_dp))
            .align(Alignment.Center)
    )
}
