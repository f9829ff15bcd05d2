/*
 * Draws the given arrow icon and makes it clickable, so each tap flips the shared expanded flag.
 */
package com.lorrilix.mobileapp.Screen.More

import androidx.compose.foundation.clickable
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

@Composable
internal fun HelpCenterIconToggle(
  iconArrow: ImageVector,
  expanded: MutableState<Boolean>,
) {
    // remember, keyed on expanded, keeps the same IconToggleOnClick across recompositions. It
    // builds a new one only when a different state object is passed in.
    Icon(
        imageVector = iconArrow,
        contentDescription = "contentDescription",
        modifier =
        Modifier.clickable(onClick = remember(expanded) { IconToggleOnClick(expanded) })
    )
}
