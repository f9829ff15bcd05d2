/*
 * A no-argument callback that records a back press by setting the shared isBackPressed state to
 * true.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.runtime.MutableState

internal class BackPressedOnClick(private val isBackPressed: MutableState<Boolean>) :
    Function0<Unit> {
    override fun invoke() {
        isBackPressed.value = true
    }

}
