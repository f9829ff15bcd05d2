package com.lorrilix.mobileapp.Screen.AppMain

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.lorrilix.mobileapp.ViewModel.SharedViewModel

/**
 * Placeholder destination (route blank_screen) for a screen that is not available yet: it shows the
 * "Coming Soon" text of ComposableSingletonsBlankScreenKt.
 */
@Composable
fun BlankScreen(navController: NavController, sharedViewModel: SharedViewModel) {
    AnimatedVisibility(
        visible = true,
        content = ComposableSingletonsBlankScreenKt.`lambda-1`
    )
}
