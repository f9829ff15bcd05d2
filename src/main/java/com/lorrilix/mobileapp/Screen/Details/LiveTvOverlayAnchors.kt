/*
 * Constraint block that links all four edges of a child to its ConstraintLayout parent, which
 * centers it on both axes. It holds no state, so one shared object serves every caller.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.constraintlayout.compose.ConstrainScope

internal object LiveTvOverlayAnchors : Function1<ConstrainScope, Unit> {
  override fun invoke(constrainScope: ConstrainScope) {
    val `$this$constrainAs` = constrainScope
    with(`$this$constrainAs`.top) {
      linkTo(`$this$constrainAs`.parent.top)
    }
    with(`$this$constrainAs`.bottom) {
      linkTo(`$this$constrainAs`.parent.bottom)
    }
    with(`$this$constrainAs`.start) {
      linkTo(`$this$constrainAs`.parent.start)
    }
    with(`$this$constrainAs`.end) {
      linkTo(`$this$constrainAs`.parent.end)
    }
  }
}
