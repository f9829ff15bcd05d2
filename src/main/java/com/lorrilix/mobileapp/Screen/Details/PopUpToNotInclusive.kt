/*
 * Stops popping at the target route, leaving that destination on the back stack.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.navigation.PopUpToBuilder

object PopUpToNotInclusive : (PopUpToBuilder) -> Unit {
    override fun invoke(builder: PopUpToBuilder) {
        builder.inclusive = false
    }
}
