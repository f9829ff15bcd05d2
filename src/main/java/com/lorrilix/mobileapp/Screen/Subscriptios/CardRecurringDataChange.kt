/*
 * Callback that stores incoming recurring card data in shared state. It skips empty strings, so
 * the earlier value is kept.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.runtime.MutableState


internal class CardRecurringDataChange(private val cardRecurringData: MutableState<String?>) :  (String?) -> Unit {
    override fun invoke(data: String?) {
        if(data.toString().isNotEmpty()) {
            cardRecurringData.value = data
        }
    }
}
