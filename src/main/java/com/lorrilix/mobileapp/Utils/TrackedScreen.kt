package com.lorrilix.mobileapp.Utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

/**
 * Logs a screen view under screenName once when the screen enters composition (again only if the
 * name changes).
 */
@Composable
fun TrackedScreen(screenName: String) {
    LaunchedEffect(screenName) {
        FirebaseAnalyticsLogs.screenView(screenName)
    }
}
