/*
 * Order-id callback that creteRazorpayOrder receives from CreateRazorpayOrderAction. It stores a
 * non-null id and raises the pre-request flag.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.runtime.MutableState

internal class SetOrderIdAndSendPreRequest(
    private val orderIdState: MutableState<String?>,
    private val isSendPreRequestState: MutableState<Boolean>,
) : Function1<String?, Unit> {
    override fun invoke(orderId: String?) {
        // A null id leaves both states unchanged.
        orderId?.let {
            orderIdState.value = it
            isSendPreRequestState.value = true
        }
    }
}
