/*
 * Pop-up option that leaves the target destination itself on the back stack.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.navigation.PopUpToBuilder


internal object PopUpToNotInclusive : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpTo: PopUpToBuilder) {
        popUpTo.inclusive = false
    }
}
