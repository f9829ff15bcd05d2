package com.lorrilix.mobileapp.Screen.AppMain

object HomeScreenInitialPage : () -> Int {

    /**
     * @return the initial page index of the pager.
     */
    override fun invoke(): Int {
        // Always zero, so the pager opens on its first page.
        return 0
    }
}
