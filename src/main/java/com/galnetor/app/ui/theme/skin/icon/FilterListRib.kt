/*
 * Radius, stroke width and sweep in degrees for one arc of the FilterList icon.
 */
package com.galnetor.app.ui.theme.skin.icon

internal data class FilterListRib(
    val radius: Float,
    val thick: Float,
    val sweep: Float,
)
