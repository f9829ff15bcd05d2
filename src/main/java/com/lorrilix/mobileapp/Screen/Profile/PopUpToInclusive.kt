/*
 * popUpTo configuration that sets inclusive, so the target destination itself is also removed.
 */
package com.lorrilix.mobileapp.Screen.Profile

import androidx.navigation.PopUpToBuilder

object PopUpToInclusive : (PopUpToBuilder) -> Unit {
    override fun invoke(builder: PopUpToBuilder) {
        builder.apply {
            inclusive = true
        }
    }
}
