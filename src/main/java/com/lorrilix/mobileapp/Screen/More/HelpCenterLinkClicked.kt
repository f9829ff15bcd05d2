/*
 * Click handler for annotated text that finds a "customerCare" string annotation covering the
 * tapped character offset and logs that annotation's value.
 */
package com.lorrilix.mobileapp.Screen.More

import android.util.Log
import androidx.compose.ui.text.AnnotatedString
import kotlin.jvm.internal.Ref

internal class HelpCenterLinkClicked(
  private val customerCare: Ref.ObjectRef<AnnotatedString>,
) : Function1<Int, Unit> {
  override operator fun invoke(offset: Int) {
    // element is read at click time, so a string assigned to the ref later is the one searched. An
    // offset with no such annotation does nothing.
    customerCare.element
        .getStringAnnotations("customerCare", offset, offset)
        .firstOrNull()
        ?.let { annotation ->
    Log.d("customerCare", annotation.item)
        }
  }
}
