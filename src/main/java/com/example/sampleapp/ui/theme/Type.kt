package com.example.sampleapp.ui.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.lorrilix.p8.R

/**
 * The app's text face (res/font: DejaVu Sans, regular and bold; the other weights the screens ask
 * for are matched to the nearest of the two).
 */
val customFontFamily = FontFamily(
    Font(R.font.dejavu_sans, FontWeight.Normal),
    Font(R.font.dejavu_sans_bold, FontWeight.Bold)
)

/** The narrower face of the billing sheet (res/font: DejaVu Sans Condensed). */
val robotoFontFamily = FontFamily(
    Font(R.font.dejavu_sans_condensed, FontWeight.Normal),
    Font(R.font.dejavu_sans_condensed_bold, FontWeight.Bold)
)

/** The same family under the name some screens use. */
@get:JvmName("getCustomFontFamilyAlias")
val CustomFontFamily: FontFamily
    get() = customFontFamily

/** Function form of [customFontFamily], as the screens call it. */
@JvmName("customFontFamilyOf")
fun getCustomFontFamily(): FontFamily = customFontFamily
