package com.lorrilix.mobileapp.Screen.AppMain

import androidx.constraintlayout.compose.ConstrainScope

object HomeScreenTopToParent : (ConstrainScope) -> kotlin.Unit {
    override fun invoke(p1: ConstrainScope) {
        // Only the top edge is linked; other edges are untouched here.
        p1.top.linkTo(p1.parent.top)
    }
}
