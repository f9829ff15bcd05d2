/*
 * Builds the Continue Watching section as a composable lambda over LazyItemScope, so a caller can
 * place it as one item of a lazy list. The column holds a header Box and, below it, a LazyRow. In
 * the header, the category title sits at the start and a right-arrow icon sits at the end;
 * clicking the icon runs ContinueWatchingSeeAllClick with the shared view model, nav controller
 * and listing state. The row's items come from ContinueWatchingRowContent, whose result is invoked
 * with the row's scope as receiver. homeViewModel, status and updateContinueWatchingData are not
 * read here and are only passed through to that row content. The row's start padding uses the same
 * sixteen_dp resource as the header's start inset, so the first item lines up with the title.
 */
package com.lorrilix.mobileapp.Screen.AppMain

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.navigation.NavController

import com.lorrilix.mobileapp.Model.ListingData.ListingData
import com.lorrilix.mobileapp.Network.ConnectionManager
import com.lorrilix.mobileapp.Utils.fontDimensionResource
import com.lorrilix.mobileapp.ViewModel.HomeViewModel
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

// Lambda for the "Continue Watching" section: title with a "GO" button and a row of items
fun ContinueWatchingItem(
    continueWatchingData: State<ListingData?>,
    sharedViewModel: SharedViewModel,
    navController: NavController,
    homeViewModel: HomeViewModel,
    status: State<ConnectionManager.Status>,
    updateContinueWatchingData: MutableState<Boolean>
): @Composable LazyItemScope.() -> Unit = {

    Column(
        modifier = Modifier
            .padding(top = dimensionResource(R.dimen.twenty_dp))
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Title with a "GO" button for the full "Continue Watching" section
        Box(
            modifier = Modifier
                .padding(
                    start = dimensionResource(R.dimen.sixteen_dp),
                    end = dimensionResource(R.dimen.twelve_dp)
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // The section title is the categoryName of the first listing entry, reached through
            // two non-null assertions and index 0. This item may therefore be composed only after
            // continueWatchingData holds a value whose result list is non-null and non-empty;
            // otherwise composition throws. The text fills the full width at a fixed height, and
            // the icon is aligned to the end of the same Box, so the two stack in one area and the
            // icon, declared later, draws over the end of the title. The icon's clip comes before
            // clickable, so the click target and its ripple take the rounded shape.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(R.dimen.twenty_four_dp))
                    .align(Alignment.CenterStart),
                text = "${continueWatchingData.value!!.result!![0].categoryName}",
                fontSize = fontDimensionResource(R.dimen.sixteen_sp),
                fontFamily = customFontFamily,
                fontWeight = FontWeight.SemiBold
            )
            // "GO" Button
            Icon(
                modifier = Modifier
                    .wrapContentWidth()
                    .height(dimensionResource(R.dimen.twenty_four_dp))
                    .align(Alignment.CenterEnd)
                    .clip(RoundedCornerShape(dimensionResource(R.dimen.eight_dp)))
                    .clickable(onClick = ContinueWatchingSeeAllClick(sharedViewModel, navController, continueWatchingData)),
                imageVector = Icons.Rounded.KeyboardArrowRight,
                contentDescription = "GO"
            )
        }

        // Row containing ContinueWatchingDisplay items
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            contentPadding = PaddingValues(
                start = dimensionResource(R.dimen.sixteen_dp),
                top = dimensionResource(R.dimen.eight_dp),
                end = dimensionResource(R.dimen.sixteen_dp)
            ),
            horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.ten_dp))
        ) {
            // Items rendered by ContinueWatchingDisplay
            ContinueWatchingRowContent(
                continueWatchingData,
                sharedViewModel,
                navController,
                homeViewModel,
                status,
                updateContinueWatchingData
            )(this)
        }
    }
}
