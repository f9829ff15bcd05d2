package com.lorrilix.mobileapp.Screen.Profile

import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

import com.lorrilix.mobileapp.Component.DefaultCardWithName
import com.lorrilix.mobileapp.Model.AllProfile.Avatar.Result

// Shows the avatar's name when its image fails to load.
@Composable
private fun AvatarErrorPlaceholder(avatar: Result) = @Composable { _: SubcomposeAsyncImageScope, state: AsyncImagePainter.State.Error ->
    DefaultCardWithName(avatar.avatarName)
}
