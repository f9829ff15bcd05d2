/*
 * Resets the search field: it empties the text, hides the keyboard, drops focus and sets the
 * shared flags back to the back-icon and trending state.
 */
package com.lorrilix.mobileapp.Screen.AppMain

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

private class ClearSearchAction(
    private val keyboardState: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
    private val textState: MutableState<String>,
    private val forBackIconState: MutableState<Boolean>,
    private val forAllSuggestionListState: MutableState<String>,
    private val forResultCategoryListState: MutableState<Boolean>,
    private val forTrendingSearchState: MutableState<Boolean>,
    private val isMicPressedState: MutableState<Boolean>,
    private val forAllRecentListState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        textState.value = ""
        forBackIconState.value = true
        // Throws if no keyboard controller was supplied, so callers must pass a non-null one.
        keyboardState!!.hide()
        focusManager.clearFocus()
        forAllSuggestionListState.value = "for_back"
        forResultCategoryListState.value = false
        forTrendingSearchState.value = true
        isMicPressedState.value = false
        // Both values were assigned just above, so this condition holds on every call and the
        // recent list flag ends up false.
        if (!forResultCategoryListState.value && forAllSuggestionListState.value == "for_back") {
            forAllRecentListState.value = false
        }
    }
}
