package com.example.sampleapp.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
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

/**
 * The app's Material 3 theme: the one dark palette of res/values/colors.xml (primary_color, text_button_color,
 * bg_color, card_bg_color, text_color, error_message), whatever the device's night mode, since the screens' own
 * colours are that palette too.
 */
@Composable
fun SampleAppTheme(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = DarkColors, content = content)
}
