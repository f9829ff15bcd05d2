/*
 * Holds the Compose pieces of the search screen. SearchResultScreen reduces the Typesence hits to
 * live TV assets and shows them in an adaptive grid, falling back to NoResultFoundErrorMessage
 * when none are left. RecentViewAllSearch and addEmployeeInDB work through SearchViewModel to add
 * and remove stored Employee entries. TrendingItem routes a card tap through
 * CommonActions.assetClick. highlightMatchingText styles the first case-insensitive match of the
 * query inside a title.
 */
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
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.lorrilix.mobileapp.Screen.RoomDatabaseClass.Employee
import com.lorrilix.mobileapp.Screen.RoomDatabaseClass.SearchViewModel
import com.example.sampleapp.ui.theme.customFontFamily
import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import com.lorrilix.mobileapp.Component.PortraitCard
import com.lorrilix.mobileapp.Model.Asset
import com.lorrilix.mobileapp.Model.trendingSearch.Result
import com.lorrilix.mobileapp.Utils.CommonActions

// Keeps only the live TV hits of the search and shows them in a grid,
// or the no-result message when there are none.
@Composable
fun SearchResultScreen(
    typesenceData: TypesenceData,
    sharedViewModel: SharedViewModel,
    navController:NavController,
    search_text:String
){

    // The list is overwritten from typesenceData on every recomposition, so it always mirrors the
    // current input and never keeps results from an earlier search.
    val searchResultList = remember { mutableStateOf<List<Hit>>(emptyList()) }
    IsKeyboardOpen()
    val SearchResultflag = remember {
        mutableStateOf(false)
    }

    // Null or empty hits clear the remembered list, so the no-result message is shown.
    typesenceData.hits.orEmpty().let { hits ->
        if (hits.isNotEmpty()) {
            // Every hit must have a non-null asset or the !! throws. The type match is exact and
            // case-sensitive, so "LiveTV" is dropped. If no hit is of type "livetv", the list ends
            // up empty and the no-result branch runs even though hits existed.
            val filteredList = hits.filter { it.asset!!.type == "livetv" }
            searchResultList.value = filteredList
        } else {
            searchResultList.value = emptyList()
        }
    }

    if (searchResultList.value.isNotEmpty()){
        SearchResultflag.value = false
        // Adaptive packs as many columns as fit at the minimum width and then shares the leftover
        // space among them. A width that fits three minimum cells but not four gives three wider
        // columns.
        LazyVerticalGrid(
            columns = GridCells.Adaptive(minSize = dimensionResource(R.dimen.hundred_dp)),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            contentPadding = PaddingValues(dimensionResource(R.dimen.sixteen_dp)),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.eight_dp)),
            horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.eight_dp))
        ) {

            // Items are created by count, and each cell gets the shared state plus its index.
            // SearchResultItemContent therefore reads its hit from searchResultList.value[index],
            // so the list must not shrink between composition and reading.
            items(searchResultList.value.size) { index ->

                SearchResultItemContent(searchResultList, sharedViewModel, navController, index)

            }
        }
    }else{
        SearchResultflag.value = true

        // The grid is replaced entirely by the message, which echoes the query the user typed.
        NoResultFoundErrorMessage(search_text)


    }


}

// One recent-search row: a divider, the employee name and a close icon that deletes
// the entry, reloads the list and tells the caller to refresh.
@Composable
fun RecentViewAllSearch(employee: Employee, searchViewModel: SearchViewModel,getRefershItem:(Boolean)-> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable { },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Divider(
            modifier = Modifier.padding(
                start = dimensionResource(id = R.dimen.sixteen_dp),
                end = dimensionResource(id = R.dimen.sixteen_dp)
            ),
            thickness = dimensionResource(id = R.dimen.zero_point_five_dp), color = colorResource(
                id = R.color.banner_button_color
            )
        )
        Row(
            modifier = Modifier.padding(
                start = dimensionResource(id = R.dimen.sixteen_dp),
                top = dimensionResource(id = R.dimen.sixteen_dp),
                end = dimensionResource(id = R.dimen.sixteen_dp),
                bottom = dimensionResource(id = R.dimen.sixteen_dp)
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The name and the close icon sit in one Box aligned to opposite ends rather than in a
            // Row, so the icon stays at the end whatever the name's length.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = employee.employeeName,
                    modifier = Modifier
                        .wrapContentWidth()
                        .align(Alignment.CenterStart),
                    style = TextStyle(
                        color = colorResource(id = R.color.text_color),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = customFontFamily,
                        textAlign = TextAlign.Start
                    )
                )
                // Each tap makes the three calls in this order, and the caller is always handed
                // true so it can rebuild its recent-search list.
                Image(
                    painter = painterResource(id = R.drawable.close_icon), contentDescription = "close icon",
                    modifier = Modifier
                        .height(dimensionResource(id = R.dimen.twenty_dp))
                        .width(dimensionResource(id = R.dimen.twenty_dp))
                        .align(Alignment.CenterEnd)
                        .clip(RoundedCornerShape(dimensionResource(id = R.dimen.sixteen_dp)))
                        .clickable { searchViewModel.deleteEmployee(employee); searchViewModel.getAllEmployees();getRefershItem(true) }
                )
            }
        }
    }
}

/**
 * trendingSearchDataClass must be non-null, since the !! on its first use throws otherwise. The
 * card's click builds an Asset from only code and type and hands it to CommonActions.assetClick
 * along with the shared view model and navController.
 */
@Composable
fun TrendingItem(navController: NavController, context: Context, trendingSearchDataClass: Result?, sharedViewModel: SharedViewModel) {
    Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

        PortraitCard(
            trendingSearchDataClass!!.imagePortrait,
            trendingSearchDataClass.name,
            "",
            "",
            true,
            trendingSearchDataClass.hideTag,
            trendingSearchDataClass.contentAvailability,
            itemClick = {
                CommonActions.assetClick(Asset(code = trendingSearchDataClass.code, type = trendingSearchDataClass.type), sharedViewModel = sharedViewModel, navController)

            })
    }
}

/**
 * Not composable, so it can be called from click handlers. It only hands the employee to the view
 * model's addEmployee.
 */
fun addEmployeeInDB(context: Context, navController: NavController, employee: Employee, homeViewModel: SearchViewModel) {
    homeViewModel.addEmployee(employee)

}

/**
 * The image is centred horizontally above two full-width centred lines: the generic error string,
 * then the query wrapped in single quotes, so "abc" shows as 'abc'.
 */
@Composable
fun NoResultFoundErrorMessage(searchText: String) {
    Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

        Image(painter = painterResource(id = R.drawable.search_result_not_found), contentDescription = "Error Message", modifier = Modifier
            .width(dimensionResource(R.dimen.two_hundred_dp))
            .height(dimensionResource(R.dimen.two_hundred_dp))
            .align(Alignment.CenterHorizontally))

        Text(
            text = stringResource(id = R.string.error_message),
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(id = R.color.text_color),
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = customFontFamily,
            textAlign = TextAlign.Center
        )
        Text(
            text = "'$searchText'",
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(id = R.color.text_color),
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = customFontFamily,
            textAlign = TextAlign.Center
        )

    }
}


// Function to highlight the matching text within a larger text
fun highlightMatchingText(fullText: String, searchText: String, highlightColor: Color): AnnotatedString {
    // Only the first case-insensitive occurrence is found. With fullText "Morning News" and
    // searchText "news" the index is 8.
    val searchIndex = fullText.indexOf(searchText, startIndex = 0, ignoreCase = true)

    if (searchIndex >= 0) {
        // The text is split into before, match and after. For the example this gives "Morning ",
        // then "News" in bold with the highlight colour, then an empty tail.
        val highlightedText = buildAnnotatedString {
            append(fullText.substring(0, searchIndex))

            withStyle(style = SpanStyle(color = highlightColor, fontWeight = FontWeight.Bold)) {
                // The matched span is cut from fullText, not searchText, so the title keeps its
                // own casing ("News", not "news").
                append(fullText.substring(searchIndex, searchIndex + searchText.length))
            }

            append(fullText.substring(searchIndex + searchText.length))
        }

        return highlightedText
    } else {
        // When the query does not occur, the title is returned unchanged without any styling.
        return AnnotatedString(fullText)
    }
}
