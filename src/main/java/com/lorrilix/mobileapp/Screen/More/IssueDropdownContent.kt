/*
 * Fills a dropdown menu with one small gray item per issue option, in list order. Picking an item
 * writes its label to the shared issue state, closes the menu and clears the issue error flag.
 */
package com.lorrilix.mobileapp.Screen.More

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

internal class IssueDropdownContent(
    private val selectOption: List<String>,
    private val issue: MutableState<String>,
    private val expanded: MutableState<Boolean>,
    private val isIssueError: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(DropdownMenu: ColumnScope) {
        for (e in selectOption) {
            val label = e
            // Each item's click handler is remembered with its label and the three states as keys.
            // The same lambda is reused across recompositions until one of those keys changes.
            DropdownMenuItem(
                text = {
                    Text(
                        text = label,
                        fontWeight = FontWeight.W400,
                        color = Color.Gray,
                        letterSpacing = 0.1.sp,
                        fontSize = 12.sp
                    )
                },
                onClick = remember(issue, label, expanded, isIssueError) {
                    {
                        issue.value = label
                        // Closing the menu in the same handler means every selection also
                        // dismisses the dropdown.
                        expanded.value = false
                        isIssueError.value = false
                    }
                }
            )
        }
    }
}
