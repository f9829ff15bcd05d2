/*
 * Shows an alert dialog in the app's background colour whose buttons call the supplied callbacks.
 */
package com.lorrilix.mobileapp.Component

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource

import com.lorrilix.p8.R

@Composable
fun CancelSubscriptionDialog(onConfirm: () -> Unit, onDismiss: () -> Unit) {
    // Both a dismiss request, such as a back press or an outside tap, and the dismiss button call
    // onDismiss.
    AlertDialog(
        onDismissRequest = onDismiss,
        containerColor = colorResource(id = R.color.bg_color),
        confirmButton = {
            TextButton(onClick = onConfirm) { }
        },

        dismissButton = {
            TextButton(onClick = onDismiss) { }
        },

        text = {
        }
    )
}
