/*
 * Pop-up options that also remove the target destination itself.
 */
package com.lorrilix.mobileapp.Screen.Auth

import androidx.navigation.PopUpToBuilder

object PopUpToInclusive : (PopUpToBuilder) -> Unit {
    override fun invoke(builder: PopUpToBuilder) {
        builder.inclusive = true
    }
}
