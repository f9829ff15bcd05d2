/*
 * Draws the avatar picker as a composable that takes the screen's inner padding. Reading
 * getAllAvatar.value picks one of two grids. While it is null, the grid shows four fixed
 * placeholder cells. Once it holds a response, the grid shows one ChooseAvatar cell per Result.
 * Every cell shares the same view model, navigation controller and a callback that writes the open
 * flag of the choose-avatar dialog.
 */
package com.lorrilix.mobileapp.Screen.Profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.navigation.NavController
import com.lorrilix.mobileapp.Model.AllProfile.Avatar.Avatar
import com.lorrilix.mobileapp.Model.AllProfile.Avatar.Result
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.p8.R

/**
 * Keeps the State object instead of its value, so each read inside invoke ties this composition to
 * later changes of the avatar response.
 */
internal class AvatarGridContent(
    private val getAllAvatar: State<Avatar?>, private val sharedViewModel: SharedViewModel,
    private val navController: NavController, private val openAlertDialogChooseAvatarState: MutableState<Boolean>,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(innerPadding: PaddingValues) {
        // A null value selects the placeholder grid below. Any non-null response, even a failed
        // one, gets the padded grid instead.
        if (getAllAvatar.value != null) {
            // GridCells.Adaptive fits as many columns of at least hundred_twenty_dp as the width
            // allows, so the number of cells per row changes with screen width.
            LazyVerticalGrid(
                columns = GridCells.Adaptive(dimensionResource(id = R.dimen.hundred_twenty_dp)),
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(
                        start = dimensionResource(id = R.dimen.twenty_four_dp),
                        top = dimensionResource(id = R.dimen.seventy_dp),
                        end = dimensionResource(
                            id = R.dimen.twenty_four_dp
                        )
                    ),
                contentPadding = PaddingValues(all = dimensionResource(id = R.dimen.sixteen_dp)),
                verticalArrangement = Arrangement.spacedBy(
                    dimensionResource(id = R.dimen.sixteen_dp)
                ),
                horizontalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.minus_ten_dp))
            ) {
                val allAvatar = getAllAvatar.value!!
                // Only a response code of exactly 200 adds cells. A null or different code leaves
                // the padded grid empty.
                if (allAvatar.responseCode != null && allAvatar.responseCode == 200) {
                    val avatarList = getAllAvatar.value!!.result
                    // A null or empty result list also adds no cells. For example, a 200 response
                    // with zero results draws an empty grid.
                    if (avatarList != null && avatarList.isNotEmpty()) {
                        val avatarResults = getAllAvatar.value!!.result!!
                        // Adds one ChooseAvatar per Result in list order. The null key makes the
                        // grid identify cells by position. The dialog callback is remembered per
                        // state object, so its identity stays the same across recompositions.
                        items(
                            items = avatarResults,
                            key = null,
                            span = null,
                            contentType = { null }
                        ) { avatarResult: Result ->
                            ChooseAvatar(
                                avatar = avatarResult,
                                sharedViewModel = sharedViewModel,
                                navController = navController,
                                loading = false,
                                dialog_status = remember(openAlertDialogChooseAvatarState) {
                                    { isOpen: Boolean -> openAlertDialogChooseAvatarState.value = isOpen }
                                }
                            )
                        }
                    }
                }
            }
        } else {
            // The placeholder grid has no outer padding and uses sixteen_dp horizontal spacing,
            // unlike the loaded grid's minus_ten_dp.
            LazyVerticalGrid(
                columns = GridCells.Adaptive(dimensionResource(id = R.dimen.hundred_twenty_dp)),
                modifier = Modifier,
                contentPadding = PaddingValues(all = dimensionResource(id = R.dimen.sixteen_dp)),
                verticalArrangement = Arrangement.spacedBy(
                    dimensionResource(id = R.dimen.sixteen_dp)
                ),
                horizontalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.sixteen_dp))
            ) {
                // Always four cells whatever the width; the adaptive columns only decide how many
                // share a row.
                items(
                    count = 4,
                    key = null,
                    span = null,
                    contentType = { null },
                    itemContent = ComposableSingletonsEditProfileScreenKt.lambda_11
                )
            }
        }
    }
}
