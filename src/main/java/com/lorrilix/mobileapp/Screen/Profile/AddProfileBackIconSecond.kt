/*
 * Renders the same rounded back arrow, "Back" description and text_color tint as
 * AddProfileBackIcon, as a separately named composable.
 */
package com.lorrilix.mobileapp.Screen.Profile

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBackIosNew
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource

import com.lorrilix.p8.R

@Composable
fun AddProfileBackIconSecond() {
    // No click handling here, so navigation on tap must be supplied by the caller's wrapper.
    Icon(
        imageVector = Icons.Rounded.ArrowBackIosNew,
        contentDescription = "Back",
        tint = colorResource(R.color.text_color)
    )
}
