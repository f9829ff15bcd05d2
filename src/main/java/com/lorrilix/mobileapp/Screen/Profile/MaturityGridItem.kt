package com.lorrilix.mobileapp.Screen.Profile

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp

import com.lorrilix.mobileapp.Model.AllProfile.MaturitySettingsModel.MaturitySettingsModelClass
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.p8.R

/**
 * Content of the lazy-list item that holds the maturity rating grid; an extension on
 * LazyItemScope, so it is called from inside an item block.
 */
@Composable
fun LazyItemScope.MaturityGridItem(
    maturitySettingsList: State<MaturitySettingsModelClass?>,
    checkedKids: MutableState<Boolean>,
    checkedKidsClickableValue: MutableState<Boolean>,
    position: MutableIntState,
    sharedViewModel: SharedViewModel
) {
        // A fixed height is needed because a lazy grid nested in a vertical scrolling list cannot
        // be measured with unbounded height.
        LazyVerticalGrid(
            columns = GridCells.Adaptive(dimensionResource(id = R.dimen.hundred_forty_dp)),
            modifier = Modifier
                .wrapContentWidth()
                .height(300.dp),
            // The grid sits inside a scrolling list, so it does not scroll on its own.
            userScrollEnabled = false,
            content = MaturityGridContent(
                maturitySettingsList,
                checkedKids,
                checkedKidsClickableValue,
                position,
                sharedViewModel
            )
        )
}
