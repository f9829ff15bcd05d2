/*
 * Anchors an element below a given reference, aligned to the parent's start edge, and shows it
 * only while isShowEpg is true.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Visibility

class LogoImageConstraints(
    private val logoImage: ConstrainedLayoutReference,
    private val isShowEpg: MutableState<Boolean>,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(logoImage.bottom)
            start.linkTo(parent.start)
            // With no end link or width set, the element keeps its own measured width.
            visibility = if (isShowEpg.value) Visibility.Visible else Visibility.Gone
        }
    }
}
