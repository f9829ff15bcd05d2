/*
 * Wraps a dismiss-request callback as a no-argument function that forwards each call to it.
 */
package com.lorrilix.mobileapp.Screen.AppMain

private class CustomAlertDismissAction(private val onDismissRequest: () -> Unit) : Function0<Unit> {
    override fun invoke() = onDismissRequest()
}
