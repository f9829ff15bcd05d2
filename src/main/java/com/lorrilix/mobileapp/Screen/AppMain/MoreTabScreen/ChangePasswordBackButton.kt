/*
 * Composable icon button that goes back by popping the current destination off the NavController's
 * back stack, shown as a filled arrow.
 */
package com.lorrilix.mobileapp.Screen.AppMain.MoreTabScreen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

internal class ChangePasswordBackButton(
    private val navController: NavController
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        IconButton(onClick = { navController.popBackStack() }) {
            // A null content description means screen readers announce no label for this icon.
            Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
        }
    }
}
