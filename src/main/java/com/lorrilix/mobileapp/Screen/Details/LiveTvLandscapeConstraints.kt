/*
 * Constraint block that pins a child to the bottom-end corner of its ConstraintLayout parent and
 * hides it while the shared landscape flag is true.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Visibility

internal class LiveTvLandscapeConstraints(private val isScreenLandscape: MutableState<Boolean>) :
  Function1<ConstrainScope, Unit> {
  override fun invoke(constrainScope: ConstrainScope) {
    val `$this$constrainAs` = constrainScope
    with(`$this$constrainAs`.bottom) {
      linkTo(`$this$constrainAs`.parent.bottom)
    }
    with(`$this$constrainAs`.end) {
      linkTo(`$this$constrainAs`.parent.end)
    }
    // Gone, unlike Invisible, leaves the child out of the layout so it takes no space; the flag is
    // read on every invocation, so its current value decides.
    `$this$constrainAs`.visibility =
      if (isScreenLandscape.value) Visibility.Gone else Visibility.Visible
  }
}
