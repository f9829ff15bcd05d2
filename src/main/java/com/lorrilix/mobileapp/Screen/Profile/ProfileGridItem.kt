/*
 * Renders one cell of the profile grid from the shared AllProfileData state: an index inside the
 * loaded result list passes that profile to profileItem, and any later index passes null, both
 * with the current visibility flag and the total count.
 */
package com.lorrilix.mobileapp.Screen.Profile

import android.content.Context
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.lorrilix.mobileapp.Model.AllProfile.AllProfileData
import com.lorrilix.mobileapp.ViewModel.SharedViewModel

class ProfileGridItem(
    private val allProfileData: State<AllProfileData?>,
    private val navController: NavController,
    private val sharedViewModel: SharedViewModel,
    private val context: Context,
    private val visibleStatusState: MutableState<Boolean>
) {
    @Composable
    fun Content(scope: LazyGridItemScope, index: Int) {
        // Every read is force-unwrapped, so the data, its result list and its count must be loaded
        // before the grid composes; with 2 results and 4 cells, indices 2 and 3 go to the null
        // branch.
        if (index < allProfileData.value!!.result!!.size) {
            val profile = allProfileData.value!!.result!![index]

            profileItem(
                profile,
                visibleStatusState.value,
                navController,
                sharedViewModel,
                allProfileData.value!!.count!!,
                context
            )
        } else {
            // Slots past the loaded profiles are rendered without a profile
            profileItem(
                null,
                visibleStatusState.value,
                navController,
                sharedViewModel,
                allProfileData.value!!.count!!,
                context
            )
        }
    }
}
