/*
 * Shows an icon button whose click sets the shared back-pressed flag to true.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
internal fun BackButton(isBackPressed: MutableState<Boolean>) {
    IconButton(
        onClick = remember(isBackPressed) {
            SetBackPressed(isBackPressed)
        },
        content = `lambda-2`
    )
}
