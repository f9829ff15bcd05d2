/*
 * Renders one search hit as a portrait card whose click opens that hit's asset through the common
 * asset action.
 */
package com.lorrilix.mobileapp.Screen.AppMain

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

import com.lorrilix.mobileapp.Component.PortraitCard
import com.lorrilix.mobileapp.Model.typesence.Hit
import com.lorrilix.mobileapp.Utils.CommonActions
import com.lorrilix.mobileapp.ViewModel.SharedViewModel

@Composable
fun SearchResultItemContent(
    filterListState: MutableState<List<Hit>>,
    sharedViewModel: SharedViewModel,
    navController: NavController,
    index: Int
) {
            // index must lie within the current list and the hit's asset must be non-null, or the
            // card throws while composing.
            PortraitCard(
                filterListState.value[index].asset!!.imagePortrait,
                filterListState.value[index].asset!!.name, "", "",
                true, filterListState.value[index].asset!!.hideTag,
                filterListState.value[index].asset!!.contentAvailability,
                {
                    // The click lambda reads the list again when tapped, so it acts on whatever
                    // hit sits at index then.
                    CommonActions.assetClick(
                        filterListState.value[index].asset!!,
                        sharedViewModel,
                        navController
                    )
                }
            )
}
