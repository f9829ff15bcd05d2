package com.lorrilix.mobileapp.Utils

import androidx.annotation.DimenRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.TextUnit

/**
 * Reads a dimension resource (given in sp) as a TextUnit in sp, for fontSize and lineHeight.
 */
@Composable
@ReadOnlyComposable
fun fontDimensionResource(@DimenRes id: Int): TextUnit {
    val context = LocalContext.current
    return with(LocalDensity.current) { context.resources.getDimension(id).toSp() }
}
