/*
 * Text-change callback that stores the new email text and clears the email error flag on every
 * edit, including an edit that leaves the field empty.
 */
package com.lorrilix.mobileapp.Screen.More

import androidx.compose.runtime.MutableState

internal class HelpCenterEmailChanged(
  private val email: MutableState<String>,
  private val isEmailError: MutableState<Boolean>,
) : Function1<String, Unit> {
  override operator fun invoke(it: String) {
    email.value = it
    isEmailError.value = false
  }
}
