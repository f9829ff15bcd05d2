package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

private class BackButtonContent(private val isBackPressed: MutableState<Boolean>) {
  @Composable
  public operator fun invoke() {
    // Only raises the flag; whoever holds isBackPressed decides what going back does.
    IconButton(onClick = {
      isBackPressed.value = true }) {
      Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
    }
  }
}
