package com.galnetor.app.ui.theme.skin.icon

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate

/** The DEFAULT skin's icons: the Sweet sets, with Material navigation glyphs. */
class SweetIconProvider : BaseSkinIconProvider() {
    override val navigation: NavigationIcons = SweetNavigationIcons()
    override val action: ActionIcons = SweetActionIcons()
    override val content: ContentIcons = SweetContentIcons()
    override val arrow: ArrowIcons = SweetArrowIcons()
    override val status: StatusIcons = SweetStatusIcons()
}

class SweetNavigationIcons : BaseNavigationIcons()

/** Soft round stroke scaled to the icon size. */
internal fun sweetStroke(size: Float) = Stroke(width = size * 0.07f, cap = StrokeCap.Round, join = StrokeJoin.Round)

/** A filled heart [size] wide, centred on [center]. */
internal fun DrawScope.drawSweetHeart(center: Offset, size: Float, color: Color) {
    val h = size / 2
    val path = Path().apply {
        moveTo(center.x, center.y + h)
        cubicTo(center.x - size * 1.1f, center.y - h * 0.2f, center.x - h * 0.6f, center.y - h * 1.4f, center.x, center.y - h * 0.4f)
        cubicTo(center.x + h * 0.6f, center.y - h * 1.4f, center.x + size * 1.1f, center.y - h * 0.2f, center.x, center.y + h)
        close()
    }
    drawPath(path, color)
}

/** A filled petal from [center], [length] long, pointing at [angle] degrees (0 is up). */
internal fun DrawScope.drawSweetPetal(center: Offset, length: Float, angle: Float, color: Color) {
    rotate(angle, pivot = center) {
        val path = Path().apply {
            moveTo(center.x, center.y)
            cubicTo(center.x - length * 0.6f, center.y - length * 0.3f, center.x - length * 0.3f, center.y - length, center.x, center.y - length)
            cubicTo(center.x + length * 0.3f, center.y - length, center.x + length * 0.6f, center.y - length * 0.3f, center.x, center.y)
            close()
        }
        drawPath(path, color)
    }
}

/** [petalCount] petals of length 2·[radius] around a small centre dot. */
internal fun DrawScope.drawSweetFlower(center: Offset, radius: Float, color: Color, petalCount: Int) {
    repeat(petalCount) { drawSweetPetal(center, radius * 2f, 360f / petalCount * it, color) }
    drawCircle(color, radius * 0.5f, center)
}

/** A bow of two loops and a knot, 2·[size] wide. */
internal fun DrawScope.drawSweetBow(center: Offset, size: Float, color: Color) {
    listOf(-1f, 1f).forEach { side ->
        val path = Path().apply {
            moveTo(center.x, center.y)
            lineTo(center.x + side * size, center.y - size * 0.6f)
            lineTo(center.x + side * size, center.y + size * 0.6f)
            close()
        }
        drawPath(path, color)
    }
    drawCircle(color, size * 0.3f, center)
}
