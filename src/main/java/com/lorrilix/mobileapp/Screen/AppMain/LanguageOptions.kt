/*
 * Shows a column of three tappable language labels: English, Hindi and Punjabi. Tapping a label
 * writes its code ("en", "hi" or "pa") to both the caller's language state and the global
 * AppConstant.LANGUAGE, then hides the dialog by clearing showLanguageDialog. The caller owns both
 * states, and this composable only writes them and never reads them, so the current choice is not
 * highlighted.
 */
package com.lorrilix.mobileapp.Screen.AppMain

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import com.lorrilix.mobileapp.Utils.AppConstant
import com.lorrilix.mobileapp.Utils.fontDimensionResource
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

@Composable
fun LanguageOptions(language: MutableState<String>, showLanguageDialog: MutableState<Boolean>) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.padding(dimensionResource(R.dimen.sixteen_dp))
    ) {
        // Each label has its own padding inside the already padded column, so the tap target
        // extends sixteen dp beyond the text on every side.
        Text(text = "English", modifier = Modifier
            .padding(dimensionResource(R.dimen.sixteen_dp))
            .clickable {
                language.value = "en"
                // Both the observable state and the global constant are written, so composables
                // recomposing on language and code reading AppConstant see the same code.
                AppConstant.LANGUAGE = "en"
                // Clearing the flag last hides the dialog only after the selection has been stored
                // in both places.
                showLanguageDialog.value = false
            },
            color = Color.Black,
            fontSize = fontDimensionResource(R.dimen.sixteen_sp),
            fontWeight = FontWeight.SemiBold,
            fontFamily = customFontFamily
        )

        Text(text = "Hindi", modifier = Modifier
            .padding(dimensionResource(R.dimen.sixteen_dp))
            .clickable {
                language.value = "hi"
                AppConstant.LANGUAGE = "hi"
                showLanguageDialog.value = false
            },
            color = Color.Black,
            fontSize = fontDimensionResource(R.dimen.sixteen_sp),
            fontWeight = FontWeight.SemiBold,
            fontFamily = customFontFamily
        )

        Text(text = "Punjabi", modifier = Modifier
            .padding(dimensionResource(R.dimen.sixteen_dp))
            .clickable {
                language.value = "pa"
                AppConstant.LANGUAGE = "pa"
                showLanguageDialog.value = false
            },
            color = Color.Black,
            fontSize = fontDimensionResource(R.dimen.sixteen_sp),
            fontWeight = FontWeight.SemiBold,
            fontFamily = customFontFamily
        )
    }
}
