/*
 * Draws Material 3 text field decoration around a bare inner text field for the card holder name.
 * It passes the current name from shared state so the decoration can tell whether the field is
 * empty. It uses zero padding and a transparent container.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp


internal class CardHolderNameDecorationBox(private val cardHolderName: MutableState<String>) :  @Composable (@Composable () -> Unit) -> Unit {
    @Composable
    override fun invoke(innerTextField: @Composable (() -> Unit)) {
        // enabled = false only picks the disabled styling for the decoration. Whether typing works
        // is decided by the text field that supplies innerTextField.
        TextFieldDefaults.DecorationBox(
            value = cardHolderName.value,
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
