/*
 * Callback that forwards whatever Boolean it receives into getDataFromDatabase, so callers can set
 * that flag without holding the state.
 */
package com.lorrilix.mobileapp.Screen.AppMain

import androidx.compose.runtime.MutableState

class RecentSearchItemSelected(
        private val getDataFromDatabase: MutableState<Boolean>
) : (Boolean) -> Unit {
        override fun invoke(it: Boolean) {
                getDataFromDatabase.value = it
        }

}
