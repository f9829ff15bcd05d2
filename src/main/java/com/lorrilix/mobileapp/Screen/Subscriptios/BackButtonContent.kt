package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

internal class BackButtonContent(private val isBackPressed: MutableState<Boolean>) {
  @Composable
  public operator fun invoke() {
    // Only raises the flag; whoever holds isBackPressed decides what going back does.
    // Remembered per state object, so the click handler keeps its identity across
    // recompositions. A different state instance gets a new handler.
    IconButton(onClick = remember(isBackPressed) { BackPressedOnClick(isBackPressed) }) {
      Icon(imageVector = Icons.Filled.ArrowBack, tint = Color.White, contentDescription = "Back Button")
    }
  }
}
