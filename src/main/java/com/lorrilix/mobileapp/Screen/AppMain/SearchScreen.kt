package com.lorrilix.mobileapp.Screen.AppMain

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.navigation.NavController
import com.lorrilix.mobileapp.Component.IsKeyboardOpen
import com.lorrilix.mobileapp.Model.typesence.Hit
import com.lorrilix.mobileapp.Model.typesence.TypesenceData
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.p8.R

// Keeps only the live TV hits of the search and shows them in a grid,
// or the no-result message when there are none.
@Composable
fun SearchResultScreen(
    typesenceData: TypesenceData,
    sharedViewModel: SharedViewModel,
    navController:NavController,
    search_text:String
){

    val searchResultList = remember { mutableStateOf<List<Hit>>(emptyList()) }
    IsKeyboardOpen()
    val SearchResultflag = remember {
        mutableStateOf(false)
    }

    // Null or empty hits leave the remembered list as it was, so the grid keeps showing the
    // previous non-empty result.
    typesenceData.hits?.let { hits ->
        if (hits.isNotEmpty()) {
            // Every hit must carry an asset, since a null asset throws here. The type match is
            // exact and case-sensitive.
            val filteredList = hits.filter { it.asset!!.type == "livetv" }
            searchResultList.value = filteredList
        }
    }

    if (searchResultList.value.isNotEmpty()){
        SearchResultflag.value = false
        // Fits as many columns of at least hundred_dp width as the screen allows.
        LazyVerticalGrid(
            columns = GridCells.Adaptive(minSize = dimensionResource(R.dimen.hundred_dp)),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            contentPadding = PaddingValues(dimensionResource(R.dimen.sixteen_dp)),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.eight_dp)),
            horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.eight_dp))
        ) {

            // Only the index is passed on, and the item reads its hit from the shared state list.
            items(searchResultList.value.size) { index ->

                SearchResultItem(searchResultList, sharedViewModel, navController, index)

            }
        }
    }else{
        SearchResultflag.value = true

        NoResultFoundErrorMessage(search_text)


    }


}
