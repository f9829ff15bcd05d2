/*
 * Draws one rounded chip for the employee at index i of dataList, as an item inside a lazy list.
 * Tapping the name copies it into the shared text state and raises searchTextData. Tapping the
 * close icon asks SearchViewModel to delete that employee and raises getDataFromDatabase and
 * forAllRecentList. The chip only writes these MutableState values, and reading or resetting them
 * is left to the caller.
 */
package com.lorrilix.mobileapp.Screen.AppMain

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lorrilix.mobileapp.Screen.RoomDatabaseClass.Employee
import com.lorrilix.mobileapp.Screen.RoomDatabaseClass.SearchViewModel
import com.lorrilix.p8.R

/**
 * i must be a valid index into dataList.value both at composition and when either click fires,
 * since every read indexes the list afresh and an out-of-range i throws.
 */
@Composable
fun SearchScreenItem(
    scope: LazyItemScope, i: Int, searchData: MutableState<Boolean>,
    searchTextData: MutableState<Boolean>,
    text: MutableState<String>,
    dataList: MutableState<List<Employee>>,
    searchViewModel: SearchViewModel,
    getDataFromDatabase: MutableState<Boolean>, forAllRecentList: MutableState<Boolean>
) {
    // Written on every composition, not just the first, so a reset made by the caller is undone
    // whenever a chip recomposes.
    searchData.value = true
    // Card and inner Box are clipped to the same fifty_dp radius, so the translucent background
    // and border follow one pill outline.
    Card(
        modifier = Modifier
            .wrapContentWidth()
            .padding(start = dimensionResource(id = R.dimen.eight_dp))
            .background(Color.Transparent)
            .clip(RoundedCornerShape(dimensionResource(id = R.dimen.fifty_dp))),
        elevation = CardDefaults.cardElevation(
            defaultElevation = dimensionResource(id = R.dimen.eight_dp),
        ),
    ) {

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clip(RoundedCornerShape(dimensionResource(id = R.dimen.fifty_dp)))
                .background(colorResource(id = R.color.search_text_background).copy(alpha = 0.44f))
                .border(
                    1.dp,
                    colorResource(id = R.color.border_line_color),
                    RoundedCornerShape(dimensionResource(id = R.dimen.fifty_dp))
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            // Only the Row is clickable, and it wraps its content, so Box space beside it takes no
            // taps; the icon's own clickable handles taps on the icon.
            Row(
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight()
                    .clickable {
                        // The name is read from the current list at tap time, not from the value
                        // shown at composition.
                        searchTextData.value = true
                        text.value = dataList.value[i].employeeName
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    text = dataList.value[i].employeeName,
                    modifier = Modifier.padding(
                        start = dimensionResource(id = R.dimen.eight_dp),
                        top = dimensionResource(id = R.dimen.eight_dp),
                        bottom = dimensionResource(id = R.dimen.eight_dp)
                    ),
                    fontSize = 14.sp,
                    style = TextStyle(color = Color.White),
                    textAlign = TextAlign.Center,
                )
                // Modifier order matters here: six_dp sits outside the twenty_four_dp size and
                // one_dp inside it, and clickable comes last, so the touch area is the box
                // narrowed by one_dp per side.
                Icon(
                    painterResource(id = R.drawable.close_icon),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(
                            start = dimensionResource(id = R.dimen.six_dp),
                            end = dimensionResource(id = R.dimen.six_dp),
                        )
                        .size(dimensionResource(id = R.dimen.twenty_four_dp))
                        .padding(
                            start = dimensionResource(id = R.dimen.one_dp),
                            end = dimensionResource(id = R.dimen.one_dp)
                        )
                        .align(Alignment.CenterVertically)
                        .clickable {
                            // Builds a new Employee from the item's id, name, number and email id
                            // at tap time and passes it to the view model for deletion.
                            searchViewModel.deleteEmployee(
                                Employee(
                                    dataList.value[i].employeeId,
                                    dataList.value[i].employeeName,
                                    dataList.value[i].employeeNo,
                                    dataList.value[i].employeeEmailId,
                                )
                            )
                            // The chip never edits dataList itself, so raising these flags is how
                            // it signals the caller after the delete request.
                            getDataFromDatabase.value = true
                            forAllRecentList.value = true
                        },
                    tint = Color.White
                )
            }
        }
    }
}
