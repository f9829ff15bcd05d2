/*
 * Composable content for a failed image load that draws DefaultCardWithName with the profile's
 * name, so that name card fills the slot whatever the error was.
 */
package com.lorrilix.mobileapp.Screen.Profile

import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import com.lorrilix.mobileapp.Component.DefaultCardWithName
import com.lorrilix.mobileapp.Model.AllProfile.Result

class ErrorImageContent(
    private val profile: Result
) {
    @Composable
    fun Content(
        scope: SubcomposeAsyncImageScope,
        state: AsyncImagePainter.State.Error
    ) {
        DefaultCardWithName(profile.profileName)
    }
}
