/*
 * Draws a back-arrow icon button for the see-all screen whose click sets the caller's
 * isBackPressed state to true through SeeAllBackClick. Any reaction to the press is left to code
 * that reads the same state.
 */
package com.lorrilix.mobileapp.Screen.AppMain

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource

import com.lorrilix.p8.R

class SeeAllBackButtonContent(private val isBackPressed: MutableState<Boolean>) {
    @Composable
    operator fun invoke() {
        // Keyed on the state object, so one click instance is reused across recompositions and
        // rebuilt only when a different MutableState is passed in.
        val onClick = remember(isBackPressed) { SeeAllBackClick(isBackPressed) }
        IconButton(onClick = onClick) {
            // Tint and size come from app resources rather than fixed values.
            Icon(
                Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "localized description",
                tint = colorResource(id = R.color.tintcolor),
                modifier = Modifier.size(dimensionResource(id = R.dimen.thirty_six_dp)),
            )
        }
    }
}
