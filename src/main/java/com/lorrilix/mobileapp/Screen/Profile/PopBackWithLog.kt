/*
 * Click handler that pops the navigation back stack and then writes an error-level log entry under
 * tag TAG.
 */
package com.lorrilix.mobileapp.Screen.Profile

import android.util.Log
import androidx.navigation.NavController

class PopBackWithLog(
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
        Log.e("TAG", "UserProfile: 4")
    }
}
