/*
 * Draws Material 3 text field decoration around a bare inner text field for the CVV. It passes the
 * current CVV text from shared state so the decoration can tell whether the field is empty. It
 * uses zero padding and a transparent container.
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
internal class CvvDecorationBox(private val cvv: MutableState<String>) :  @Composable (@Composable () -> Unit) -> Unit {
    @Composable
    override fun invoke(innerTextField: @Composable (() -> Unit)) {
        // The remembered interaction source is separate from the text field's own, so focusing the
        // field does not change this decoration's focused styling.
        TextFieldDefaults.DecorationBox(
            value = cvv.value,
            visualTransformation = VisualTransformation.None,
            innerTextField = innerTextField,
            singleLine = true,
            enabled = false,
            interactionSource = remember { MutableInteractionSource() },
            placeholder = {},
            contentPadding = TextFieldDefaults.contentPaddingWithoutLabel(
                start = 0.dp,
                top = 0.dp,
                end = 0.dp,
                bottom = 0.dp
            ),
            colors = TextFieldDefaults.textFieldColors(containerColor = Color.Transparent)
        )
    }
}
