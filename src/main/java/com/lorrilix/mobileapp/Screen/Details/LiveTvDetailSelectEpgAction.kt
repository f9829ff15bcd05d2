/*
 * Click handler for a programme guide entry. It stores that entry as the selected item and then
 * sets the flag that shows the upcoming-program view.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.compose.runtime.MutableState
import com.lorrilix.mobileapp.Model.Epg.Epg.Epg

internal class LiveTvDetailSelectEpgAction(
    private val epg: Epg,
    private val selectedEpgItem: MutableState<Epg>,
    private val isShowUpcomingProgram: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        this.selectedEpgItem.value = this.epg
        this.isShowUpcomingProgram.value = true
    }
}
