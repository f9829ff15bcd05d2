/*
 * Each call creates a separate Compose MutableState<String> starting empty, so callers never share
 * one instance.
 */
package com.lorrilix.mobileapp.Screen.More

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object DescribeIssueState : () -> MutableState<String> {

    override fun invoke(): MutableState<String> {
        return mutableStateOf("")
    }
}
