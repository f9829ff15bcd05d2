/*
 * Shows a card with the avatar's name when the Coil image for that avatar fails to load. The error
 * state passed in is ignored, and only avatarName is read.
 */
package com.lorrilix.mobileapp.Screen.Profile

import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import com.lorrilix.mobileapp.Component.DefaultCardWithName
import com.lorrilix.mobileapp.Model.AllProfile.Avatar.Result

private class ChooseAvatarError(
    private val avatar: Result,
) {
    @Composable
    operator fun SubcomposeAsyncImageScope.invoke(
        @Suppress("Unused") it: AsyncImagePainter.State.Error,
    ) {
        DefaultCardWithName(avatar.avatarName)
    }
}
