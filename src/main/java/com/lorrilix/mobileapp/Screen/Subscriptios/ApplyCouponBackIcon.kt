/*
 * Icon button that reports a back press by setting a shared flag for the caller to observe.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
internal fun ApplyCouponBackButton(
    isBackPressed: MutableState<Boolean>,
    icon: @Composable () -> Unit
) {
    // The click lambda is remembered per state object, so recomposition reuses it.
    IconButton(
        onClick = remember(isBackPressed) { { isBackPressed.value = true } },
        content = icon
    )
}
