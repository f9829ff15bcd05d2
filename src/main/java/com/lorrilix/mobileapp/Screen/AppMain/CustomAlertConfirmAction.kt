/*
 * Wraps a confirm callback as a no-argument function that forwards each call to it.
 */
package com.lorrilix.mobileapp.Screen.AppMain

private class CustomAlertConfirmAction(private val onConfirm: () -> Unit) : Function0<Unit> {
    override fun invoke() = onConfirm()
}
