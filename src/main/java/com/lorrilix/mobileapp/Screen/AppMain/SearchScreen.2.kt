package com.lorrilix.mobileapp.Screen.AppMain

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.lorrilix.mobileapp.Screen.RoomDatabaseClass.Employee
import com.lorrilix.mobileapp.Screen.RoomDatabaseClass.SearchViewModel
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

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
        // A divider is drawn above each entry, not below. It is inset 16dp on both sides to line
        // up with the row padding.
        Divider(
            modifier = Modifier.padding(
                start = dimensionResource(id = R.dimen.sixteen_dp),
                end = dimensionResource(id = R.dimen.sixteen_dp)
            ),
            thickness = dimensionResource(id = R.dimen.zero_point_five_dp), color = colorResource(
                id = R.color.banner_button_color
            )
        )
        // 16dp of padding on every side sets the row height around the 20dp icon.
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
            // The full-width Box lets the name align to the start and the icon to the end of the
            // same line. Both override the TopStart default with a center alignment, so they stay
            // vertically lined up.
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
                // The icon is clipped before clickable, so the touch ripple keeps the rounded
                // shape. A 16dp corner on a 20dp box is larger than half the side, so Compose
                // clamps it to 10dp and the icon becomes a circle. On tap the entry is deleted,
                // the list is reloaded, and the caller always gets true.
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
