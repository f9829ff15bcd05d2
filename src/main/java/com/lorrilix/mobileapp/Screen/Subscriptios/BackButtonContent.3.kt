/*
 * Supplies an icon button as a composable function object whose click only sets the shared
 * isBackPressed state to true, leaving its observers to react.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

// FUNCTION CLASS
internal class BackButtonContent(
    private val isBackPressed: MutableState<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Keyed on isBackPressed, so recompositions reuse one click lambda unless a different
        // state object is passed.
        val onClick = remember(isBackPressed) {
            {
                isBackPressed.value = true
            }
        }

        IconButton(
            onClick = onClick,
            content = ComposableSingletonsNetBankingScreen.lambda2
        )
    }
}
