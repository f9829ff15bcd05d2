/*
 * Back-press handler with two outcomes chosen by the shared flag: when fromScreenFlag equals
 * "qwFromHomeScreen" it passes an empty value to fromScreen and sets visibleStatusState to false
 * without navigating, and otherwise it pops the back stack.
 */
package com.lorrilix.mobileapp.Screen.Profile

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.lorrilix.mobileapp.ViewModel.SharedViewModel

class HomeFlagBackClick(
    private val sharedViewModel: SharedViewModel,
    private val navController: NavController,
    private val visibleStatusState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (sharedViewModel.fromScreenFlag == "qwFromHomeScreen") {
            sharedViewModel.fromScreen("")
            visibleStatusState.value = false
        } else {
            Log.e("TAG", "UserProfile: 3")
            navController.popBackStack()
        }
    }
}
