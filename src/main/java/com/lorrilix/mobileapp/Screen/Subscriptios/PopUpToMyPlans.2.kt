/*
 * Pop-up settings that keep the target destination on the stack.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.navigation.PopUpToBuilder

val PopUpToMyPlans: PopUpToBuilder.() -> Unit = {
    inclusive = false
}
