/*
 * Text-change callback that stores the new issue text and clears the issue error flag on every
 * edit, even an empty one.
 */
package com.lorrilix.mobileapp.Screen.More

import androidx.compose.runtime.MutableState

internal class HelpCenterIssueChanged(
  private val issue: MutableState<String>,
  private val isIssueError: MutableState<Boolean>,
) : Function1<String, Unit> {
  override operator fun invoke(it: String) {
    issue.value = it
    isIssueError.value = false
  }
}
