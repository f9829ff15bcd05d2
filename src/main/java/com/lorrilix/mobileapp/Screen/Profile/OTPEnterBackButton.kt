/*
 * Draws a white back-arrow button. Tapping it clears the shared screen origin, marks the OTP
 * status valid and pops the navigation back stack.
 */
package com.lorrilix.mobileapp.Screen.Profile

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.navigation.NavController

import com.lorrilix.p8.R
import com.lorrilix.mobileapp.ViewModel.SharedViewModel

@Composable
fun OTPEnterBackButton(sharedViewModel: SharedViewModel, navController: NavController) {
    IconButton(onClick = {
        sharedViewModel.fromScreen("")
        sharedViewModel.checkOtpValueStatus(true)
        navController.popBackStack()
    }) {
        // The tint comes from the app colour resource named white, and accessibility services read
        // the content description.
        Icon(
            imageVector = Icons.Default.ArrowBack,
            contentDescription = "Back Icon",
            tint = colorResource(id = R.color.white)
        )
    }
}
