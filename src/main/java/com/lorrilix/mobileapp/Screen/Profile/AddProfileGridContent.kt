/*
 * Fills a lazy grid with one avatar-choosing cell per avatar once the avatar response has arrived
 * successfully. The class is itself a function on LazyGridScope, so it can be passed directly as
 * grid content. Each call reads the current avatar state, clears the loading flag when there is
 * something to show, and adds the cells. Every cell gets the same view model, navigation
 * controller and dialog-flag setter.
 */
package com.lorrilix.mobileapp.Screen.Profile

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import com.lorrilix.mobileapp.Model.AllProfile.Avatar.Avatar
import com.lorrilix.mobileapp.ViewModel.SharedViewModel

internal class AddProfileGridContent(
    private val getAllAvatar: State<Avatar?>,
    private val loadingState: MutableState<Boolean>,
    private val sharedViewModel: SharedViewModel,
    private val navController: NavController,
    private val openAlertDialogChooseAvatarState: MutableState<Boolean>
) : (LazyGridScope) -> Unit {
    override fun invoke(lazyVerticalGrid: LazyGridScope) {
        val getAllAvatarValue = getAllAvatar.value
        // Cells are added only for a non-null response whose code is exactly 200. Any other code,
        // or a missing code, adds nothing and leaves the loading flag as it was.
        if (getAllAvatarValue != null && getAllAvatarValue.responseCode != null && getAllAvatarValue.responseCode == 200) {
            getAllAvatarValue?.result?.let { allProfile ->
                if (allProfile.isNotEmpty()) {
                    // Loading is cleared only on this path, so an empty result list keeps whatever
                    // loading value was already set.
                    loadingState.value = false
                    allProfile.let { profile ->
                        val sharedViewModel = sharedViewModel
                        val navController = navController
                        lazyVerticalGrid.items(
                            count = profile.size
                        ) { index ->
                            val setOpenAlertDialogChooseAvatarLambda = remember(openAlertDialogChooseAvatarState) {
                                { value: Boolean ->
                                    openAlertDialogChooseAvatarState.value = value
                                }
                            }
                            // The loading argument is always false here, because cells exist only
                            // after the list has arrived.
                            ChooseAvatarAddProfileScreen(
                                avatar = profile[index],
                                sharedViewModel = sharedViewModel,
                                navController = navController,
                                loading = false,
                                dialog_status = setOpenAlertDialogChooseAvatarLambda
                            )
                        }
                    }
                }
            }
        }
    }
}
