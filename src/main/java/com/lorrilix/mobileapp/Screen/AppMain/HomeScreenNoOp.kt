/*
 * Singleton no-argument action whose invoke has an empty body.
 */
package com.lorrilix.mobileapp.Screen.AppMain

object HomeScreenNoOp : () -> Unit {
    override fun invoke() {}
}
