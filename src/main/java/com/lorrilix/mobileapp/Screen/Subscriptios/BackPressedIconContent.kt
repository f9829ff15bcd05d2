/*
 * Shows the given icon content as an IconButton whose click sets the shared isBackPressed flag to
 * true.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class BackPressedIconContent(private val isBackPressed: MutableState<Boolean>, private val content: @Composable () -> Unit) {
    @Composable
    operator fun invoke() {
        // Keyed on the state object, so recomposition reuses one click lambda.
        val onClick = remember(isBackPressed) { { isBackPressed.value = true } }
        IconButton(onClick = onClick, content = content)
    }
}
