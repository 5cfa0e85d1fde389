package com.galnetor.app.ui.theme.skin.icon

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate

/**
 * 国风/Sumi-e ink wash painting icon style.
 * Brush stroke feel with varying line weight, ink splashes,
 * plum blossom motifs, classical seal stamps.
 */
class ChineseIconProvider : BaseSkinIconProvider() {

    /**
     * Each icon group is built once with the provider and reused on every read.
     */
    override val navigation: NavigationIcons = ChineseNavigationIcons()
    override val action: ActionIcons = ChineseActionIcons()
    override val content: ContentIcons = ChineseContentIcons()
    override val arrow: ArrowIcons = ChineseArrowIcons()
    override val status: StatusIcons = ChineseStatusIcons()
}

class ChineseContentIcons : BaseContentIcons()

class ChineseArrowIcons : BaseArrowIcons()

// ── Helpers ──────────────────────────────────────────────────────────────

/** Brush-like stroke with round caps and joins, scaled to the icon size. */
internal fun brushStroke(strokeWidth: Float) = Stroke(
    width = strokeWidth * 0.07f,
    cap = StrokeCap.Round,
    join = StrokeJoin.Round
)

/**
 * Thinner companion to brushStroke: a strokeWidth of 24f gives a 0.96f line versus 1.68f.
 */
internal fun thinBrush(strokeWidth: Float) = Stroke(
    width = strokeWidth * 0.04f,
    cap = StrokeCap.Round,
    join = StrokeJoin.Round
)

/**
 * Chinese cloud pattern: stylized cloud formed from overlapping arcs.
 */
internal fun DrawScope.drawChineseCloud(center: Offset, radius: Float, color: Color) {
    val path = Path().apply {
        moveTo(center.x - radius, center.y)
        cubicTo(center.x - radius, center.y - radius * 0.8f,
            center.x - radius * 0.3f, center.y - radius * 1.1f,
            center.x, center.y - radius * 0.6f)
        cubicTo(center.x + radius * 0.3f, center.y - radius * 1.1f,
            center.x + radius, center.y - radius * 0.8f,
            center.x + radius, center.y)
        // The base bows down only 0.3 radius, so the cloud has a flattened bottom. The path ends
        // at its start point, so Fill closes it with no gap.
        cubicTo(center.x + radius * 0.6f, center.y + radius * 0.3f,
            center.x - radius * 0.6f, center.y + radius * 0.3f,
            center.x - radius, center.y)
    }
    drawPath(path, color, style = Fill)
}

/**
 * Plum blossom motif: 5 petals arranged around center.
 */
internal fun DrawScope.drawPlumBlossom(center: Offset, radius: Float, color: Color) {
    for (i in 0 until 5) {
        val angle = i * 72f
        // Each petal is drawn pointing straight up and rotated about the center. Five 72° steps
        // cover the full 360°.
        rotate(angle, center) {
            val petalPath = Path().apply {
                moveTo(center.x, center.y - radius)
                quadraticBezierTo(center.x + radius * 0.45f, center.y - radius * 0.35f,
                    center.x, center.y)
                quadraticBezierTo(center.x - radius * 0.45f, center.y - radius * 0.35f,
                    center.x, center.y - radius)
            }
            drawPath(petalPath, color, style = Fill)
        }
    }
    // Center dot
    drawCircle(color.copy(alpha = 0.8f), radius * 0.15f, center)
}

/**
 * Ink splash/wash: irregular shape that feels like ink dispersal.
 */
internal fun DrawScope.drawInkSplash(center: Offset, radius: Float, color: Color) {
    // Core blob
    drawCircle(color.copy(alpha = 0.3f), radius, center)
    // Translucent circles stack, so the inner half shows both layers and reads darker than the
    // rim.
    drawCircle(color.copy(alpha = 0.5f), radius * 0.5f, center)
    // Splash droplets
    drawCircle(color.copy(alpha = 0.15f), radius * 0.3f,
        Offset(center.x + radius * 0.6f, center.y - radius * 0.4f))
}

/**
 * Seal stamp motif (square seal outline).
 */
internal fun DrawScope.drawSealStamp(center: Offset, radius: Float, color: Color) {
    val sealColor = color.copy(alpha = 0.7f)
    // The stroke is centered on the square's edge, so half of it lies outside. With radius 10, the
    // 20-wide square reaches 22 across.
    drawRect(sealColor, Offset(center.x - radius, center.y - radius),
        Size(radius * 2, radius * 2), style = Stroke(radius * 0.2f, cap = StrokeCap.Butt))
}
