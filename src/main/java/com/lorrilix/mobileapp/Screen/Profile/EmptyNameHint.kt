/*
 * Placeholder for the profile-name field that shows the centered enter_profile_name string while
 * isFocused is false. Reading the MutableState during composition means the hint vanishes on the
 * next recomposition once focus is gained. It checks only focus, not the field's text.
 */
package com.lorrilix.mobileapp.Screen.Profile

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.lorrilix.p8.R

class EmptyNameHint(
    private val isFocused: MutableState<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        if (!isFocused.value) {
            Text(
                text = stringResource(R.string.enter_profile_name),
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(R.color.bottom_bar_default_color),
                textAlign = TextAlign.Center
            )
        }
    }
}
