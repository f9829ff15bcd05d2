/*
 * Renders one row of a lazy search-results list, but only when the hit at the given index has
 * asset type "livetv"; any other hit emits no UI and leaves an empty slot in the list. A live TV
 * row is a full-width clickable Column. Its tap goes to a SuggestionClickAction built from the
 * same result holder and index, along with the navigation objects, view models and shared states.
 * The hit's name and the current query in text are passed to highlightMatchingText, and the result
 * is shown above a thin divider.
 */
package com.lorrilix.mobileapp.Screen.AppMain

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.lorrilix.mobileapp.Model.typesence.TypesenceData
import com.lorrilix.mobileapp.Screen.RoomDatabaseClass.SearchViewModel
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily
import kotlin.jvm.internal.Ref

/**
 * Row renderer for a lazy list of search hits; index points into the hits held by
 * typesenceResult, read again on every composition.
 */
fun SearchLiveTvItem(
        typesenceResult: Ref.ObjectRef<TypesenceData?>,
        context: Context,
        navController: NavController,
        searchViewModel: SearchViewModel,
        sharedViewModel: SharedViewModel,
        focusManager: FocusManager,
        isRecentItemsChanges: MutableState<Boolean>,
        forResultCategoryList: MutableState<Boolean>,
        suggestionClickItem: MutableState<String>,
        suggestionClickItemBoolean: MutableState<Boolean>,
        text: MutableState<String>
): @Composable LazyItemScope.(Int) -> Unit = { index ->

        // Each `!!` throws if the result, its hits, the hit's asset or the live TV name is null,
        // so this relies on a loaded result with index inside hits.
       // Only live TV hits are rendered as rows
       if (typesenceResult.element!!.hits!![index].asset!!.type == "livetv") {
           // A new SuggestionClickAction is built on each composition with this index, and the
           // whole Column, divider included, is the tap target.
           Column(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    onClick = SuggestionClickAction(
                        typesenceResult,
                        index,
                        context,
                        navController,
                        searchViewModel,
                        sharedViewModel,
                        focusManager,
                        isRecentItemsChanges,
                        forResultCategoryList,
                        suggestionClickItem,
                        suggestionClickItemBoolean,
                        text
                    )
                )
        ) {
               // The name comes from the same hit whose type was just checked, so only live TV
               // names reach the text below.
               val rawText: String = typesenceResult.element!!.hits!![index].asset!!.name!!

               // Reading text.value during composition subscribes this row to the query state, so
               // each edit recomposes it with the current query.
               val trimmedText: String = text.value
               // colorResource can only be called in composition, so the highlight color is
               // resolved here and passed in as a value.
               val modifiedText = highlightMatchingText(rawText, trimmedText, colorResource(id = R.color.primary_color))

               // wrapContentWidth lets the text size itself at the start of the full-width Column,
               // with sixteen_dp padding on all four sides.
               Text(
                   text = modifiedText,
                   style = TextStyle(
                       color = colorResource(id = R.color.text_color),
                       fontSize = 14.sp,
                       fontWeight = FontWeight.Normal,
                       fontFamily = customFontFamily,
                       textAlign = TextAlign.Start

                   ),
                   modifier = Modifier
                       .wrapContentWidth()
                       .padding(
                           start = dimensionResource(id = R.dimen.sixteen_dp),
                           top = dimensionResource(id = R.dimen.sixteen_dp),
                           end = dimensionResource(id = R.dimen.sixteen_dp),
                           bottom = dimensionResource(id = R.dimen.sixteen_dp)
                       )
               )
            // The divider is inset by sixteen_dp at start and end only, so it spans the row apart
            // from those margins.
            Divider(
                modifier = Modifier.padding(
                    start = dimensionResource(id = R.dimen.sixteen_dp),
                    end = dimensionResource(id = R.dimen.sixteen_dp)
                ),
                thickness = dimensionResource(id = R.dimen.zero_point_five_dp),
                color = Color.Gray
            )
        }
        }
}
