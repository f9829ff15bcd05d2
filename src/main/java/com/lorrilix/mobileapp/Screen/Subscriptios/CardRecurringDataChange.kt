package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.runtime.MutableState

//(String?) -> Unit

internal class CardRecurringDataChange(private val cardRecurringData: MutableState<String?>) :  (String?) -> Unit {
    /**
     * An empty string is ignored and leaves the stored value in place.
     */
    override fun invoke(p1: String?) {
        if(p1.toString().isNotEmpty()) {
            cardRecurringData.value = p1
        }
    }
}
