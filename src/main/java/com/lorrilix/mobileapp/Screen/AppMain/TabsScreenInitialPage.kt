/*
 * Supplies a constant initial page index of zero as a function object.
 */
package com.lorrilix.mobileapp.Screen.AppMain

internal object TabsScreenInitialPage : Function0<Int> {
    override fun invoke(): Int {
        return 0
    }
}
