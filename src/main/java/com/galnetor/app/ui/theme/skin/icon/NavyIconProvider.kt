/*
 * Supplies the Navy skin's five icon groups, each created once when the provider is constructed.
 * Also defines round-capped stroke helpers and an anchor drawing for use within the module. Here
 * the navigation and status groups add nothing to their base classes.
 */
package com.galnetor.app.ui.theme.skin.icon

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

/**
 * Navy Skin's icon provider.
 */
class NavyIconProvider : BaseSkinIconProvider() {
    override val navigation: NavigationIcons = NavyNavigationIcons()
    override val action: ActionIcons = NavyActionIcons()
    override val content: ContentIcons = NavyContentIcons()
    override val arrow: ArrowIcons = NavyArrowIcons()
    override val status: StatusIcons = NavyStatusIcons()
}

class NavyNavigationIcons : BaseNavigationIcons()

class NavyStatusIcons : BaseStatusIcons()

/** Rope-like stroke scaled to the icon size; thinNavy is its lighter companion. */
internal fun navyStroke(size: Float) = Stroke(width = size * 0.07f, cap = StrokeCap.Round, join = StrokeJoin.Round)

internal fun thinNavy(size: Float) = Stroke(width = size * 0.04f, cap = StrokeCap.Round, join = StrokeJoin.Round)

/** A small anchor whose ring sits [size] above [center] and whose arms curve [size] below it. */
internal fun DrawScope.drawAnchor(center: Offset, size: Float, color: Color) {
    /**
     * Passing size times 4 gives a stroke width of 0.16 times size, so a size of 10 draws every
     * part with a 1.6 px stroke.
     */
    val stroke = thinNavy(size * 4f)
    drawCircle(color, radius = size * 0.25f, center = Offset(center.x, center.y - size), style = stroke)
    drawLine(color, Offset(center.x, center.y - size * 0.75f), Offset(center.x, center.y + size), stroke.width, StrokeCap.Round)
    drawLine(color, Offset(center.x - size * 0.5f, center.y - size * 0.4f), Offset(center.x + size * 0.5f, center.y - size * 0.4f), stroke.width, StrokeCap.Round)
    /**
     * The arc sweeps 140° from 20°, measured clockwise from three o'clock, so it curves below. Its
     * box bottom at center.y plus size meets the lower end of the shank.
     */
    drawArc(
        color, 20f, 140f, false,
        Offset(center.x - size * 0.8f, center.y - size * 0.2f),
        androidx.compose.ui.geometry.Size(size * 1.6f, size * 1.2f),
        style = stroke
    )
}
