/*
 * Draws a rounded back-arrow icon tinted with the text_color resource and described as "Back" for
 * accessibility.
 */
package com.lorrilix.mobileapp.Screen.Profile

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBackIosNew
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource

import com.lorrilix.p8.R

@Composable
fun AddProfileBackIcon() {
    // The Icon has no click handling, so any tap behaviour must come from an enclosing composable.
    Icon(
        imageVector = Icons.Rounded.ArrowBackIosNew,
        contentDescription = "Back",
        tint = colorResource(R.color.text_color)
    )
}
