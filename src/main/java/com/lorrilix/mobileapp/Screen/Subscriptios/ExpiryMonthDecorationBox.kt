/*
 * Draws the text-field styling around the expiry month's inner field, with a transparent
 * background and no padding. The current state value is passed in so the decoration can tell when
 * the field is empty.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ExpiryMonthDecorationBox(
    expiryMonth: MutableState<String>,
    innerTextField: @Composable () -> Unit
) {
    // The positional arguments set enabled to false and single line to true, and the fourth lambda
    // fills the placeholder slot.
    TextFieldDefaults.DecorationBox(
        expiryMonth.value, innerTextField, false, true,
        VisualTransformation.None, remember {
            // Remembered without keys, so one interaction source lasts across recompositions
            // instead of being recreated each time.
            MutableInteractionSource()
        }, false, null,
        `lambda-4`, null, null,
        null, null, null,
        colors = TextFieldDefaults.textFieldColors(containerColor = Color.Transparent),
        contentPadding = TextFieldDefaults
            .contentPaddingWithoutLabel(0.dp, 0.dp, 0.dp, 0.dp)
    )
}
