/*
 * Supplies the Gothic skin's icons: GothicIconProvider hands out one instance each of five icon
 * groups, and the drawing helpers below give those groups a shared look. gothicStroke sets the
 * common line style. drawGothicCross, drawGothicThorn, drawGothicBatWing and the file-private
 * drawGothicArch add ornaments to a DrawScope at caller-given positions and sizes. The navigation
 * icons here build outlines from fractions of the canvas's shorter side, then layer these
 * ornaments on top. The status group adds nothing of its own to BaseStatusIcons.
 */
package com.galnetor.app.ui.theme.skin.icon

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import kotlin.math.sqrt

/**
 * 哥特 Icon Provider
 * 设计语言：尖锐箭头、荆棘纹章装饰、暗黑装饰边框
 */
class GothicIconProvider : BaseSkinIconProvider() {
    /**
     * Each provider instance creates its group objects once, at construction, and returns those
     * same objects on every access.
     */
    override val navigation: NavigationIcons = GothicNavigationIcons()
    override val action: ActionIcons = GothicActionIcons()
    override val content: ContentIcons = GothicContentIcons()
    override val arrow: ArrowIcons = GothicArrowIcons()
    override val status: StatusIcons = GothicStatusIcons()
}


// ── Shared drawing utilities ──

internal fun gothicStroke(s: Float) = Stroke(
    width = s * 0.06f,
    cap = StrokeCap.Butt,
    join = StrokeJoin.Miter
)

/** Draw a small Gothic cross at [center] with [arm] length. */
internal fun DrawScope.drawGothicCross(center: Offset, arm: Float, color: Color) {
    // w is half the bar thickness. The vertical bar spans center.y ± arm, while the crossbar is
    // 1.2·arm wide and centred on y − 0.3·arm, so it sits above centre like a Latin cross. Example
    // with arm = 2: the bars are 1.12 thick, the vertical bar is 4 tall, and the crossbar is 2.4
    // wide, centred 0.6 above centre.
    val w = arm * 0.28f
    // Vertical bar
    drawRect(color, Offset(center.x - w, center.y - arm), Size(w * 2, arm * 2))
    // Horizontal bar
    drawRect(color, Offset(center.x - arm * 0.6f, center.y - arm * 0.3f - w), Size(arm * 1.2f, w * 2))
}

/** Draw thorn spikes along a line from [start] to [end]. */
internal fun DrawScope.drawGothicThorn(
    start: Offset,
    end: Offset,
    thornLen: Float,
    color: Color
) {
    val dx = end.x - start.x
    val dy = end.y - start.y
    val length = sqrt(dx * dx + dy * dy)
    // A segment shorter than 1 px draws nothing. This also keeps the divisions by length below
    // away from near-zero values.
    if (length < 1f) return
    // Rotating (dx, dy) by 90° and dividing by length gives a unit normal, so every thorn stands
    // perpendicular to the line.
    val nx = -dy / length // normal x
    val ny = dx / length  // normal y
    // The code allows one thorn per 2.5 thorn lengths, clamped to 2..6. The loop runs from 1 up to
    // thornCount exclusive, so it draws thornCount − 1 thorns at evenly spaced interior points and
    // never at the ends. In Wishlist, length ≈ 0.586·s and thornLen = 0.05·s give 4.69 → 4, so
    // three thorns are drawn at t = 0.25, 0.5 and 0.75, whatever s is.
    val thornCount = (length / (thornLen * 2.5f)).toInt().coerceIn(2, 6)
    for (i in 1 until thornCount) {
        val t = i.toFloat() / thornCount
        val px = start.x + dx * t
        val py = start.y + dy * t
        // Odd i gets −1, so the thorns alternate sides, starting on the side opposite the normal.
        val side = if (i % 2 == 0) 1f else -1f
        drawLine(
            color,
            Offset(px, py),
            Offset(px + nx * thornLen * side, py + ny * thornLen * side),
            strokeWidth = thornLen * 0.3f
        )
    }
}

/** Draw a small bat-wing detail at [center]. */
internal fun DrawScope.drawGothicBatWing(center: Offset, span: Float, color: Color, flipX: Boolean = false) {
    // d mirrors every x offset, so flipX = true makes the wing extend to the left of center.
    val d = if (flipX) -1f else 1f
    val path = Path().apply {
        moveTo(center.x, center.y)
        cubicTo(
            center.x + span * 0.3f * d,
            center.y - span * 0.6f,
            center.x + span * 0.7f * d,
            center.y - span * 0.4f,
            center.x + span * d,
            center.y - span * 0.1f
        )
        // The outer curve reaches the tip at (span·d, −0.1·span). This line drops to a lower
        // point, and the return curve comes back to center. The Fill style closes the shape.
        lineTo(center.x + span * 0.7f * d, center.y + span * 0.1f)
        cubicTo(
            center.x + span * 0.5f * d,
            center.y - span * 0.15f,
            center.x + span * 0.2f * d,
            center.y + span * 0.05f,
            center.x,
            center.y
        )
    }
    drawPath(path, color, style = Fill)
}

/** Draw a Gothic pointed arch (doorway shape). */
private fun DrawScope.drawGothicArch(
    cx: Float, top: Float, bottom: Float, w: Float,
    color: Color, st: Stroke
) {
    // The path stays open at the bottom. Both sides rise from bottom to top + w, and the
    // quadratic's control point sits above top, so the curve peaks at top + 0.25·w. In Home, the
    // sides fall at 0.38·s and 0.62·s, and the peak at 0.58·s.
    val path = Path().apply {
        moveTo(cx - w, bottom)
        lineTo(cx - w, top + w)
        quadraticBezierTo(cx, top - w * 0.5f, cx + w, top + w)
        lineTo(cx + w, bottom)
    }
    drawPath(path, color, style = st)
}

// ── Navigation Icons ──

private class GothicNavigationIcons : BaseNavigationIcons() {

    /** Home — cathedral facade with doorway arch */
    @Composable
    override fun Home(modifier: Modifier, color: Color) {
        Canvas(modifier = modifier.size(24.dp)) {
            val s = size.minDimension
            // gothicStroke is 6% of s wide (2.88 px when s = 48). Butt caps end lines exactly at
            // their points, and miter joins keep corners pointed.
            val stroke = gothicStroke(s)
            // Cathedral outline
            val church = Path().apply {
                moveTo(s * 0.5f, s * 0.08f) // spire tip
                lineTo(s * 0.12f, s * 0.5f)  // left eave
                lineTo(s * 0.12f, s * 0.9f)  // bottom-left
                lineTo(s * 0.88f, s * 0.9f)  // bottom-right
                lineTo(s * 0.88f, s * 0.5f)  // right eave
                close()
            }
            // The cross is centred on the spire tip, so its vertical bar runs from 0.02·s to
            // 0.14·s and overlaps the roof lines.
            drawPath(church, color, style = stroke)
            // Cross on spire
            drawGothicCross(Offset(s * 0.5f, s * 0.08f), s * 0.06f, color)
            // Doorway arch
            drawGothicArch(s * 0.5f, s * 0.55f, s * 0.9f, s * 0.12f, color, stroke)
        }
    }

    /** Wishlist — thorned heart */
    @Composable
    override fun Wishlist(modifier: Modifier, color: Color) {
        Canvas(modifier = modifier.size(24.dp)) {
            val s = size.minDimension
            val stroke = gothicStroke(s)
            // Heart shape
            val heart = Path().apply {
                // Both cubics meet at the bottom point (0.5, 0.82) and at the dip (0.5, 0.32).
                // Their control points mirror each other around x = 0.5.
                moveTo(s * 0.5f, s * 0.82f)
                cubicTo(s * 0.1f, s * 0.55f, s * 0.1f, s * 0.2f, s * 0.5f, s * 0.32f)
                cubicTo(s * 0.9f, s * 0.2f, s * 0.9f, s * 0.55f, s * 0.5f, s * 0.82f)
            }
            drawPath(heart, color, style = stroke)
            // Thorns on sides
            drawGothicThorn(Offset(s * 0.15f, s * 0.35f), Offset(s * 0.5f, s * 0.82f), s * 0.05f, color)
            // The thorn lines are straight chords from the upper sides to the bottom point, so the
            // thorns sit inside the heart's curves rather than on them.
            drawGothicThorn(Offset(s * 0.85f, s * 0.35f), Offset(s * 0.5f, s * 0.82f), s * 0.05f, color)
        }
    }

    /** Outfit — pointed shield with cross */
    @Composable
    override fun Outfit(modifier: Modifier, color: Color) {
        Canvas(modifier = modifier.size(24.dp)) {
            val s = size.minDimension
            val stroke = gothicStroke(s)
            // The eight points mirror around x = 0.5, and close() draws the final top-left
            // shoulder edge.
            val shield = Path().apply {
                moveTo(s * 0.35f, s * 0.08f) // top-left
                lineTo(s * 0.65f, s * 0.08f) // top-right
                lineTo(s * 0.72f, s * 0.30f) // right shoulder
                lineTo(s * 0.72f, s * 0.78f) // right body
                lineTo(s * 0.6f, s * 0.92f) // bottom-right
                lineTo(s * 0.4f, s * 0.92f) // bottom-left
                lineTo(s * 0.28f, s * 0.78f) // left body
                lineTo(s * 0.28f, s * 0.30f) // left shoulder
                close()
            }
            drawPath(shield, color, style = stroke)
            // Cross on shield
            drawLine(color, Offset(s * 0.5f, s * 0.30f), Offset(s * 0.5f, s * 0.78f), strokeWidth = s * 0.04f)
            // The cross overlaps the vertical line. Its bar covers 0.42·s to 0.58·s, and its
            // crossbar is raised to 0.476·s.
            drawGothicCross(Offset(s * 0.5f, s * 0.5f), s * 0.08f, color)
        }
    }

    /** Stats — pillars (bar chart) */
    @Composable
    override fun Stats(modifier: Modifier, color: Color) {
        Canvas(modifier = modifier.size(24.dp)) {
            val s = size.minDimension
            val stroke = gothicStroke(s)
            // bars holds the pillar centres and heights holds each pillar's top y. A smaller value
            // means a taller pillar, so the last one (0.25) is tallest.
            val bars = listOf(0.2f, 0.4f, 0.6f, 0.8f)
            val heights = listOf(0.6f, 0.35f, 0.5f, 0.25f)
            // The rectangle height 0.88 − h puts every pillar's bottom on the base line at 0.88.
            // Each cap cross is centred 0.04·s above the pillar top with an arm of 0.03·s, so it
            // spans h − 0.07 to h − 0.01 and leaves a small gap above the pillar.
            bars.forEachIndexed { i, x ->
                // Pillar rectangle, reaching down to the base line
                drawRect(
                    color, Offset((x - 0.06f) * s, s * heights[i]),
                    Size(s * 0.12f, s * (0.88f - heights[i])),
                    style = stroke
                )
                // Pillar cap (small cross)
                drawGothicCross(Offset(s * x, s * (heights[i] - 0.04f)), s * 0.03f, color)
            }
            // Base line
            drawLine(color, Offset(s * 0.1f, s * 0.88f), Offset(s * 0.9f, s * 0.88f), strokeWidth = s * 0.04f)
        }
    }

    /** Settings — toothed ring with bat wings */
    @Composable
    override fun Settings(modifier: Modifier, color: Color) {
        Canvas(modifier = modifier.size(24.dp)) {
            val s = size.minDimension
            val cx = s * 0.5f
            val cy = s * 0.5f
            val stroke = gothicStroke(s)
            // Teeth: small rectangles rotated around the center
            for (i in 0 until 8) {
                // Every tooth is the same rectangle at the top of the ring, from cy − 0.38·s to cy
                // − 0.23·s. Rotating it about the centre in 45° steps gives eight teeth.
                val angle = i * 45f
                val save = drawContext.size
                // The save/restore in try/finally keeps each rotation from carrying into the next
                // tooth or into the ring and wings, even if a draw throws. The context size is
                // also put back.
                drawContext.canvas.save()
                try {
                    drawContext.transform.rotate(angle, Offset(cx, cy))
                    drawRect(
                        color,
                        Offset(cx - s * 0.04f, cy - s * 0.38f),
                        Size(s * 0.08f, s * 0.15f)
                    )
                } finally {
                    drawContext.canvas.restore()
                    drawContext.size = save
                }
            }
            // Center ring with bat wings
            drawCircle(color, s * 0.2f, Offset(cx, cy), style = stroke)
            // The ring has radius 0.2·s plus a stroke half-width of 0.03·s, so its outer edge
            // meets the teeth at 0.23·s. Each wing starts 0.08·s off centre and reaches 0.26·s
            // out, crossing the ring.
            drawGothicBatWing(Offset(cx - s * 0.08f, cy), s * 0.18f, color, flipX = true)
            drawGothicBatWing(Offset(cx + s * 0.08f, cy), s * 0.18f, color)
        }
    }
}

/**
 * This class declares no members, so every status icon comes from BaseStatusIcons.
 */
class GothicStatusIcons : BaseStatusIcons()
