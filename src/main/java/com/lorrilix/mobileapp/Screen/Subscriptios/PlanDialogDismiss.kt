/*
 * Returns a callback that passes false to the given update function.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

fun PlanDialogDismiss(updateEvents: (Boolean) -> Unit): () -> Unit = { updateEvents(false) }
