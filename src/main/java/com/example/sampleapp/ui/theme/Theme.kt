package com.example.sampleapp.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

private val DarkColors = darkColorScheme(
    primary = Color(0xFF7B4DFF),
    onPrimary = Color.White,
    secondary = Color(0xFFB79BFF),
    background = Color(0xFF121212),
    onBackground = Color.White,
    surface = Color(0xFF1E1E24),
    onSurface = Color.White,
    error = Color(0xFFFF5C5C)
)

private val LightColors = lightColorScheme(
    primary = Color(0xFF6A3DE8),
    onPrimary = Color.White,
    secondary = Color(0xFF7B4DFF),
    background = Color(0xFFFAFAFC),
    onBackground = Color(0xFF121212),
    surface = Color.White,
    onSurface = Color(0xFF121212),
    error = Color(0xFFD32F2F)
)

/**
 * The app's Material 3 theme. It follows the system night mode, the same setting App Settings
 * reads (isNightTheme: uiMode night bits).
 */
@Composable
fun SampleAppTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    MaterialTheme(
        colorScheme = if (darkTheme) DarkColors else LightColors,
        content = content
    )
}
