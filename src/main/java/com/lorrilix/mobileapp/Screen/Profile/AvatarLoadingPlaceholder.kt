package com.lorrilix.mobileapp.Screen.Profile

import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

import com.lorrilix.mobileapp.Component.DefaultCardWithName
import com.lorrilix.mobileapp.Model.AllProfile.Avatar.Result

// Shows the avatar's name while its image is loading.
@Composable
private fun AvatarLoadingPlaceholder(avatar: Result) = @Composable { _: SubcomposeAsyncImageScope, state: AsyncImagePainter.State.Loading ->
    DefaultCardWithName(avatar.avatarName)
}
