/*
 * Draws a themed set of 24 dp action icons on a Compose Canvas, one override per action, each
 * placing its shapes at fractions of the canvas's shorter side so the drawing scales with the
 * space it actually gets. Every icon draws its main glyph first and then adds small decorations
 * through the shared heart, flower and petal helpers, often in the same colour at reduced alpha.
 * Nothing is kept between icons or between frames: every value is worked out again inside the draw
 * block from size.minDimension and the passed colour. The caller's modifier comes before the 24 dp
 * size in the chain, so a size it already sets limits that request.
 */
package com.galnetor.app.ui.theme.skin.icon

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

/** 甜心：爱心/花瓣装饰的 Canvas 图标。 */
internal class SweetActionIcons : BaseActionIcons() {

    /**
     * Four petal loops around a centre dot. At 24 px: cx = cy = 12, r = 2.88, and the petal tips
     * sit 6.72 px out, for example (12, 5.28) for the top one.
     */
    @Composable
    override fun Add(modifier: Modifier, color: Color) = Canvas(modifier.size(24.dp)) {
        val cx = size.minDimension * 0.5f
        val cy = size.minDimension * 0.5f
        // r sets how far the control points reach sideways from each tip, so it controls how wide
        // each petal bulges.
        val r = size.minDimension * 0.12f
        val offsets = listOf(
            Offset(cx, cy - size.minDimension * 0.28f),
            Offset(cx + size.minDimension * 0.28f, cy),
            Offset(cx, cy + size.minDimension * 0.28f),
            Offset(cx - size.minDimension * 0.28f, cy)
        )
        // Each petal is one closed loop that starts and ends at the centre. The first cubic runs
        // out to the tip and the second runs back, using control points mirrored around the tip's
        // x.
        offsets.forEach { o ->
            val path = Path().apply {
                moveTo(cx, cy)
                cubicTo(o.x - r * 0.8f, o.y - r * 0.8f, o.x - r, o.y + r * 0.3f, o.x, o.y)
                cubicTo(o.x + r, o.y + r * 0.3f, o.x + r * 0.8f, o.y - r * 0.8f, cx, cy)
            }
            drawPath(path, color)
        }
        // The dot is drawn last so it covers the point where all four loops meet.
        drawCircle(
            color = color,
            radius = size.minDimension * 0.06f,
            center = Offset(cx, cy)
        )
    }

    @Composable
    override fun Delete(modifier: Modifier, color: Color) = Canvas(modifier.size(24.dp)) {
        // The bin body is an open path with no close(), so the stroked outline has no top edge and
        // the lid line drawn after it stands in for one.
        val stroke = sweetStroke(size.minDimension)
        val binPath = Path().apply {
            moveTo(size.minDimension * 0.25f, size.minDimension * 0.32f)
            lineTo(size.minDimension * 0.3f, size.minDimension * 0.85f)
            // The two quadratic curves round the bottom corners. Each uses the corner point (0.3
            // or 0.7, 0.9) as its control point, so the straight sides and the base meet smoothly.
            quadraticBezierTo(
                size.minDimension * 0.3f, size.minDimension * 0.9f,
                size.minDimension * 0.35f, size.minDimension * 0.9f
            )
            lineTo(size.minDimension * 0.65f, size.minDimension * 0.9f)
            quadraticBezierTo(
                size.minDimension * 0.7f, size.minDimension * 0.9f,
                size.minDimension * 0.7f, size.minDimension * 0.85f
            )
            lineTo(size.minDimension * 0.75f, size.minDimension * 0.32f)
        }
        drawPath(binPath, color, style = stroke)
        // The lid sits at 0.3, just above the body's top ends at 0.32, and is wider than the body:
        // 0.2 to 0.8 against 0.25 to 0.75.
        drawLine(
            color = color,
            start = Offset(size.minDimension * 0.2f, size.minDimension * 0.3f),
            end = Offset(size.minDimension * 0.8f, size.minDimension * 0.3f),
            strokeWidth = size.minDimension * 0.07f,
            cap = StrokeCap.Round
        )
        // The heart sits at 0.22, above the lid, where a handle would usually be.
        drawSweetHeart(
            center = Offset(size.minDimension * 0.5f, size.minDimension * 0.22f),
            size = size.minDimension * 0.07f,
            color = color
        )
    }

    @Composable
    override fun Edit(modifier: Modifier, color: Color) = Canvas(modifier.size(24.dp)) {
        val stroke = sweetStroke(size.minDimension)
        // Five points closed into one outline: the square-cut top at the upper right, then the
        // long shaft down to the tip at (0.15, 0.85).
        val penPath = Path().apply {
            moveTo(size.minDimension * 0.72f, size.minDimension * 0.15f)
            lineTo(size.minDimension * 0.85f, size.minDimension * 0.28f)
            lineTo(size.minDimension * 0.35f, size.minDimension * 0.78f)
            lineTo(size.minDimension * 0.15f, size.minDimension * 0.85f)
            lineTo(size.minDimension * 0.22f, size.minDimension * 0.65f)
            close()
        }
        drawPath(penPath, color, style = stroke)
        // A half-alpha, four-petal flower above the pen's top corner (0.72 to 0.85, 0.15 to 0.28),
        // so it does not sit on the stroke.
        drawSweetFlower(
            center = Offset(size.minDimension * 0.8f, size.minDimension * 0.12f),
            radius = size.minDimension * 0.05f,
            color = color.copy(alpha = 0.5f),
            petalCount = 4
        )
    }

    @Composable
    override fun Search(modifier: Modifier, color: Color) = Canvas(modifier.size(24.dp)) {
        val stroke = sweetStroke(size.minDimension)
        // The lens centre is shared by the ring and the heart, so moving it moves both together.
        val center = Offset(size.minDimension * 0.42f, size.minDimension * 0.42f)
        drawCircle(
            color = color,
            radius = size.minDimension * 0.25f,
            center = center,
            style = stroke
        )
        // The handle starts at (0.6, 0.6). That is about 0.255 from the lens centre, just beyond
        // the ring radius of 0.25, so the handle begins right at the rim.
        drawLine(
            color = color,
            start = Offset(size.minDimension * 0.6f, size.minDimension * 0.6f),
            end = Offset(size.minDimension * 0.82f, size.minDimension * 0.82f),
            strokeWidth = size.minDimension * 0.08f,
            cap = StrokeCap.Round
        )
        drawSweetHeart(
            center = center,
            size = size.minDimension * 0.09f,
            color = color.copy(alpha = 0.5f)
        )
    }

    @Composable
    override fun Sort(modifier: Modifier, color: Color) = Canvas(modifier.size(24.dp)) {
        // Each bar is a rounded line plus a dot at endX. The bars get shorter down the icon, with
        // line lengths of 0.58, 0.40 and 0.22.
        data class Bar(val y: Float, val endX: Float)

        val bars = listOf(
            Bar(size.minDimension * 0.25f, size.minDimension * 0.8f),
            Bar(size.minDimension * 0.5f, size.minDimension * 0.62f),
            Bar(size.minDimension * 0.75f, size.minDimension * 0.44f)
        )
        bars.forEach { bar ->
            val y = bar.y
            val end = bar.endX
            /**
             * The line stops 0.04 short of endX, while its round cap reaches 0.03 further. The
             * dot, with radius 0.055, then covers the line's end with no visible seam.
             */
            drawLine(
                color = color,
                start = Offset(size.minDimension * 0.18f, y),
                end = Offset(end - size.minDimension * 0.04f, y),
                strokeWidth = size.minDimension * 0.06f,
                cap = StrokeCap.Round
            )
            drawCircle(
                color = color,
                radius = size.minDimension * 0.055f,
                center = Offset(end, y)
            )
        }
    }

    @Composable
    override fun Save(modifier: Modifier, color: Color) = Canvas(modifier.size(24.dp)) {
        val stroke = sweetStroke(size.minDimension)
        // An open three-point polyline: the check runs from the left down to the low point at
        // (0.42, 0.72), then up to the right.
        val check = Path().apply {
            moveTo(size.minDimension * 0.2f, size.minDimension * 0.5f)
            lineTo(size.minDimension * 0.42f, size.minDimension * 0.72f)
            lineTo(size.minDimension * 0.8f, size.minDimension * 0.28f)
        }
        drawPath(check, color, style = stroke)
        // The petal sits exactly on the check's final point, (0.8, 0.28), so it caps the upstroke.
        drawSweetPetal(
            center = Offset(size.minDimension * 0.8f, size.minDimension * 0.28f),
            length = size.minDimension * 0.08f,
            angle = 0f,
            color = color
        )
    }

    @Composable
    override fun Close(modifier: Modifier, color: Color) = Canvas(modifier.size(24.dp)) {
        // Both strokes use the same 0.22 to 0.78 box and the same width, so the cross is symmetric
        // about the centre.
        drawLine(
            color = color,
            start = Offset(size.minDimension * 0.22f, size.minDimension * 0.22f),
            end = Offset(size.minDimension * 0.78f, size.minDimension * 0.78f),
            strokeWidth = size.minDimension * 0.08f,
            cap = StrokeCap.Round
        )
        drawLine(
            color = color,
            start = Offset(size.minDimension * 0.78f, size.minDimension * 0.22f),
            end = Offset(size.minDimension * 0.22f, size.minDimension * 0.78f),
            strokeWidth = size.minDimension * 0.08f,
            cap = StrokeCap.Round
        )
        // Faint petals sit on the two upper ends of the cross. Their angles of 45 and -45 mirror
        // each other across the vertical axis.
        drawSweetPetal(
            center = Offset(size.minDimension * 0.78f, size.minDimension * 0.22f),
            length = size.minDimension * 0.06f,
            angle = 45f,
            color = color.copy(alpha = 0.4f)
        )
        drawSweetPetal(
            center = Offset(size.minDimension * 0.22f, size.minDimension * 0.22f),
            length = size.minDimension * 0.06f,
            angle = -45f,
            color = color.copy(alpha = 0.4f)
        )
    }

    @Composable
    override fun Share(modifier: Modifier, color: Color) = Canvas(modifier.size(24.dp)) {
        val stroke = sweetStroke(size.minDimension)
        // n2 is the shared middle node: both connecting lines run through it, while n1 and n3 sit
        // at the same x one above the other.
        val n1 = Offset(size.minDimension * 0.7f, size.minDimension * 0.22f)
        val n2 = Offset(size.minDimension * 0.3f, size.minDimension * 0.5f)
        val n3 = Offset(size.minDimension * 0.7f, size.minDimension * 0.78f)
        // The lines are drawn before the hearts so the hearts cover the line ends at each node.
        drawLine(color = color, start = n1, end = n2, strokeWidth = size.minDimension * 0.06f, cap = StrokeCap.Round)
        drawLine(color = color, start = n2, end = n3, strokeWidth = size.minDimension * 0.06f, cap = StrokeCap.Round)
        listOf(n1, n2, n3).forEach { n ->
            drawSweetHeart(center = n, size = size.minDimension * 0.07f, color = color)
        }
    }

    @Composable
    override fun FilterList(modifier: Modifier, color: Color) = Canvas(modifier.size(24.dp)) {
        // Each tier is a wavy stroke centred at x 0.5. Going down, the tiers get narrower (halfW
        // 0.38, 0.26, 0.14) and thinner (0.08, 0.07, 0.06), which gives the funnel shape.
        data class Tier(val y: Float, val halfW: Float, val thick: Float)

        listOf(
            Tier(size.minDimension * 0.3f, size.minDimension * 0.38f, size.minDimension * 0.08f),
            Tier(size.minDimension * 0.52f, size.minDimension * 0.26f, size.minDimension * 0.07f),
            Tier(size.minDimension * 0.74f, size.minDimension * 0.14f, size.minDimension * 0.06f)
        ).forEach { band ->
            val y = band.y
            val halfW = band.halfW
            val thick = band.thick
            val cx = size.minDimension * 0.5f
            // 波浪彩带（平滑曲线）
            val path = Path().apply {
                moveTo(cx - halfW, y)
                // Each tier is split into 4 equal quadratic segments. For the top tier, segLen =
                // 0.76 / 4 = 0.19, so the segments run from 0.12 to 0.88.
                val segments = 4
                val segLen = halfW * 2f / segments
                for (s in 0 until segments) {
                    val sx = cx - halfW + segLen * s
                    // The sign of the amplitude alternates, so even segments bow up (screen y
                    // grows downward) and odd segments bow down. A quadratic curve reaches only
                    // half its control offset, so the wave peaks at 0.015.
                    val amp = if (s % 2 == 0) -size.minDimension * 0.03f else size.minDimension * 0.03f
                    quadraticBezierTo(sx + segLen * 0.5f, y + amp, sx + segLen, y)
                }
            }
            /**
             * Round caps soften both ends of every wavy tier.
             */
            drawPath(path, color, style = Stroke(width = thick, cap = StrokeCap.Round))
        }
        // 蝴蝶结装饰
        val bowY = size.minDimension * 0.18f
        val bowCx = size.minDimension * 0.5f
        // The knot of the bow is a small filled dot at (0.5, 0.18), above the widest tier at 0.3.
        drawCircle(color = color, radius = size.minDimension * 0.04f, center = Offset(bowCx, bowY))
        val ribbon = Path().apply {
            moveTo(bowCx, bowY)
            // The control points and end point use fixed y fractions rather than offsets from
            // bowY, so changing bowY moves only the start of the ribbon.
            cubicTo(
                bowCx + size.minDimension * 0.03f, size.minDimension * 0.14f,
                bowCx + size.minDimension * 0.05f, size.minDimension * 0.12f,
                bowCx + size.minDimension * 0.04f, size.minDimension * 0.1f
            )
        }
        // The ribbon is a thin stroke running up and to the right from the knot to (0.54, 0.1).
        drawPath(ribbon, color, style = Stroke(width = size.minDimension * 0.025f, cap = StrokeCap.Round))
    }

    @Composable
    override fun MoreVert(modifier: Modifier, color: Color) = Canvas(modifier.size(24.dp)) {
        val cx = size.minDimension * 0.5f
        // r is passed as the size argument of each heart. The three hearts are spaced 0.28 apart
        // vertically, at 0.22, 0.5 and 0.78.
        val r = size.minDimension * 0.07f
        drawSweetHeart(Offset(cx, size.minDimension * 0.22f), r, color)
        drawSweetHeart(Offset(cx, size.minDimension * 0.5f), r, color)
        drawSweetHeart(Offset(cx, size.minDimension * 0.78f), r, color)
    }

    @Composable
    override fun ContentCopy(modifier: Modifier, color: Color) = Canvas(modifier.size(24.dp)) {
        val stroke = sweetStroke(size.minDimension)
        val off = size.minDimension * 0.18f
        // The first card runs from (0.28, 0.28) to (0.8, 0.9) and the second from (0.18, 0.12) to
        // (0.7, 0.74). Both are outlines only, so their edges cross where the two cards overlap.
        drawRoundRect(
            color = color,
            topLeft = Offset(size.minDimension * 0.28f, size.minDimension * 0.28f),
            size = androidx.compose.ui.geometry.Size(size.minDimension * 0.52f, size.minDimension * 0.62f),
            cornerRadius = androidx.compose.ui.geometry.CornerRadius(size.minDimension * 0.08f),
            style = stroke
        )
        drawRoundRect(
            color = color,
            topLeft = Offset(off, size.minDimension * 0.12f),
            size = androidx.compose.ui.geometry.Size(size.minDimension * 0.52f, size.minDimension * 0.62f),
            cornerRadius = androidx.compose.ui.geometry.CornerRadius(size.minDimension * 0.08f),
            style = stroke
        )
        // The heart is centred at (0.7, off), which is 0.06 below the top edge of the upper-left
        // card, on that card's right edge.
        drawSweetHeart(
            center = Offset(size.minDimension * 0.7f, off),
            size = size.minDimension * 0.05f,
            color = color.copy(alpha = 0.5f)
        )
    }

    @Composable
    override fun Refresh(modifier: Modifier, color: Color) = Canvas(modifier.size(24.dp)) {
        val stroke = sweetStroke(size.minDimension)
        // The arc circle has its centre at 0.5 and a radius of 0.35. Starting at 30 degrees and
        // sweeping 280 leaves an 80 degree gap, from 310 to 30 degrees, on the right-hand side.
        drawArc(
            color = color,
            startAngle = 30f,
            sweepAngle = 280f,
            useCenter = false,
            topLeft = Offset(size.minDimension * 0.15f, size.minDimension * 0.15f),
            size = androidx.compose.ui.geometry.Size(size.minDimension * 0.7f, size.minDimension * 0.7f),
            style = stroke
        )
        // Three points with no close(). drawPath's default fill closes the triangle anyway, so the
        // arrowhead is solid.
        val arrow = Path().apply {
            moveTo(size.minDimension * 0.65f, size.minDimension * 0.15f)
            lineTo(size.minDimension * 0.78f, size.minDimension * 0.28f)
            lineTo(size.minDimension * 0.55f, size.minDimension * 0.28f)
        }
        drawPath(arrow, color)
        // A faint flower in the middle of the ring, at the arc's own centre.
        drawSweetFlower(
            center = Offset(size.minDimension * 0.5f, size.minDimension * 0.5f),
            radius = size.minDimension * 0.06f,
            color = color.copy(alpha = 0.4f),
            petalCount = 4
        )
    }

    @Composable
    override fun ViewAgenda(modifier: Modifier, color: Color) = Canvas(modifier.size(24.dp)) {
        // sw sets both the stroke width and the corner radius, so the corner rounding stays in
        // step with the line thickness.
        val sw = size.minDimension * 0.06f
        drawRoundRect(
            color = color,
            topLeft = Offset(size.minDimension * 0.15f, size.minDimension * 0.12f),
            size = androidx.compose.ui.geometry.Size(size.minDimension * 0.7f, size.minDimension * 0.3f),
            cornerRadius = androidx.compose.ui.geometry.CornerRadius(sw, sw),
            style = Stroke(width = sw, cap = StrokeCap.Round)
        )
        drawRoundRect(
            color = color,
            topLeft = Offset(size.minDimension * 0.15f, size.minDimension * 0.58f),
            size = androidx.compose.ui.geometry.Size(size.minDimension * 0.7f, size.minDimension * 0.3f),
            cornerRadius = androidx.compose.ui.geometry.CornerRadius(sw, sw),
            style = Stroke(width = sw, cap = StrokeCap.Round)
        )
        // The hearts sit 0.06 below the top edge of each panel (0.12 and 0.58) and 0.07 in from
        // the right edge at 0.85.
        drawSweetHeart(
            center = Offset(size.minDimension * 0.78f, size.minDimension * 0.18f),
            size = size.minDimension * 0.04f,
            color = color.copy(alpha = 0.5f)
        )
        drawSweetHeart(
            center = Offset(size.minDimension * 0.78f, size.minDimension * 0.64f),
            size = size.minDimension * 0.04f,
            color = color.copy(alpha = 0.5f)
        )
    }

    @Composable
    override fun GridView(modifier: Modifier, color: Color) = Canvas(modifier.size(24.dp)) {
        // Three gaps (left, middle, right) plus two cells fill the side exactly. At 24 px, gap =
        // 1.92 and cell = 9.12, so the cells start at 1.92 and 12.96 and the second ends at 22.08.
        val gap = size.minDimension * 0.08f
        val cell = (size.minDimension - gap * 3) / 2f
        for (row in 0..1) {
            for (col in 0..1) {
                // The stroke is centred on the cell edge, so half its width (0.0275) spills into
                // each gap.
                val x = gap + col * (cell + gap)
                val y = gap + row * (cell + gap)
                drawRoundRect(
                    color = color,
                    topLeft = Offset(x, y),
                    size = androidx.compose.ui.geometry.Size(cell, cell),
                    cornerRadius = androidx.compose.ui.geometry.CornerRadius(cell * 0.35f),
                    style = Stroke(width = size.minDimension * 0.055f, cap = StrokeCap.Round)
                )
            }
        }
    }

    @Composable
    override fun Apps(modifier: Modifier, color: Color) = Canvas(modifier.size(24.dp)) {
        // A quarter step puts the dot centres at 0.25, 0.5 and 0.75 on each axis, leaving a margin
        // of one step on every side.
        val step = size.minDimension / 4f
        // The nine radii are read in row-major order (index = row * 3 + col). The centre dot is
        // largest at 0.07, the corners come next at 0.065, the middle left and right are 0.06, and
        // the middle top and bottom are smallest at 0.055. The list must keep nine entries to
        // match the 3 by 3 loop.
        val radii = listOf(0.065f, 0.055f, 0.06f, 0.055f, 0.07f, 0.055f, 0.06f, 0.055f, 0.065f)
        var i = 0
        for (row in 0..2) {
            for (col in 0..2) {
                drawCircle(
                    color = color,
                    radius = size.minDimension * radii[i],
                    center = Offset(step + col * step, step + row * step)
                )
                // i advances once per dot, so it matches row * 3 + col.
                i++
            }
        }
    }
}
