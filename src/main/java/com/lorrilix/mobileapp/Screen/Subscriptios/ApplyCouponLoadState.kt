/*
 * Each call returns a new Compose mutable boolean state that starts as false.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object ApplyCouponLoadState : Function0<MutableState<Boolean>> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
