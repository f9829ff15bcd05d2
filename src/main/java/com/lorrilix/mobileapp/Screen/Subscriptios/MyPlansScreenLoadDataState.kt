/*
 * Makes the plans screen's load-data flag as Compose state.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

// Creates the load-data flag, initially false.
internal object MyPlansScreenLoadDataState : Function0<MutableState<Boolean>> {
    /**
     * Each call returns a new state, so the caller must remember it.
     */
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
