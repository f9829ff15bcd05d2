/*
 * Renders a clickable OK text for the lock-disable dialog, styled the same way as CancelButton. A
 * click confirms turning the lock off by closing the dialog and updating the lock, PIN and kids
 * states together. The caller passes in each of these states as a MutableState and shares it with
 * the rest of the screen.
 */
package com.lorrilix.mobileapp.Screen.Profile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.example.sampleapp.ui.theme.customFontFamily
import com.lorrilix.p8.R

private class LockDisableOkButton(
    private val openDialogForLockDisable: MutableState<Boolean>,

    private val checkedLock: MutableState<Boolean>,

    private val changePin: MutableState<String>,

    private val checkedKids: MutableState<Boolean>,
) {
    @Composable
    operator fun RowScope.invoke() {
        Text(
            text = stringResource(id = R.string.ok),
            modifier = Modifier.clickable {
                openDialogForLockDisable.value = false
                // Turns the lock flag off and clears the PIN to an empty string. It then sets
                // checkedKids to true, the opposite of the false that CancelButton writes.
                checkedLock.value = false
                changePin.value = ""
                checkedKids.value = true
            },
            color = colorResource(id = R.color.text_color),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = customFontFamily
        )
    }
}
