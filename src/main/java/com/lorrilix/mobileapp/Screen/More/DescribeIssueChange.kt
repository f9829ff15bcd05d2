/*
 * Stores each new description text in shared state and clears the query error flag, so editing
 * dismisses any error shown.
 */
package com.lorrilix.mobileapp.Screen.More

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class DescribeIssueChange(
    private val describeIssue: MutableState<String>,
    private val isQuerryError: MutableState<Boolean>
) : Lambda<Unit>(1), (String) -> Unit {
    override fun invoke(it: String) {
        describeIssue.value = it
        isQuerryError.value = false
    }
}
