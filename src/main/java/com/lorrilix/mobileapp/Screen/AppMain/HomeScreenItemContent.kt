/*
 * Renders one menu entry as a rounded, clickable chip inside a lazy list item. The class is built
 * once with the shared view model, navigation controller and menu state, then invoked for each
 * index. Each call reads that entry's name from menuData and passes clicks to AddTabAndNavigate.
 */
package com.lorrilix.mobileapp.Screen.AppMain

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.lorrilix.mobileapp.Model.Menu.MenuData
import com.lorrilix.mobileapp.Utils.fontDimensionResource
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

class HomeScreenItemContent(
    private val sharedViewModel: SharedViewModel,
    private val navController: NavController,
    private val menuData: State<MenuData?>
) {
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        index: Int
    ) {
        // The first menu entry is not shown as a chip
        if (index > 0) {
            // Modifier order matters here. The end padding comes before background, so the
            // eight_dp gap stays outside the tinted shape and separates neighbouring chips. The
            // later clip shapes only what is drawn after it, such as the click ripple and the
            // text, and not the background already painted.
            Box(
                modifier = Modifier
                    .padding(
                        start = 0.dp,
                        top = 0.dp,
                        end = dimensionResource(id = R.dimen.eight_dp),
                        bottom = 0.dp
                    )
                    .height(dimensionResource(id = R.dimen.thirty_dp))
                    .background(
                        colorResource(id = R.color.semi_transparent_color),
                        shape = RoundedCornerShape(dimensionResource(id = R.dimen.sixteen_dp))
                    )
                    .clip(RoundedCornerShape(dimensionResource(id = R.dimen.fifteen_dp)))
                    .clickable(
                        onClick = AddTabAndNavigate(sharedViewModel, index, navController, menuData)
                    )
            ) {
                // Precondition: menuData must hold a non-null value with a non-null result list,
                // or the !! operators throw a NullPointerException during composition.
                menuData.value!!.result!!.let {
                    Text(
                        text = it[index].name!!,
                        color = Color.White,
                        fontSize = fontDimensionResource(id = R.dimen.fourteen_sp),
                        fontFamily = customFontFamily,
                        fontWeight = FontWeight.Normal,
                        modifier = Modifier
                            .padding(
                                start = dimensionResource(id = R.dimen.ten_dp),
                                top = 0.dp,
                                end = dimensionResource(id = R.dimen.ten_dp),
                                bottom = 0.dp
                            )
                            .align(alignment = Alignment.Center),
                    )
                }
            }
        }
    }
}
