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
    /**
     * Returns search to its idle state: empty text, back icon and trending shown, mic off,
     * keyboard hidden and focus cleared.
     */
    override fun invoke() {
        setSearchText(textState, "")
        setForBackIcon(forBackIconState, true)
        // Throws if no keyboard controller was supplied.
        keyboardState!!.hide()
        focusManager.clearFocus()
        setForAllSuggestionList(forAllSuggestionListState, "for_back")
        setForResultCategoryList(forResultCategoryListState, false)
        setForTrendingSearch(forTrendingSearchState, true)
        setIsMicPressed(isMicPressedState, false)
        // The recent list is hidden only when result categories are off and the suggestion mode is
        // "for_back".
        if (!getForResultCategoryList(forResultCategoryListState) && getForAllSuggestionList(forAllSuggestionListState) == "for_back") {
            setForAllRecentList(forAllRecentListState, false)
        }
    }
}
