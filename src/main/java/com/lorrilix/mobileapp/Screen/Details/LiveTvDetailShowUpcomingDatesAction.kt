/*
 * Click handler that sets the flag for showing upcoming program dates. It only ever sets the flag
 * to true and never clears it.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.compose.runtime.MutableState

internal class LiveTvDetailShowUpcomingDatesAction(
    private val isShowUpcomingProgramDates: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        this.isShowUpcomingProgramDates.value = true
    }
}
