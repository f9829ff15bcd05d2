/*
 * Draws a black edit icon on a white square, centred horizontally in a Column; as a ColumnScope
 * extension it can only be called from column content.
 */
package com.lorrilix.mobileapp.Screen.Profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource

import com.lorrilix.p8.R

@Composable
fun ColumnScope.EditProfileIcon() {
    Icon(
        painter = painterResource(id = R.drawable.ic_edit),
        contentDescription = "Edit Profile",
        modifier = Modifier
            .background(colorResource(R.color.white))
            .width(dimensionResource(R.dimen.forty_dp))
            .height(dimensionResource(R.dimen.forty_dp))
            .padding(dimensionResource(R.dimen.eight_dp))
            .align(Alignment.CenterHorizontally),
        tint = Color.Black
    )
}
