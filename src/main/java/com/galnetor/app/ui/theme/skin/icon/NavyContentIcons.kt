/*
 * Draws a set of content icons by hand on Compose canvases, one overridden method per glyph, each
 * painted in the single color it is given. Every method asks for a 24.dp canvas, takes the shorter
 * side as w, and places every coordinate, radius and stroke width as a fraction of w, so each
 * glyph scales with whatever size the canvas ends up with. Main outlines use the style from
 * navyStroke(w), finer inner rings use thinNavy(w), and shapes drawn with no style argument are
 * filled. Secondary marks are drawn with the same color at reduced alpha. The methods share no
 * state, and each builds its own Path objects on every draw, so they can be called in any order.
 */
package com.galnetor.app.ui.theme.skin.icon

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.unit.dp
import kotlin.math.cos
import kotlin.math.sin

internal class NavyContentIcons : BaseContentIcons() {

    @Composable
    override fun Star(modifier: Modifier, color: Color) {
        Canvas(modifier = modifier.size(24.dp)) {
            // Every x and y below is a multiple of w with the origin at the top-left, so on a
            // non-square canvas the glyph fills the top-left square of side w.
            val w = size.minDimension
            val cx = w * 0.5f
            val cy = w * 0.5f
            val outer = w * 0.40f
            val inner = w * 0.18f

            // Five points, joined to the inner vertices by quadratic curves
            val path = Path()
            for (i in 0 until 5) {
                // Angles grow clockwise because y points down, so 3π/2 puts the first tip straight
                // above the centre; with w = 100 that tip is (50, 10). Each later tip is 72°
                // further on.
                val outerAngle = Math.PI / 2 * 3 + i * (2 * Math.PI / 5)
                // The inner vertex is half a tip step (36°) past its tip, in the notch between two
                // points.
                val innerAngle = outerAngle + Math.PI / 5

                // Only the first tip's coordinates are used, for moveTo. Every later tip is
                // reached as the end point of the previous iteration's second curve.
                val ox = cx + outer * cos(outerAngle).toFloat()
                val oy = cy + outer * sin(outerAngle).toFloat()
                val ix = cx + inner * cos(innerAngle).toFloat()
                val iy = cy + inner * sin(innerAngle).toFloat()

                if (i == 0) path.moveTo(ox, oy)
                // Both control points sit at radius inner * 0.6, inside the inner vertices, so
                // each edge bows toward the centre. With w = 100 that radius is 10.8 against an
                // inner radius of 18. The ±0.3 radian offset (about 17°) sets where each edge
                // bends most.
                val cpa = outerAngle + 0.3
                path.quadraticBezierTo(
                    cx + inner * 0.6f * cos(cpa).toFloat(),
                    cy + inner * 0.6f * sin(cpa).toFloat(),
                    ix, iy
                )
                // On the last pass (i = 4) this angle is a full turn past the start, so the final
                // curve ends back on the top tip and close() adds no visible segment.
                val next = Math.PI / 2 * 3 + (i + 1) * (2 * Math.PI / 5)
                val cpb = next - 0.3
                path.quadraticBezierTo(
                    cx + inner * 0.6f * cos(cpb).toFloat(),
                    cy + inner * 0.6f * sin(cpb).toFloat(),
                    cx + outer * cos(next).toFloat(),
                    cy + outer * sin(next).toFloat()
                )
            }
            path.close()
            drawPath(path, color, style = Fill)
        }
    }

    @Composable
    override fun StarBorder(modifier: Modifier, color: Color) {
        // Builds the same curved star as Star point for point but strokes it instead of filling
        // it. The two path loops are duplicates, so a change to one has to be copied to the other
        // or the pair will no longer match.
        Canvas(modifier = modifier.size(24.dp)) {
            val w = size.minDimension
            val stroke = navyStroke(w)
            val cx = w * 0.5f
            val cy = w * 0.5f
            val outer = w * 0.40f
            val inner = w * 0.18f

            val path = Path()
            for (i in 0 until 5) {
                val outerAngle = Math.PI / 2 * 3 + i * (2 * Math.PI / 5)
                val innerAngle = outerAngle + Math.PI / 5

                val ox = cx + outer * cos(outerAngle).toFloat()
                val oy = cy + outer * sin(outerAngle).toFloat()
                val ix = cx + inner * cos(innerAngle).toFloat()
                val iy = cy + inner * sin(innerAngle).toFloat()

                if (i == 0) path.moveTo(ox, oy)
                val cpa = outerAngle + 0.3
                path.quadraticBezierTo(
                    cx + inner * 0.6f * cos(cpa).toFloat(),
                    cy + inner * 0.6f * sin(cpa).toFloat(),
                    ix, iy
                )
                val next = Math.PI / 2 * 3 + (i + 1) * (2 * Math.PI / 5)
                val cpb = next - 0.3
                path.quadraticBezierTo(
                    cx + inner * 0.6f * cos(cpb).toFloat(),
                    cy + inner * 0.6f * sin(cpb).toFloat(),
                    cx + outer * cos(next).toFloat(),
                    cy + outer * sin(next).toFloat()
                )
            }
            path.close()
            drawPath(path, color, style = stroke)
        }
    }

    @Composable
    override fun Image(modifier: Modifier, color: Color) {
        Canvas(modifier = modifier.size(24.dp)) {
            val w = size.minDimension
            val stroke = navyStroke(w)
            val cx = w * 0.5f
            val cy = w * 0.5f
            val r = w * 0.35f

            drawCircle(color, r, Offset(cx, cy), style = stroke)
            // This thinner ring sits at 85% of the outer radius, so the two rings read as a double
            // rim.
            drawCircle(color, r * 0.85f, Offset(cx, cy), style = thinNavy(w))
            // The cross arms reach 70% of the radius, which keeps their rounded caps inside the
            // inner ring.
            val s = r * 0.7f
            drawLine(color, Offset(cx - s, cy), Offset(cx + s, cy), strokeWidth = w * 0.04f, cap = StrokeCap.Round)
            drawLine(color, Offset(cx, cy - s), Offset(cx, cy + s), strokeWidth = w * 0.04f, cap = StrokeCap.Round)
            // The dots are offset by fd on both axes, so their distance from the centre is fd·√2 ≈
            // 1.10·r. With w = 100 that is 38.6 against r = 35, so the four dots sit just outside
            // the outer ring on the diagonals.
            val fd = r * 0.78f
            drawCircle(color, w * 0.025f, Offset(cx - fd, cy - fd))
            drawCircle(color, w * 0.025f, Offset(cx + fd, cy - fd))
            drawCircle(color, w * 0.025f, Offset(cx - fd, cy + fd))
            drawCircle(color, w * 0.025f, Offset(cx + fd, cy + fd))
        }
    }

    @Composable
    override fun Camera(modifier: Modifier, color: Color) {
        Canvas(modifier = modifier.size(24.dp)) {
            val w = size.minDimension
            val stroke = navyStroke(w)
            val cx = w * 0.5f
            val cy = w * 0.5f
            val bodyR = w * 0.35f

            drawCircle(color, bodyR, Offset(cx, cy), style = stroke)
            drawCircle(color, bodyR * 0.85f, Offset(cx, cy), style = thinNavy(w))
            drawCircle(color, w * 0.12f, Offset(cx, cy), style = stroke)
            // This centre dot has no style argument, so it is filled, unlike the stroked lens ring
            // around it.
            drawCircle(color, w * 0.05f, Offset(cx, cy))

            // Uses the same radius as the thin ring drawn above, so the four dots land on that
            // ring.
            val flashR = bodyR * 0.85f
            for (i in 0 until 4) {
                // Places dots at 45°, 135°, 225° and 315°. With w = 100 the first one is at about
                // (71, 71), lower right because y grows downward.
                val a = Math.PI / 2 * i + Math.PI / 4
                val fx = cx + flashR * cos(a).toFloat()
                val fy = cy + flashR * sin(a).toFloat()
                drawCircle(color, w * 0.02f, Offset(fx, fy))
            }
        }
    }

    @Composable
    override fun AddPhoto(modifier: Modifier, color: Color) {
        Canvas(modifier = modifier.size(24.dp)) {
            val w = size.minDimension
            val stroke = navyStroke(w)
            // Shifts the circle left of centre to leave room for the plus sign. Its right edge
            // reaches 0.64w at mid-height.
            val cx = w * 0.38f
            val cy = w * 0.5f
            val r = w * 0.26f

            drawCircle(color, r, Offset(cx, cy), style = stroke)
            drawCircle(color, w * 0.21f, Offset(cx, cy), style = thinNavy(w))
            val px = w * 0.78f
            val py = w * 0.35f
            // Each plus arm spans 0.3w, centred at (0.78w, 0.35w), so the horizontal arm runs from
            // 0.63w to 0.93w.
            val s = w * 0.3f
            drawLine(color, Offset(px, py - s / 2), Offset(px, py + s / 2), strokeWidth = w * 0.07f, cap = StrokeCap.Round)
            drawLine(color, Offset(px - s / 2, py), Offset(px + s / 2, py), strokeWidth = w * 0.07f, cap = StrokeCap.Round)
        }
    }

    @Composable
    override fun Link(modifier: Modifier, color: Color) {
        Canvas(modifier = modifier.size(24.dp)) {
            val w = size.minDimension
            val stroke = navyStroke(w)
            // Two 0.4w squares sit at x 0.08–0.48 and 0.52–0.92, leaving a 0.04w gap between them.
            // The corner radius 0.15w rounds them into chain links.
            val lw = w * 0.4f
            val lh = w * 0.4f
            val cr = w * 0.15f

            drawRoundRect(color, Offset(w * 0.08f, w * 0.3f), Size(lw, lh), CornerRadius(cr), style = stroke)
            drawRoundRect(color, Offset(w * 0.52f, w * 0.3f), Size(lw, lh), CornerRadius(cr), style = stroke)
            val y = w * 0.5f
            // The bridge runs from 0.44w to 0.56w at the links' vertical midpoint (0.3 + 0.2). It
            // overlaps each link by 0.04w, which makes them look joined.
            drawLine(color, Offset(w * 0.44f, y), Offset(w * 0.56f, y), strokeWidth = w * 0.06f, cap = StrokeCap.Round)
        }
    }

    @Composable
    override fun LinkOff(modifier: Modifier, color: Color) {
        Canvas(modifier = modifier.size(24.dp)) {
            val w = size.minDimension
            val stroke = navyStroke(w)
            // The links are narrower and pushed outward (0.05–0.43 and 0.57–0.95), which opens a
            // 0.14w gap with no bridge.
            val lw = w * 0.38f
            val lh = w * 0.4f
            val cr = w * 0.15f

            drawRoundRect(color, Offset(w * 0.05f, w * 0.3f), Size(lw, lh), CornerRadius(cr), style = stroke)
            drawRoundRect(color, Offset(w * 0.57f, w * 0.3f), Size(lw, lh), CornerRadius(cr), style = stroke)
            // A slash from the lower left to the upper right crosses that gap to mark the link as
            // broken.
            drawLine(color, Offset(w * 0.2f, w * 0.82f), Offset(w * 0.8f, w * 0.18f), strokeWidth = w * 0.06f, cap = StrokeCap.Round)
        }
    }

    @Composable
    override fun Palette(modifier: Modifier, color: Color) {
        Canvas(modifier = modifier.size(24.dp)) {
            val w = size.minDimension
            val stroke = navyStroke(w)

            val path = Path()
            path.moveTo(w * 0.5f, w * 0.88f)
            // The second curve mirrors the first about x = 0.5w, so the outline is left–right
            // symmetric. It runs from the bottom point (0.5w, 0.88w) up to (0.5w, 0.12w) and back.
            path.cubicTo(w * 0.1f, w * 0.85f, w * 0.05f, w * 0.40f, w * 0.5f, w * 0.12f)
            path.cubicTo(w * 0.95f, w * 0.40f, w * 0.9f, w * 0.85f, w * 0.5f, w * 0.88f)

            drawPath(path, color, style = stroke)

            val handleX = w * 0.5f
            val handleY = w * 0.82f
            // Draws five faint spokes at -90° plus 0°, ±18° and ±36°.
            for (i in -2..2) {
                val a = Math.PI / 10 * i - Math.PI / 2
                val hx = handleX + w * 0.32f * cos(a).toFloat()
                // The spoke ends use 0.5w as the circle's centre y, not handleY, so they fall on a
                // 0.32w circle centred in the canvas while starting from a point lower down. For i
                // = ±2 the end is at (0.5 ± 0.188)w, 0.241w.
                val hy = w * 0.5f + w * 0.32f * sin(a).toFloat()
                drawLine(color.copy(alpha = 0.4f), Offset(handleX, handleY), Offset(hx, hy), strokeWidth = w * 0.025f, cap = StrokeCap.Round)
            }
        }
    }

    @Composable
    override fun FileOpen(modifier: Modifier, color: Color) {
        Canvas(modifier = modifier.size(24.dp)) {
            val w = size.minDimension
            val stroke = navyStroke(w)

            val path = Path()
            path.moveTo(w * 0.2f, w * 0.15f)
            path.lineTo(w * 0.8f, w * 0.15f)
            path.lineTo(w * 0.8f, w * 0.78f)
            path.lineTo(w * 0.2f, w * 0.78f)
            path.close()

            drawPath(path, color, style = stroke)

            val lid = Path()
            lid.moveTo(w * 0.18f, w * 0.15f)
            // The corner bumps are 0.1w wide and straddle the rectangle corners. The top ones
            // bulge upward because their control y (0.08w) is above the top edge (0.15w).
            lid.cubicTo(w * 0.18f, w * 0.08f, w * 0.28f, w * 0.08f, w * 0.28f, w * 0.15f)
            drawPath(lid, color, style = stroke)

            val lid2 = Path()
            lid2.moveTo(w * 0.72f, w * 0.15f)
            lid2.cubicTo(w * 0.72f, w * 0.08f, w * 0.82f, w * 0.08f, w * 0.82f, w * 0.15f)
            drawPath(lid2, color, style = stroke)

            val bottom = Path()
            bottom.moveTo(w * 0.18f, w * 0.78f)
            // The bottom bumps mirror the top ones, bulging down to control y 0.86w below the
            // bottom edge at 0.78w.
            bottom.cubicTo(w * 0.18f, w * 0.86f, w * 0.28f, w * 0.86f, w * 0.28f, w * 0.78f)
            drawPath(bottom, color, style = stroke)

            val bottom2 = Path()
            bottom2.moveTo(w * 0.72f, w * 0.78f)
            bottom2.cubicTo(w * 0.72f, w * 0.86f, w * 0.82f, w * 0.86f, w * 0.82f, w * 0.78f)
            drawPath(bottom2, color, style = stroke)

            // These two faint lines of different lengths suggest text inside the outline.
            drawLine(color.copy(alpha = 0.3f), Offset(w * 0.3f, w * 0.35f), Offset(w * 0.7f, w * 0.35f), strokeWidth = w * 0.02f)
            drawLine(color.copy(alpha = 0.3f), Offset(w * 0.3f, w * 0.5f), Offset(w * 0.65f, w * 0.5f), strokeWidth = w * 0.02f)
        }
    }

    @Composable
    override fun CalendarMonth(modifier: Modifier, color: Color) {
        Canvas(modifier = modifier.size(24.dp)) {
            val w = size.minDimension
            val stroke = navyStroke(w)
            val cw = w * 0.7f
            val ch = w * 0.76f
            val cr = w * 0.04f

            // The frame spans x 0.15–0.85 and y 0.12–0.88.
            drawRoundRect(color, Offset(w * 0.15f, w * 0.12f), Size(cw, ch), CornerRadius(cr), style = stroke)
            // A heavier line is drawn over the frame's left edge along its full height.
            drawLine(color, Offset(w * 0.15f, w * 0.12f), Offset(w * 0.15f, w * 0.88f), strokeWidth = w * 0.06f, cap = StrokeCap.Round)

            for (i in 0..4) {
                // Gives five rows at y = 0.28w, 0.40w, 0.52w, 0.64w and 0.76w, so the last row
                // stays inside the bottom edge at 0.88w.
                val y = w * 0.28f + i * w * 0.12f
                drawLine(color.copy(alpha = 0.3f), Offset(w * 0.28f, y), Offset(w * 0.75f, y), strokeWidth = w * 0.02f)
            }

            // The mark is placed at (0.52w, 0.2w), between the top edge and the first row, with a
            // size of 0.06w and half alpha.
            drawAnchor(
                Offset(w * 0.52f, w * 0.2f),
                w * 0.06f,
                color.copy(alpha = 0.5f)
            )
        }
    }

    @Composable
    override fun Notifications(modifier: Modifier, color: Color) {
        Canvas(modifier = modifier.size(24.dp)) {
            val w = size.minDimension
            val stroke = navyStroke(w)
            val cx = w * 0.5f
            val cy = w * 0.5f

            val path = Path()
            // Outlines the bell: up from (0.3w, 0.65w) to the top at (0.5w, 0.2w), down to (0.7w,
            // 0.65w), out to the flared rim at y 0.72w, across, and closed back to the start.
            path.moveTo(w * 0.3f, w * 0.65f)
            path.cubicTo(w * 0.3f, w * 0.35f, w * 0.38f, w * 0.2f, w * 0.5f, w * 0.2f)
            path.cubicTo(w * 0.62f, w * 0.2f, w * 0.7f, w * 0.35f, w * 0.7f, w * 0.65f)
            path.lineTo(w * 0.78f, w * 0.72f)
            path.lineTo(w * 0.22f, w * 0.72f)
            path.close()

            drawPath(path, color, style = stroke)

            // The stem and the crossbar at y 0.1w form a T on top of the bell.
            drawLine(color, Offset(cx, w * 0.1f), Offset(cx, w * 0.2f), strokeWidth = w * 0.05f, cap = StrokeCap.Round)
            drawLine(color, Offset(w * 0.38f, w * 0.1f), Offset(w * 0.62f, w * 0.1f), strokeWidth = w * 0.05f, cap = StrokeCap.Round)

            // The clapper hangs from the middle of the rim: a dot, a short line down to 0.82w, and
            // a smaller dot at 0.85w.
            drawCircle(color, w * 0.04f, Offset(cx, w * 0.72f))

            drawLine(color, Offset(cx, w * 0.72f), Offset(cx, w * 0.82f), strokeWidth = w * 0.03f, cap = StrokeCap.Round)
            drawCircle(color, w * 0.03f, Offset(cx, w * 0.85f))

            // Arc angles run clockwise from three o'clock, so 220° to 320° is the upper part of
            // each 0.16w × 0.3w oval. The two ovals sit beside the bell at x 0.12–0.28 and
            // 0.72–0.88.
            drawArc(color.copy(alpha = 0.3f), 220f, 100f, useCenter = false, topLeft = Offset(w * 0.12f, cy), size = Size(w * 0.16f, w * 0.3f), style = thinNavy(w))
            drawArc(color.copy(alpha = 0.3f), 220f, 100f, useCenter = false, topLeft = Offset(w * 0.72f, cy), size = Size(w * 0.16f, w * 0.3f), style = thinNavy(w))
        }
    }

    @Composable
    override fun AttachMoney(modifier: Modifier, color: Color) {
        Canvas(modifier = modifier.size(24.dp)) {
            val w = size.minDimension
            val stroke = navyStroke(w)
            val cx = w * 0.5f
            val cy = w * 0.5f
            val r = w * 0.36f

            drawCircle(color, r, Offset(cx, cy), style = stroke)
            // The thin ring at 0.3w lies inside the main ring at 0.36w, giving a double border
            // like a coin.
            drawCircle(color, w * 0.3f, Offset(cx, cy), style = thinNavy(w))

            // The mark is drawn at full color in the centre with a size of 0.18w, inside both
            // rings.
            drawAnchor(Offset(cx, cy), w * 0.18f, color)
        }
    }

    @Composable
    override fun Category(modifier: Modifier, color: Color) {
        Canvas(modifier = modifier.size(24.dp)) {
            val w = size.minDimension
            val stroke = navyStroke(w)
            val cx = w * 0.5f
            val cy = w * 0.5f
            val r = w * 0.36f

            drawCircle(color, r, Offset(cx, cy), style = stroke)

            // The cross spans the full diameter, so its rounded caps touch the ring and split it
            // into quadrants.
            drawLine(color, Offset(cx - r, cy), Offset(cx + r, cy), strokeWidth = w * 0.05f, cap = StrokeCap.Round)
            drawLine(color, Offset(cx, cy - r), Offset(cx, cy + r), strokeWidth = w * 0.05f, cap = StrokeCap.Round)

            // Dots are offset by half the radius on each axis, which puts them about 0.255w from
            // the centre. That places one dot inside each quadrant, well within the 0.36w ring.
            val gr = r * 0.5f
            drawCircle(color, w * 0.03f, Offset(cx - gr, cy - gr))
            drawCircle(color, w * 0.03f, Offset(cx + gr, cy - gr))
            drawCircle(color, w * 0.03f, Offset(cx - gr, cy + gr))
            drawCircle(color, w * 0.03f, Offset(cx + gr, cy + gr))
        }
    }

    @Composable
    override fun Location(modifier: Modifier, color: Color) {
        Canvas(modifier = modifier.size(24.dp)) {
            val w = size.minDimension
            val stroke = navyStroke(w)

            val path = Path()
            // The tower tapers from 0.24w wide at the base (y 0.9w) to 0.16w at the top (y 0.35w).
            path.moveTo(w * 0.38f, w * 0.9f)
            path.lineTo(w * 0.42f, w * 0.35f)
            path.lineTo(w * 0.58f, w * 0.35f)
            path.lineTo(w * 0.62f, w * 0.9f)
            path.close()

            drawPath(path, color, style = stroke)

            // The lantern box spans y 0.22–0.36, overlapping the tower top at 0.35 so the two
            // outlines meet.
            drawRoundRect(color, Offset(w * 0.38f, w * 0.22f), Size(w * 0.24f, w * 0.14f), CornerRadius(w * 0.02f), style = stroke)

            val ant = Path()
            ant.moveTo(w * 0.5f, w * 0.1f)
            // The roof base (0.35–0.65) is wider than the box (0.38–0.62), so the roof overhangs
            // it.
            ant.lineTo(w * 0.35f, w * 0.22f)
            ant.lineTo(w * 0.65f, w * 0.22f)
            ant.close()
            drawPath(ant, color, style = stroke)

            // The two pairs of beams start at the box sides. The upper pair at half alpha runs up
            // to y 0.15w and the fainter lower pair runs to y 0.32w.
            drawLine(color.copy(alpha = 0.5f), Offset(w * 0.38f, w * 0.26f), Offset(w * 0.12f, w * 0.15f), strokeWidth = w * 0.03f, cap = StrokeCap.Round)
            drawLine(color.copy(alpha = 0.5f), Offset(w * 0.62f, w * 0.26f), Offset(w * 0.88f, w * 0.15f), strokeWidth = w * 0.03f, cap = StrokeCap.Round)

            drawLine(color.copy(alpha = 0.35f), Offset(w * 0.38f, w * 0.29f), Offset(w * 0.15f, w * 0.32f), strokeWidth = w * 0.025f, cap = StrokeCap.Round)
            drawLine(color.copy(alpha = 0.35f), Offset(w * 0.62f, w * 0.29f), Offset(w * 0.85f, w * 0.32f), strokeWidth = w * 0.025f, cap = StrokeCap.Round)

            // The bands end just inside the sloping walls. At y 0.55w the left wall is at about
            // 0.406w and at y 0.7w about 0.395w, against band ends of 0.41w and 0.40w.
            drawLine(color, Offset(w * 0.41f, w * 0.55f), Offset(w * 0.59f, w * 0.55f), strokeWidth = w * 0.03f)
            drawLine(color, Offset(w * 0.4f, w * 0.7f), Offset(w * 0.6f, w * 0.7f), strokeWidth = w * 0.03f)
        }
    }
}
