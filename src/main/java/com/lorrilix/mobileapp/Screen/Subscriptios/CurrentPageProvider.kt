/*
 * Wraps a pager state as a function returning its current page index.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.foundation.pager.PagerState

internal class CurrentPageProvider(private val pagerState: PagerState) : Function0<Int> {
    override fun invoke(): Int = pagerState.currentPage
}
