/*
 * Semantics block that sets the ConstraintLayout Measurer as a node's designInfoProvider, so that
 * node's semantics expose the layout's design information; the suppressed visibility checks let
 * these library references compile.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.lorrilix.mobileapp.Screen.Details

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

internal class LiveTvDesignInfoSemantics(private val measurer: Measurer) : Function1<SemanticsPropertyReceiver, Unit> {
  override fun invoke(semanticsReceiver: SemanticsPropertyReceiver) {
    val `$this$semantics` = semanticsReceiver
    `$this$semantics`.designInfoProvider = measurer
  }
}
