/*
 * Zero-argument callback that does nothing and returns Unit.
 */
package com.lorrilix.mobileapp.Screen.Details

import kotlin.Unit

    internal object ShowMoreLikeThisNoOp : Function0<Unit> {

        override fun invoke() {
            return
        }

    }
