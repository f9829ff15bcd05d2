/*
 * Selection callback for one dropdown option: it writes the option's label into the issue state
 * and closes the dropdown.
 */
package com.lorrilix.mobileapp.Screen.More

import androidx.compose.runtime.MutableState

internal class HelpCenterOptionSelected(
  private val label: String,
  private val issue: MutableState<String>,
  private val expanded: MutableState<Boolean>,
  private val isIssueError: MutableState<Boolean>,
) : Function0<Unit> {
  override operator fun invoke() {
    issue.value = label
    expanded.value = false
    // The error flag is cleared only for a non-empty label, so an empty label leaves any existing
    // error showing.
    if (issue.value.isNotEmpty()) isIssueError.value = false
  }
}
