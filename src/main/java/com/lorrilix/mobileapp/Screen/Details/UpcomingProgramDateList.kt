/*
 * Builds the rows of a date picker inside a lazy list, one full-width tappable row per EPG date.
 * The class is itself a function of LazyListScope, so an instance can be passed where list content
 * is expected. Each row shows the date's label, and the row whose index equals selectedDate also
 * gets a white check icon. A tap reports that row's index back through the callback.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight

import com.lorrilix.mobileapp.Model.Epg.Date.Date
import com.lorrilix.mobileapp.Utils.fontDimensionResource
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

import kotlin.Pair

class UpcomingProgramDateList(
    private val epgDates: List<Date>,
    private val upcomingProgramDate: (Pair<Boolean, Int>) -> Unit,
    private val dirty: Int,
    private val selectedDate: Int
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // items(count) composes rows lazily by position, and each row reads its date by index; an
        // empty list yields no rows.
        lazyColumn.items(epgDates.size) { index ->
            Box(modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // The first value of the pair is always false from this list, and the second
                    // is the tapped position, so tapping the third row sends (false, 2).
                    upcomingProgramDate(Pair(false, index))
                }
                .padding(
                    start = dimensionResource(id = R.dimen.twenty_four_dp),
                    top = dimensionResource(id = R.dimen.twelve_dp),
                    end = dimensionResource(id = R.dimen.twenty_four_dp),
                    bottom = dimensionResource(id = R.dimen.twelve_dp)
                ),
                contentAlignment = Alignment.TopStart) {
                // Only one row can show the check because selectedDate is a single index; a value
                // outside 0 until epgDates.size marks no row.
                if (selectedDate == index) {
                    Icon(
                        Icons.Rounded.Check,
                        contentDescription = "Check",
                        modifier = Modifier
                            .wrapContentHeight()
                            .align(Alignment.CenterStart),
                        tint = Color.White
                    )
                }
                // The 40dp start padding keeps labels aligned whether or not the check is drawn,
                // and label!! throws if a date's label is null.
                Text(
                    epgDates[index].label!!,
                    Modifier
                        .padding(start = dimensionResource(id = R.dimen.forty_dp))
                        .wrapContentWidth()
                        .align(Alignment.CenterStart),
                    color = Color.White,
                    fontSize = fontDimensionResource(id = R.dimen.sixteen_sp),
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = customFontFamily,
                )
            }
        }
    }

}
