/*
 * Shared singleton callback that does nothing when invoked.
 */
package com.lorrilix.mobileapp.Screen.AppMain

private object RecentViewAllSearchNoOp : () -> Unit {
    override fun invoke() {}
}
