/*
 * Hands out a new Compose state holder that starts at null each time the object is invoked.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object RazorpayCustomerIdState : () -> MutableState<String?> {
    override fun invoke(): MutableState<String?> {
        return mutableStateOf(null)
    }
}
