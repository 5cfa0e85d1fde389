/*
 * Baseline, horizontal span, alpha and stroke width for one stroke of the Sort icon.
 */
package com.galnetor.app.ui.theme.skin.icon

internal data class SortMountain(
    val y: Float,
    val startX: Float,
    val endX: Float,
    val alpha: Float,
    val thick: Float,
)
