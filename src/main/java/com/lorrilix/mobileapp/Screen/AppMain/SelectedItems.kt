/*
 * Each call returns a new empty mutable list, so callers never share one list.
 */
package com.lorrilix.mobileapp.Screen.AppMain

object SelectedItems : () -> MutableList<String> {
    override fun invoke(): MutableList<String> {
        return mutableListOf()
    }
}
