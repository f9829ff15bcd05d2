/*
 * Handles a change of the kids mode switch. It sets the lock-disable dialog flag, picks a maturity
 * rating index, sends that rating to the shared view model, and then stores the new switch state
 * in checkedKids.
 */
package com.lorrilix.mobileapp.Screen.Profile

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.lorrilix.mobileapp.Model.AllProfile.MaturitySettingsModel.MaturitySettingsModelClass
import com.lorrilix.mobileapp.ViewModel.SharedViewModel

class LockToggleAction(
    private val openDialogForLockDisable: MutableState<Boolean>,
    private val sharedViewModel: SharedViewModel,
    private val checkedLock: MutableState<Boolean>,
    private val maturitySettingsList: State<MaturitySettingsModelClass?>,
    private val position: MutableIntState,
    private val checkedKids: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(checkedLockNew: Boolean) {
        // The dialog flag follows the lock state held before this change, not the value passed in.
        if (checkedLock.value) {
            openDialogForLockDisable.value = true
        } else {
            openDialogForLockDisable.value = false
        }

        if (checkedLockNew) {
            // Kids mode selects the "U/A 7+" rating
            val list = readMaturitySettings(maturitySettingsList)!!.result!!
            // If "U/A 7+" is absent, position keeps its old value. If it appears more than once,
            // the last match wins.
            for (i in list.indices) {
                if (list[i] == "U/A 7+") {
                    position.intValue = i
                    sharedViewModel.radioValue(list[i]!!)
                }
            }
        } else {
            // Otherwise the last rating in the list is selected
            val list = readMaturitySettings(maturitySettingsList)!!.result!!
            // For a list of four ratings this gives index 3.
            position.intValue = list.size - 1

            sharedViewModel.radioValue(list[list.size - 1]!!)
        }
        // This is set after the rating is chosen. MaturityGridContent reads checkedKids to decide
        // which rating buttons are enabled.
        checkedKids.value = checkedLockNew
    }
}
