/*
 * Callback for an order creation result: a non-null id is stored and sets isSendPreRequest to
 * true, while null changes nothing.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.runtime.MutableState


internal class OrderIdReceived(
    private val orderId: MutableState<String>,
    private val isSendPreRequest: MutableState<Boolean>
) :  (String?) -> Unit {
    override fun invoke(id: String?) {
        if (id != null){
            orderId.value = id
            isSendPreRequest.value = true
        }
    }
}
