/*
 * Returns a callback that sets the given Boolean state to true.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.runtime.MutableState

fun PlanCancelRequest(state: MutableState<Boolean>): () -> Unit = {
    state.value = true
}
