/*
 * Error slot for an async profile image. When the image load fails, it shows a default card with
 * the profile's name; the error state itself is not inspected.
 */
package com.lorrilix.mobileapp.Screen.AppMain

import androidx.compose.runtime.Composable

import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

import com.lorrilix.mobileapp.Component.DefaultCardWithName
import com.lorrilix.mobileapp.Model.AllProfile.Result

private class ProfileErrorPlaceholder(private val profile: Result) {
    @Composable
    operator fun SubcomposeAsyncImageScope.invoke(state: AsyncImagePainter.State.Error) {
        DefaultCardWithName(profile.profileName)
    }
}
