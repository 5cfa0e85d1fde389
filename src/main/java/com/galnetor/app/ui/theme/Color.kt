/*
 * Defines the theme's shared color constants and two gradient brushes. Both brushes reuse Pink400
 * and Pink300, so changing either of those colors also changes both gradients.
 */
package com.galnetor.app.ui.theme

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

// Pink palette
val Pink30 = Color(0xFFFFF0F5)
val Pink50 = Color(0xFFFFD6E7)
val Pink100 = Color(0xFFFFC0CB)
val Pink200 = Color(0xFFFFB6C1)
val Pink300 = Color(0xFFFF91A4)
val Pink400 = Color(0xFFFF69B4)
val Pink500 = Color(0xFFFF1493)
val Pink600 = Color(0xFFE91E8C)

// Soft neutrals
val Cream = Color(0xFFFFFDD0)
val Lavender = Color(0xFFE6E6FA)

val Rose = Color(0xFFFF007F)
val White = Color(0xFFFFFFFF)
val Black = Color(0xFF000000)

// Neutral grays
val Gray100 = Color(0xFFF5F5F5)
val Gray200 = Color(0xFFEEEEEE)
val Gray400 = Color(0xFFBDBDBD)
val Gray600 = Color(0xFF757575)
val Gray800 = Color(0xFF424242)
val Gray900 = Color(0xFF212121)

// Gradients
val PinkGradient = Brush.horizontalGradient(
    colors = listOf(Pink400, Pink300)
)

/**
 * Uses the same two colors as PinkGradient but runs from top to bottom instead of from left to
 * right.
 */
val PinkGradientVertical = Brush.verticalGradient(
    colors = listOf(Pink400, Pink300)
)
