/*
 * Builds the Classic skin's icon set. ClassicIconProvider gives BaseSkinIconProvider one object
 * per icon group, and the four shown here are empty subclasses of the base groups. Stroke
 * factories and private Path helpers, each drawing around a given center, size everything as
 * fractions of a dimension.
 */
package com.galnetor.app.ui.theme.skin.icon

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke

/**
 * Classic (优雅蕾丝) theme icon provider
 */
class ClassicIconProvider : BaseSkinIconProvider() {
    override val navigation: NavigationIcons = ClassicNavigationIcons()
    override val action: ActionIcons = ClassicActionIcons()
    override val content: ContentIcons = ClassicContentIcons()
    override val arrow: ArrowIcons = ClassicArrowIcons()
    override val status: StatusIcons = ClassicStatusIcons()
}


/**
 * Uses a width of 0.065 of the size with round caps and joins, which gives a 3.12 px stroke at 48
 * px.
 */
internal fun classicStroke(size: Float) =
    Stroke(width = size * 0.065f, cap = StrokeCap.Round, join = StrokeJoin.Round)

/**
 * Gives a thinner stroke at 0.035 of the size, or 1.68 px at 48 px.
 */
internal fun thinClassic(size: Float) =
    Stroke(width = size * 0.035f, cap = StrokeCap.Round, join = StrokeJoin.Round)

/**
 * Fills a teardrop from radius above center to 0.4 radius below. The stem and the crossbar, 0.5
 * radius wide, are separate subpaths of the same path.
 */
private fun DrawScope.drawSpade(center: Offset, radius: Float, color: Color) {
    val path = Path().apply {
        moveTo(center.x, center.y - radius)
        cubicTo(center.x + radius * 0.8f, center.y - radius * 0.6f, center.x + radius * 0.9f, center.y + radius * 0.2f, center.x, center.y + radius * 0.4f)
        cubicTo(center.x - radius * 0.9f, center.y + radius * 0.2f, center.x - radius * 0.8f, center.y - radius * 0.6f, center.x, center.y - radius)
        moveTo(center.x, center.y + radius * 0.4f)
        lineTo(center.x, center.y + radius * 0.8f)
        moveTo(center.x - radius * 0.25f, center.y + radius * 0.8f)
        lineTo(center.x + radius * 0.25f, center.y + radius * 0.8f)
    }
    drawPath(path, color, style = Fill)
}

/**
 * Treats width as a half-width, so the crown spans center ± width. The peak sits 0.5 height up and
 * the base 0.3 down, making the crown 0.8 height tall.
 */
private fun DrawScope.drawCrown(
    center: Offset,
    width: Float,
    height: Float,
    color: Color,
) {
    val path = Path().apply {
        moveTo(center.x - width, center.y + height * 0.3f)
        lineTo(center.x - width, center.y - height * 0.2f)
        lineTo(center.x - width * 0.5f, center.y + height * 0.1f)
        lineTo(center.x, center.y - height * 0.5f)
        lineTo(center.x + width * 0.5f, center.y + height * 0.1f)
        lineTo(center.x + width, center.y - height * 0.2f)
        lineTo(center.x + width, center.y + height * 0.3f)
        close()
    }
    drawPath(path, color, style = Fill)
}

/**
 * Draws an S-curve from radius left to radius right through the center. The stroke is built from
 * three times the radius, so its width is 0.105 radius.
 */
private fun DrawScope.drawScrollwork(center: Offset, radius: Float, color: Color) {
    val path = Path().apply {
        moveTo(center.x - radius, center.y)
        cubicTo(center.x - radius, center.y - radius * 0.8f, center.x, center.y - radius * 0.5f, center.x, center.y)
        cubicTo(center.x, center.y + radius * 0.5f, center.x + radius, center.y + radius * 0.8f, center.x + radius, center.y)
    }
    drawPath(path, color, style = thinClassic(radius * 3))
}

class ClassicNavigationIcons : BaseNavigationIcons()

class ClassicActionIcons : BaseActionIcons()

class ClassicContentIcons : BaseContentIcons()

class ClassicArrowIcons : BaseArrowIcons()
