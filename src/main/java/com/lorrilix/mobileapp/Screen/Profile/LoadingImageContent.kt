/*
 * Composable content shown while an image is still loading that draws DefaultCardWithName with the
 * profile's name, so that name card fills the slot until loading ends.
 */
package com.lorrilix.mobileapp.Screen.Profile

import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import com.lorrilix.mobileapp.Component.DefaultCardWithName
import com.lorrilix.mobileapp.Model.AllProfile.Result

class LoadingImageContent(
    private val profile: Result
) {
    @Composable
    fun Content(
        scope: SubcomposeAsyncImageScope,
        state: AsyncImagePainter.State.Loading
    ) {
        DefaultCardWithName(profile.profileName)
    }
}
