/*
 * Draws a white, dashed, rounded outline around the whole drawing area.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

internal fun DrawScope.drawCouponDashedBorder() {
    // Sets 10px dashes alternating with 10px gaps, in raw pixels rather than dp.
    val dashPathEffect = floatArrayOf(10f, 10f)
    val strokeWidth = 2f
    val path = PathEffect.dashPathEffect(dashPathEffect)
    // With no size or offset given, the rectangle spans the DrawScope size, and the 2px stroke
    // straddles its edge.
    drawRoundRect(
        color = Color.White,
        cornerRadius = CornerRadius(6f, 6f),
        style = Stroke(width = strokeWidth, pathEffect = path)
    )
}
