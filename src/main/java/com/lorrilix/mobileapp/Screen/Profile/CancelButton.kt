/*
 * Renders a clickable Cancel text for the lock-disable dialog, using the app text colour, 16sp
 * medium weight and the custom font family. Because invoke has a RowScope receiver, it can only be
 * called inside a Row, such as a dialog's row of buttons.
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

private class CancelButton(
    private val openDialogForLockDisable: MutableState<Boolean>,

    private val checkedKids: MutableState<Boolean>,
) {
    @Composable
    operator fun RowScope.invoke() {
        Text(
            text = stringResource(id = R.string.cancel),
            modifier = Modifier.clickable {
                // Closes the dialog and sets checkedKids back to false, which LockDisableOkButton
                // would instead set to true; the lock and PIN states are not touched here.
                openDialogForLockDisable.value = false
                checkedKids.value = false
            },
            color = colorResource(id = R.color.text_color),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = customFontFamily
        )
    }
}
