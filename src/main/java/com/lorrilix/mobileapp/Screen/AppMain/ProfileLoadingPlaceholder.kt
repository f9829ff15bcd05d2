package com.lorrilix.mobileapp.Screen.AppMain

import androidx.compose.runtime.Composable

import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

import com.lorrilix.mobileapp.Component.DefaultCardWithName
import com.lorrilix.mobileapp.Model.AllProfile.Result

/**
 * While the image loads, shows a card with the profile name instead of a blank area.
 */
private class ProfileLoadingPlaceholder(private val profile: Result) {
    @Composable
    operator fun SubcomposeAsyncImageScope.invoke(state: AsyncImagePainter.State.Loading) {
        DefaultCardWithName(profile.profileName)
    }
}
