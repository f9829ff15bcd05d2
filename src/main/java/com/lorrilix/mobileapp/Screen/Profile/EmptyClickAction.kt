/*
 * Click callback that does nothing when invoked.
 */
package com.lorrilix.mobileapp.Screen.Profile

class EmptyClickAction : () -> Unit {
    override fun invoke() {}
}
