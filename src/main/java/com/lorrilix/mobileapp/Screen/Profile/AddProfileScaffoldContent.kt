/*
 * Builds the add-profile screen body as a Scaffold with a top bar from AddProfileTopBarContent and
 * an avatar grid filled by AddProfileGridContent. Both receive the same
 * openAlertDialogChooseAvatar state, so the top bar and the grid items read and write one shared
 * dialog flag.
 */
package com.lorrilix.mobileapp.Screen.Profile

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.navigation.NavController

import com.lorrilix.mobileapp.Model.AllProfile.Avatar.Avatar
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.p8.R

/**
 * The avatars, loading flag, view model and nav controller go straight to the grid builder.
 */
@Composable
private fun AddProfileScaffoldContent(
    openAlertDialogChooseAvatar: MutableState<Boolean>,
    getAllAvatar: State<Avatar>,
    loading: MutableState<Boolean>,
    sharedViewModel: SharedViewModel,
    navController: NavController
) = Scaffold(
    topBar = AddProfileTopBarContent(openAlertDialogChooseAvatar)
) {
    // Adaptive columns are each at least hundred_twenty_dp wide, so the column count grows with
    // the width left after the start, end and content padding.
    LazyVerticalGrid(
        modifier = Modifier.wrapContentWidth().padding(
            start = dimensionResource(R.dimen.twenty_four_dp),
            top = dimensionResource(R.dimen.seventy_dp),
            end = dimensionResource(R.dimen.twenty_four_dp)
        ),
        columns = GridCells.Adaptive(dimensionResource(R.dimen.hundred_twenty_dp)),
        contentPadding = PaddingValues(dimensionResource(R.dimen.sixteen_dp)),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.sixteen_dp)),
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.minus_ten_dp)),
        content = AddProfileGridContent(
            getAllAvatar,
            loading,
            sharedViewModel,
            navController,
            openAlertDialogChooseAvatar
        )
    )
}
