/*
 * Handles changes of the profile-lock switch by writing the new value into checkedLock and, when
 * locking, adjusting other caller-held screen state. Each field is a shared state holder, so these
 * writes reach any composable reading them. The set-PIN navigation relies on checkPinStatus
 * already being current.
 */
package com.lorrilix.mobileapp.Screen.Profile

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController

import com.lorrilix.mobileapp.Model.AllProfile.MaturitySettingsModel.MaturitySettingsModelClass
import com.lorrilix.mobileapp.NestedGraph.NavScreens
import com.lorrilix.mobileapp.ViewModel.SharedViewModel

class MaturityCheckedChange(
    private val checkedLock: MutableState<Boolean>,
    private val checkedKids: MutableState<Boolean>,
    private val maturitySettings: State<MaturitySettingsModelClass?>,
    private val position: MutableIntState,
    private val checkPinStatus: MutableState<Boolean>,
    private val sharedViewModel: SharedViewModel,
    private val navController: NavController
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        checkedLock.value = it
        if (checkedLock.value) {
            // Locking turns off kids mode, selects the last maturity setting and asks for a PIN if none is set
            checkedLock.value = true
            checkedKids.value = false
            // With four maturity settings, the position becomes 3, the last index. The result list
            // must be loaded and non-empty for this to be a valid index.
            position.intValue = maturitySettings.value!!.result!!.size.minus(1)
            if (!checkPinStatus.value) {
                sharedViewModel.fromScreen("SET_PIN")
                sharedViewModel.checkOtpValueStatus(true)
                navController.navigate(NavScreens.SET_PIN_SCREEN.route)
            }
        } else {
            checkedLock.value = false
        }
    }
}
