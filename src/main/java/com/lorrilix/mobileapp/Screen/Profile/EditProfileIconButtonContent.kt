/*
 * Composable back-arrow icon button. On tap, it records in the shared view model that navigation
 * came from EDIT_PROFILE_SCREEN, then navigates to the profile route. The class is itself a
 * composable lambda, so an instance can fill any @Composable () -> Unit slot.
 */
package com.lorrilix.mobileapp.Screen.Profile

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.lorrilix.mobileapp.NestedGraph.NavScreens
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.p8.R

class EditProfileIconButtonContent(
    private val sharedViewModel: SharedViewModel, private val navController: NavController
) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        // onClick stores the marker before navigating, so the value is already in place when the
        // profile destination is entered.
        IconButton(
            onClick = {
                sharedViewModel.detailsFromScreen = "EDIT_PROFILE_SCREEN"
                navController.navigate(NavScreens.PROFILE.route)
            }
        ) {
            Icon(
                modifier = Modifier.size(24.dp),
                imageVector = ImageVector.vectorResource(R.drawable.back),
                tint = colorResource(R.color.profile_back_arrow),
                contentDescription = null,
            )
        }
    }
}
