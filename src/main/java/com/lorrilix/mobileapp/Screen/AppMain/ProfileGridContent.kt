/*
 * Builds the profile grid from the latest all-profile response. Nothing is added until a response
 * with code 200 arrives. Then one cell per profile is emitted, plus an extra cell that is passed a
 * null profile. Every cell is drawn by profileItemMoreScreen with the same navigation controller,
 * shared view model and the response's count. The loading flag is written here as results are
 * seen.
 */
package com.lorrilix.mobileapp.Screen.AppMain

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController

import com.lorrilix.mobileapp.Model.AllProfile.AllProfileData
import com.lorrilix.mobileapp.ViewModel.SharedViewModel

internal class ProfileGridContent(
    private val allProfileData: State<AllProfileData?>,
    private val loadingState: MutableState<Boolean>,
    private val navController: NavController,
    private val sharedViewModel: SharedViewModel,
) : Function1<LazyGridScope, Unit> {
    override fun invoke(lazyGridScope: LazyGridScope) {
        if (allProfileData.value != null) {
            // A null response, or any code other than 200, leaves the grid with no cells.
            if (allProfileData.value!!.responseCode != null && allProfileData.value!!.responseCode == 200) {
                // A non-empty result keeps the flag up until a profile cell composes, while an
                // empty one clears it at once. A null result or count throws here, because both
                // are force-unwrapped.
                loadingState.value = allProfileData.value!!.result!!.isNotEmpty()

                // One cell per profile plus a trailing cell rendered without a profile
                lazyGridScope.items(count = allProfileData.value!!.result!!.size + 1) { index ->
                    if (index < allProfileData.value!!.result!!.size) {
                        // The loading flag clears once a profile cell is composed; an empty
                        // result never raises it.
                        loadingState.value = false
                        profileItemMoreScreen(
                            allProfileData.value!!.result!![index],
                            navController,
                            sharedViewModel,
                            allProfileData.value!!.count!!
                        )
                    } else {
                        // With 3 profiles this is index 3, the fourth cell. An empty result yields
                        // only this cell.
                        profileItemMoreScreen(
                            null,
                            navController,
                            sharedViewModel,
                            allProfileData.value!!.count!!
                        )
                    }
                }
            }
        }
    }
}
