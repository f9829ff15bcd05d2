package com.lorrilix.mobileapp.Screen.Auth

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.example.sampleapp.ui.theme.customFontFamily
import com.lorrilix.p8.R

/**
 * A radio group for a server-defined single-choice field (such as gender), laid out two options
 * per row in list order like CheckboxGrid. A required field keeps a small bottom gap for the error
 * text its caller shows below; isError draws the title in the error colour.
 */
@Composable
fun GenderOptionsGrid(
    isFieldRequired: Boolean,
    isError: Boolean,
    options: List<String>,
    selectedOption: String,
    onOptionSelected: (String) -> Unit,
    title: String
) {
    // Rows rounded up, e.g. 3 options give 2 rows and the last row holds one option and a spacer.
    val rows = (options.size + 1) / 2
    Column(
        modifier = Modifier.padding(
            start = dimensionResource(R.dimen.sixteen_dp),
            end = dimensionResource(R.dimen.sixteen_dp),
            bottom = dimensionResource(if (isFieldRequired) R.dimen.four_dp else R.dimen.sixteen_dp)
        )
    ) {
        Text(
            text = title,
            style = TextStyle(
                color = if (isError) colorResource(R.color.error_message) else colorResource(R.color.login_text_disabled),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = customFontFamily
            )
        )
        for (i in 0 until rows) {
            Row(modifier = Modifier.fillMaxWidth()) {
                for (j in 0 until 2) {
                    val index = i * 2 + j
                    if (index < options.size) {
                        val option = options[index]
                        Row(
                            modifier = Modifier
                                .weight(1f)
                                .clickable { onOptionSelected(option) },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            RadioButton(
                                selected = option == selectedOption,
                                onClick = { onOptionSelected(option) },
                                colors = RadioButtonDefaults.colors(
                                    selectedColor = colorResource(R.color.text_color),
                                    unselectedColor = colorResource(R.color.login_text_disabled)
                                )
                            )
                            Text(
                                text = option,
                                color = colorResource(R.color.text_color),
                                style = TextStyle(
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Normal,
                                    fontFamily = customFontFamily
                                )
                            )
                        }
                    } else {
                        // Empty space for the last row with an odd number of options
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
            }
        }
    }
}
