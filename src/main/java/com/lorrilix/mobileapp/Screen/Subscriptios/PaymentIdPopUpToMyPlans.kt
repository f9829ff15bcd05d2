/*
 * Pop-up settings that stop at the target route without removing it.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.navigation.PopUpToBuilder

val PaymentIdPopUpToMyPlans: PopUpToBuilder.() -> Unit = {
    inclusive = false
}
