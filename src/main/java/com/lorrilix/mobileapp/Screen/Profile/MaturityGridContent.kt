/*
 * Fills a lazy grid with one row per maturity rating, each with a radio button and the rating
 * text. The selected index in position is shared with LockToggleAction. A click stores the index
 * and sends that rating to the shared view model. checkedKids decides which rows are enabled.
 * checkedKidsClickable is rewritten for each row as it is composed, then read at once for both the
 * button's enabled state and the text color.
 */
package com.lorrilix.mobileapp.Screen.Profile

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.lorrilix.mobileapp.Model.AllProfile.MaturitySettingsModel.MaturitySettingsModelClass
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.p8.R

class MaturityGridContent(
    private val maturitySettingsList: State<MaturitySettingsModelClass?>,
    private val checkedKids: MutableState<Boolean>,
    private val checkedKidsClickable: MutableState<Boolean>,
    private val position: MutableIntState,
    private val sharedViewModel: SharedViewModel,
) : (LazyGridScope) -> Unit {
    override fun invoke(lazyGridScope: LazyGridScope) {
        // Nothing is added while the settings are null, so the grid stays empty until they arrive.
        if (readMaturitySettings(maturitySettingsList) != null) {
            val maturitySettings = readMaturitySettings(maturitySettingsList)!!.result!!
            // There is one cell per rating, and index picks that cell's rating text.
            lazyGridScope.items(maturitySettings.size) { index ->

                Row(verticalAlignment = Alignment.CenterVertically) {

                    Row(verticalAlignment = Alignment.CenterVertically)
                    {
                        // checkedKidsClickable is one state shared by all rows, so its value only
                        // holds for the row that just set it.
                        if (!checkedKids.value) {
                            checkedKidsClickable.value = true
                        } else {
                            // In kids mode the "A", "U/A 13+" and "U/A 16+" ratings are disabled
                           checkedKidsClickable.value = (readMaturitySettings(maturitySettingsList)!!.result!![index]!="A" && readMaturitySettings(maturitySettingsList)!!.result!![index]!="U/A 13+" && readMaturitySettings(maturitySettingsList)!!.result!![index]!="U/A 16+")
                        }

                        // Only the row whose index equals position shows as selected. For example,
                        // position 2 selects the third rating.
                        androidx.compose.material3.RadioButton(
                            selected = position.intValue == index,
                            onClick = {
                                position.intValue = index
                                sharedViewModel.radioValue(readMaturitySettings(maturitySettingsList)!!.result!![index]!!)
                            },
                            enabled = checkedKidsClickable.value,
                            colors = RadioButtonDefaults.colors(
                                selectedColor = colorResource(R.color.loader_color),
                                unselectedColor = colorResource(R.color.loader_color)
                            ),
                        )
                    }

                    // Text color follows the same enabled flag: text_color when enabled,
                    // bottom_bar_default_color otherwise.
                    androidx.compose.material3.Text(
                        readMaturitySettings(maturitySettingsList)!!.result!![index]!!,
                        color = if (checkedKidsClickable.value
                        ) colorResource(R.color.text_color) else colorResource(R.color.bottom_bar_default_color),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = com.example.sampleapp.ui.theme.getCustomFontFamily(),
                    )
                }
            }

        }
    }

}
