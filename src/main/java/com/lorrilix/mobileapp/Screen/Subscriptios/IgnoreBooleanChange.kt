/*
 * A (Boolean) -> Unit callback that ignores its argument and does nothing.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

private object IgnoreBooleanChange : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {}
}
