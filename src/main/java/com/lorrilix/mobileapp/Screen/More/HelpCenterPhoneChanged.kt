/*
 * Text-change callback that stores the new phone text and clears the phone error flag on every
 * edit, even an empty one.
 */
package com.lorrilix.mobileapp.Screen.More

import androidx.compose.runtime.MutableState

internal class HelpCenterPhoneChanged(
  private val phone: MutableState<String>,
  private val isPhoneError: MutableState<Boolean>,
) : Function1<String, Unit> {
  override operator fun invoke(it: String) {
    phone.value = it
    isPhoneError.value = false
  }
}
