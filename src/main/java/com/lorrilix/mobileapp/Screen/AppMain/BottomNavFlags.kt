package com.lorrilix.mobileapp.Screen.AppMain

/**
 * Process-wide flag that MoreScreen raises before it opens profile management, recording that the
 * bottom navigation is to stay visible on the way back. Nothing else reads or writes it.
 */
object BottomNavFlags {
    var IS_BOTTOM_NAV_VISIBLE: Boolean = false
}
