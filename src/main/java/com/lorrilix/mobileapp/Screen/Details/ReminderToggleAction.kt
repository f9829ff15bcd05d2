package com.lorrilix.mobileapp.Screen.Details

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
fun ReminderToggleAction(
    context: Context,
    addedReminderEventId: MutableState<String>,
    checkReminderPermission: MutableState<Boolean>
): () -> Unit {
    return {
        // An existing reminder is removed; otherwise the permission check for adding one is started
        if (addedReminderEventId.value.isNotEmpty()) {
            removeReminder(context, addedReminderEventId.value)
            // Clearing the id sends the next tap to the add branch again.
            addedReminderEventId.value = ""
        } else {
            // Only raises the flag; no reminder is added here.
            checkReminderPermission.value = true
        }
    }
}
