/*
 * Handles a tap on one watchlist card, given whether the card is now checked and its code. Outside
 * delete mode the tap also opens the asset through CommonActions. On every tap the code is added
 * to or removed from the shared pending list, and the selection flags are recomputed.
 */
package com.lorrilix.mobileapp.Screen.AppMain

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.lorrilix.mobileapp.Model.Asset
import com.lorrilix.mobileapp.Utils.CommonActions
import com.lorrilix.mobileapp.ViewModel.SharedViewModel

internal class ItemClickAction(
    private val item: Asset,
    private val sharedViewModel: SharedViewModel,
    private val navController: NavController,
    private val toBeDeleted: ArrayList<String>,
    private val isDeleteClickedDelegate: MutableState<Boolean>,
    private val isAllSelectedDelegate: MutableState<Boolean>,
    private val shouldSelectDelegate: MutableState<Boolean>
) : (Pair<Boolean, String>) -> Unit {
    override fun invoke(itemClick: Pair<Boolean, String>) {
        val isSelected = itemClick.first
        val code = itemClick.second

        if (!isDeleteClickedDelegate.value){
            CommonActions.assetClick(item, sharedViewModel, navController)
        }
        if (isSelected){
            // This check keeps each code in the list at most once, even after repeated taps.
            if (!toBeDeleted.contains(code)) {
                toBeDeleted.add(code)
            }
        } else {
            toBeDeleted.remove(code)
        }

        if (toBeDeleted.isEmpty()){

        }

        isAllSelectedDelegate.value = false
        // Selection mode stays on while any code is pending. For example, unchecking the last of
        // two codes leaves the list empty and turns it off. Select-all is cleared by every
        // individual tap.
        shouldSelectDelegate.value = toBeDeleted.isNotEmpty()

    }
}
