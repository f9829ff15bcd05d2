/*
 * Compose back-arrow button whose click runs ConfirmIdentityBackAction with the same view model
 * and NavController, so a press returns to More.
 */
package com.lorrilix.mobileapp.Screen.AppMain.MoreTabScreen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

import com.lorrilix.mobileapp.ViewModel.SharedViewModel

internal class ConfirmIdentityBackButton(
    private val sharedViewModel: SharedViewModel,
    private val navController: NavController
) {
    @Composable
    operator fun invoke() {
        // A fresh action holding only those two references is built on each recomposition.
        IconButton(
            onClick = ConfirmIdentityBackAction(sharedViewModel, navController),
            content = {
                Icon(
                    imageVector = Icons.Default.ArrowBack,
                    contentDescription = null
                )
            }
        )
    }
}
