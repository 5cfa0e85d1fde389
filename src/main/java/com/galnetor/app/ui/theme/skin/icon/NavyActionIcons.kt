/*
 * Draws each action icon of this skin as vector shapes on a Compose Canvas, with no bitmaps and no
 * state shared between the methods. Every override follows the same pattern: it requests a 24.dp
 * canvas on top of the caller's modifier, takes s as the smaller side, and places every point,
 * radius and stroke width as a fraction of s, so the whole glyph scales with s. Outlines use the
 * stroke style navyStroke(s) or thinNavy(s), while dots drawn without a style are filled.
 * Secondary detail lines reuse the caller's colour at alpha 0.4 or 0.3, so they read as lighter
 * than the main shape.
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

/**
 * 海军风操作图标
 */
class NavyActionIcons : BaseActionIcons() {

    /**
     * Add: two concentric rings plus a plus sign. The outer radius is 0.38s and the inner one is
     * 0.6 of that (0.228s). The arms reach r*0.35 = 0.133s from the centre, so the cross stays
     * inside the inner ring. On a 24-unit canvas that gives rings of about 9.1 and 5.5 with arms
     * of about 3.2.
     */
    @Composable
    override fun Add(modifier: Modifier, color: Color) {
        Canvas(modifier.size(24.dp)) {
            val s = size.minDimension
            val sw = navyStroke(s)
            val c = Offset(s * 0.5f, s * 0.5f)
            val r = s * 0.38f
            val arm = r * 0.35f
            drawCircle(color, r, c, style = sw)
            drawCircle(color, r * 0.6f, c, style = sw)
            drawLine(color, Offset(c.x, c.y - arm), Offset(c.x, c.y + arm), s * 0.07f, StrokeCap.Round)
            drawLine(color, Offset(c.x - arm, c.y), Offset(c.x + arm, c.y), s * 0.07f, StrokeCap.Round)
        }
    }

    /**
     * Delete: a vertical figure made of a top ring, a shaft from 0.20s to 0.78s, a crossbar at
     * 0.42s and a curved base, overlaid with two full diagonals. The diagonals are drawn last, so
     * they paint over the figure wherever they cross it.
     */
    @Composable
    override fun Delete(modifier: Modifier, color: Color) {
        Canvas(modifier.size(24.dp)) {
            val s = size.minDimension
            val sw = navyStroke(s)
            val thin = s * 0.06f
            drawCircle(color, thin, Offset(s * 0.5f, s * 0.14f), style = sw)
            drawLine(color, Offset(s * 0.5f, s * 0.20f), Offset(s * 0.5f, s * 0.78f), thin, StrokeCap.Round)
            drawLine(color, Offset(s * 0.32f, s * 0.42f), Offset(s * 0.68f, s * 0.42f), s * 0.05f, StrokeCap.Round)
            Path().apply {
                moveTo(s * 0.25f, s * 0.58f)
                // The two quadratic halves meet at (0.5s, 0.78s), the bottom end of the shaft, so
                // the curve joins the shaft without a gap.
                quadraticBezierTo(s * 0.28f, s * 0.82f, s * 0.5f, s * 0.78f)
                quadraticBezierTo(s * 0.72f, s * 0.82f, s * 0.75f, s * 0.58f)
            }.let { drawPath(it, color, style = sw) }
            drawLine(color, Offset(s * 0.20f, s * 0.20f), Offset(s * 0.80f, s * 0.85f), thin, StrokeCap.Round)
            drawLine(color, Offset(s * 0.80f, s * 0.20f), Offset(s * 0.20f, s * 0.85f), thin, StrokeCap.Round)
        }
    }

    /**
     * Edit: a closed outline of three cubic segments running from the lower-left tip up to (0.82s,
     * 0.10s) and back, then a thin centre line and four faint ticks along it.
     */
    @Composable
    override fun Edit(modifier: Modifier, color: Color) {
        Canvas(modifier.size(24.dp)) {
            val s = size.minDimension
            val sw = navyStroke(s)
            Path().apply {
                moveTo(s * 0.18f, s * 0.88f)
                lineTo(s * 0.25f, s * 0.72f)
                cubicTo(s * 0.35f, s * 0.55f, s * 0.55f, s * 0.3f, s * 0.82f, s * 0.1f)
                cubicTo(s * 0.75f, s * 0.2f, s * 0.6f, s * 0.35f, s * 0.45f, s * 0.55f)
                cubicTo(s * 0.35f, s * 0.65f, s * 0.28f, s * 0.75f, s * 0.22f, s * 0.82f)
                close()
            }.let { drawPath(it, color, style = sw) }
            drawLine(color, Offset(s * 0.22f, s * 0.82f), Offset(s * 0.78f, s * 0.14f), s * 0.03f, StrokeCap.Round)
            // Ticks are spaced along the centre line from (0.22s, 0.82s) to (0.78s, 0.14s) at t =
            // 0.2, 0.4, 0.6 and 0.8. For i = 1 this gives the point (0.332s, 0.684s), and each
            // tick runs 0.08s right and 0.06s up from its point.
            for (i in 1..4) {
                val t = i * 0.2f
                val px = s * (0.22f + t * 0.56f)
                val py = s * (0.82f - t * 0.68f)
                drawLine(color.copy(alpha = 0.4f), Offset(px, py), Offset(px + s * 0.08f, py - s * 0.06f), s * 0.02f, StrokeCap.Round)
            }
        }
    }

    /**
     * Search: rounded rectangles laid out horizontally from x 0.08s to 0.75s, a bar closing the
     * right end at 0.75s, and three faint lines fanning right from x 0.78s at upward, level and
     * downward angles.
     */
    @Composable
    override fun Search(modifier: Modifier, color: Color) {
        Canvas(modifier.size(24.dp)) {
            val s = size.minDimension
            val sw = navyStroke(s)
            drawRoundRect(color, Offset(s * 0.15f, s * 0.40f), Size(s * 0.50f, s * 0.20f), CornerRadius(s * 0.04f), style = sw)
            drawRoundRect(color, Offset(s * 0.08f, s * 0.43f), Size(s * 0.12f, s * 0.14f), CornerRadius(s * 0.03f), style = sw)
            drawRoundRect(color, Offset(s * 0.60f, s * 0.36f), Size(s * 0.15f, s * 0.28f), CornerRadius(s * 0.04f), style = sw)
            drawLine(color, Offset(s * 0.75f, s * 0.38f), Offset(s * 0.75f, s * 0.62f), s * 0.04f, StrokeCap.Round)
            drawLine(color.copy(alpha = 0.4f), Offset(s * 0.78f, s * 0.42f), Offset(s * 0.90f, s * 0.35f), s * 0.025f, StrokeCap.Round)
            drawLine(color.copy(alpha = 0.4f), Offset(s * 0.78f, s * 0.50f), Offset(s * 0.92f, s * 0.50f), s * 0.025f, StrokeCap.Round)
            drawLine(color.copy(alpha = 0.4f), Offset(s * 0.78f, s * 0.58f), Offset(s * 0.90f, s * 0.65f), s * 0.025f, StrokeCap.Round)
        }
    }

    /**
     * Sort: three wavy lines stacked at 0.25s, 0.5s and 0.75s that get shorter and flatter going
     * down. All of them start at x = 0.15s, so the top one ends at 0.85s and the bottom one at
     * 0.45s.
     */
    @Composable
    override fun Sort(modifier: Modifier, color: Color) {
        Canvas(modifier.size(24.dp)) {
            val s = size.minDimension
            val sw = navyStroke(s)
            val ys = listOf(s * 0.25f, s * 0.5f, s * 0.75f)
            val widths = listOf(s * 0.7f, s * 0.5f, s * 0.3f)
            val amps = listOf(s * 0.06f, s * 0.05f, s * 0.04f)
            for (i in ys.indices) {
                val y = ys[i]
                val w = widths[i]
                val amp = amps[i]
                val startX = s * 0.15f
                val seg = w / 2f
                Path().apply {
                    moveTo(startX, y)
                    // Each wave is two cubic halves of width seg. Both control points of the first
                    // half sit amp above the line, so its midpoint peaks 0.75·amp above y (0.045s
                    // for the top wave). The second half mirrors this below the line.
                    cubicTo(startX + seg * 0.5f, y - amp, startX + seg * 0.5f, y - amp, startX + seg, y)
                    cubicTo(startX + seg * 1.5f, y + amp, startX + seg * 1.5f, y + amp, startX + seg * 2f, y)
                }.let { drawPath(it, color, style = sw) }
            }
        }
    }

    /**
     * Save: the same ring, shaft and crossbar figure as Delete, shifted upward and ending in a V
     * whose point is at (0.5s, 0.82s), with a fainter, thinner curve above the V.
     */
    @Composable
    override fun Save(modifier: Modifier, color: Color) {
        Canvas(modifier.size(24.dp)) {
            val s = size.minDimension
            val sw = navyStroke(s)
            val thin = s * 0.06f
            drawCircle(color, thin, Offset(s * 0.5f, s * 0.10f), style = sw)
            drawLine(color, Offset(s * 0.5f, s * 0.16f), Offset(s * 0.5f, s * 0.68f), thin, StrokeCap.Round)
            drawLine(color, Offset(s * 0.32f, s * 0.35f), Offset(s * 0.68f, s * 0.35f), s * 0.05f, StrokeCap.Round)
            Path().apply {
                moveTo(s * 0.35f, s * 0.62f)
                lineTo(s * 0.50f, s * 0.82f)
                lineTo(s * 0.65f, s * 0.62f)
            }.let { drawPath(it, color, style = sw) }
            Path().apply {
                moveTo(s * 0.30f, s * 0.52f)
                quadraticBezierTo(s * 0.32f, s * 0.65f, s * 0.50f, s * 0.62f)
                quadraticBezierTo(s * 0.68f, s * 0.65f, s * 0.70f, s * 0.52f)
            }.let { drawPath(it, color.copy(alpha = 0.4f), style = thinNavy(s)) }
        }
    }

    /**
     * Close: two crossing diagonals from the corners at 0.20s and 0.80s, with a dot where they
     * meet.
     */
    @Composable
    override fun Close(modifier: Modifier, color: Color) {
        Canvas(modifier.size(24.dp)) {
            val s = size.minDimension
            val sw = navyStroke(s)
            Path().apply {
                moveTo(s * 0.20f, s * 0.20f)
                // Every control point lies on the diagonal, so each pair of cubics draws a
                // straight line through (0.5s, 0.5s). The dot of radius 0.06s at that point is
                // given no style and is therefore filled.
                cubicTo(s * 0.35f, s * 0.35f, s * 0.45f, s * 0.45f, s * 0.50f, s * 0.50f)
                cubicTo(s * 0.55f, s * 0.55f, s * 0.65f, s * 0.65f, s * 0.80f, s * 0.80f)
            }.let { drawPath(it, color, style = sw) }
            Path().apply {
                moveTo(s * 0.80f, s * 0.20f)
                cubicTo(s * 0.65f, s * 0.35f, s * 0.55f, s * 0.45f, s * 0.50f, s * 0.50f)
                cubicTo(s * 0.45f, s * 0.55f, s * 0.35f, s * 0.65f, s * 0.20f, s * 0.80f)
            }.let { drawPath(it, color, style = sw) }
            drawCircle(color, s * 0.06f, Offset(s * 0.5f, s * 0.5f))
        }
    }

    /**
     * Share: a right-pointing triangle on a vertical line at x = 0.25s. The line runs from 0.08s
     * to 0.92s, past both ends of the triangle's left edge, and a faint line runs toward the tip
     * at y = 0.35s.
     */
    @Composable
    override fun Share(modifier: Modifier, color: Color) {
        Canvas(modifier.size(24.dp)) {
            val s = size.minDimension
            val sw = navyStroke(s)
            Path().apply {
                moveTo(s * 0.25f, s * 0.12f)
                lineTo(s * 0.80f, s * 0.35f)
                lineTo(s * 0.25f, s * 0.58f)
                close()
            }.let { drawPath(it, color, style = sw) }
            drawLine(color, Offset(s * 0.25f, s * 0.08f), Offset(s * 0.25f, s * 0.92f), s * 0.05f, StrokeCap.Round)
            drawLine(color.copy(alpha = 0.4f), Offset(s * 0.30f, s * 0.35f), Offset(s * 0.65f, s * 0.35f), s * 0.025f, StrokeCap.Round)
        }
    }

    /**
     * FilterList: a 5×5 grid of lines with a fixed width of 0.03s, spaced gap = 0.18s apart
     * starting at 0.10s. That gives positions of 0.10, 0.28, 0.46, 0.64 and 0.82 times s, with
     * each line running from 0.10s to 0.90s.
     */
    @Composable
    override fun FilterList(modifier: Modifier, color: Color) {
        Canvas(modifier.size(24.dp)) {
            val s = size.minDimension
            thinNavy(s)
            val gap = s * 0.18f
            for (i in 0 until 5) {
                val x = s * 0.10f + gap * i
                drawLine(color, Offset(x, s * 0.10f), Offset(x, s * 0.90f), s * 0.03f)
            }
            for (i in 0 until 5) {
                val y = s * 0.10f + gap * i
                drawLine(color, Offset(s * 0.10f, y), Offset(s * 0.90f, y), s * 0.03f)
            }
            // The four dots sit on grid crossings at 0.10s and 0.82s, which are the first and last
            // line positions, not at the line ends at 0.90s.
            drawCircle(color, s * 0.025f, Offset(s * 0.10f, s * 0.10f))
            drawCircle(color, s * 0.025f, Offset(s * 0.82f, s * 0.10f))
            drawCircle(color, s * 0.025f, Offset(s * 0.10f, s * 0.82f))
            drawCircle(color, s * 0.025f, Offset(s * 0.82f, s * 0.82f))
        }
    }

    /**
     * MoreVert: three ringed dots at heights 0.20s, 0.5s and 0.80s. Each one is a stroked ring of
     * radius 0.07s around a filled dot of radius 0.03s.
     */
    @Composable
    override fun MoreVert(modifier: Modifier, color: Color) {
        Canvas(modifier.size(24.dp)) {
            val s = size.minDimension
            val sw = navyStroke(s)
            for (y in listOf(s * 0.20f, s * 0.5f, s * 0.80f)) {
                drawCircle(color, s * 0.07f, Offset(s * 0.5f, y), style = sw)
                drawCircle(color, s * 0.03f, Offset(s * 0.5f, y))
            }
        }
    }

    /**
     * ContentCopy: two identical right-pointing triangles, the second shifted by (0.20s, 0.32s).
     * Each has a vertical line on its left edge that extends 0.04s above it and 0.06s or 0.10s
     * below it.
     */
    @Composable
    override fun ContentCopy(modifier: Modifier, color: Color) {
        Canvas(modifier.size(24.dp)) {
            val s = size.minDimension
            val sw = navyStroke(s)
            Path().apply {
                moveTo(s * 0.15f, s * 0.10f)
                lineTo(s * 0.60f, s * 0.28f)
                lineTo(s * 0.15f, s * 0.46f)
                close()
            }.let { drawPath(it, color, style = sw) }
            Path().apply {
                moveTo(s * 0.35f, s * 0.42f)
                lineTo(s * 0.80f, s * 0.60f)
                lineTo(s * 0.35f, s * 0.78f)
                close()
            }.let { drawPath(it, color, style = sw) }
            drawLine(color, Offset(s * 0.15f, s * 0.06f), Offset(s * 0.15f, s * 0.52f), s * 0.04f, StrokeCap.Round)
            drawLine(color, Offset(s * 0.35f, s * 0.38f), Offset(s * 0.35f, s * 0.88f), s * 0.04f, StrokeCap.Round)
        }
    }

    @Composable
    override fun Refresh(modifier: Modifier, color: Color) {
        Canvas(modifier.size(24.dp)) {
            val s = size.minDimension
            val sw = navyStroke(s)
            // The arc's oval spans 0.15s to 0.85s, so it is a circle of radius 0.35s centred at
            // (0.5s, 0.5s). Compose measures angles in degrees clockwise from the positive x axis,
            // so starting at 40° and sweeping 280° ends at 320°, near (0.77s, 0.27s), and leaves
            // an 80° gap on the right.
            drawArc(color, 40f, 280f, false, Offset(s * 0.15f, s * 0.15f), Size(s * 0.70f, s * 0.70f), style = sw)
            // This arrowhead path is left open, but drawing it with Fill closes it, so it renders
            // as a solid triangle next to the arc's end.
            Path().apply {
                moveTo(s * 0.62f, s * 0.12f)
                lineTo(s * 0.78f, s * 0.24f)
                lineTo(s * 0.56f, s * 0.28f)
            }.let { drawPath(it, color, style = Fill) }
            // Two small triangles share a base at y = 0.50s: one points up to 0.35s in full
            // colour, and the other points down to 0.65s at 0.4 alpha.
            Path().apply {
                moveTo(s * 0.50f, s * 0.35f)
                lineTo(s * 0.46f, s * 0.50f)
                lineTo(s * 0.54f, s * 0.50f)
                close()
            }.let { drawPath(it, color, style = Fill) }
            Path().apply {
                moveTo(s * 0.50f, s * 0.65f)
                lineTo(s * 0.46f, s * 0.50f)
                lineTo(s * 0.54f, s * 0.50f)
                close()
            }.let { drawPath(it, color.copy(alpha = 0.4f), style = Fill) }
        }
    }

    /**
     * ViewAgenda: two stacked cards 0.76s wide and 0.35s tall, placed at y = 0.08s and 0.57s with
     * a 0.14s gap between them. Each card holds a thin ring and two faint lines.
     */
    @Composable
    override fun ViewAgenda(modifier: Modifier, color: Color) {
        Canvas(modifier.size(24.dp)) {
            val s = size.minDimension
            val sw = navyStroke(s)
            drawRoundRect(color, Offset(s * 0.12f, s * 0.08f), Size(s * 0.76f, s * 0.35f), CornerRadius(s * 0.04f), style = sw)
            // The ring is centred on the card's middle height: 0.08 + 0.35/2 = 0.255 times s. The
            // second card uses 0.57 + 0.175 = 0.745.
            drawCircle(color, s * 0.08f, Offset(s * 0.30f, s * 0.255f), style = thinNavy(s))
            drawLine(color.copy(alpha = 0.4f), Offset(s * 0.45f, s * 0.20f), Offset(s * 0.78f, s * 0.20f), s * 0.025f)
            drawLine(color.copy(alpha = 0.4f), Offset(s * 0.45f, s * 0.31f), Offset(s * 0.72f, s * 0.31f), s * 0.025f)
            drawRoundRect(color, Offset(s * 0.12f, s * 0.57f), Size(s * 0.76f, s * 0.35f), CornerRadius(s * 0.04f), style = sw)
            drawCircle(color, s * 0.08f, Offset(s * 0.30f, s * 0.745f), style = thinNavy(s))
            drawLine(color.copy(alpha = 0.4f), Offset(s * 0.45f, s * 0.69f), Offset(s * 0.78f, s * 0.69f), s * 0.025f)
            drawLine(color.copy(alpha = 0.4f), Offset(s * 0.45f, s * 0.80f), Offset(s * 0.72f, s * 0.80f), s * 0.025f)
        }
    }

    @Composable
    override fun GridView(modifier: Modifier, color: Color) {
        Canvas(modifier.size(24.dp)) {
            val s = size.minDimension
            val sw = navyStroke(s)
            val pad = s * 0.08f
            // Three pads fit across s (left, middle and right), so cellSize = (s − 0.24s)/2 =
            // 0.38s and the cells start at 0.08s and 0.54s. A corner radius of half the cell turns
            // each rounded square into a circle, and two faint lines cross it from 0.2 to 0.8 of
            // its size.
            val cellSize = (s - pad * 3) / 2
            for (row in 0..1) {
                for (col in 0..1) {
                    val x = pad + col * (cellSize + pad)
                    val y = pad + row * (cellSize + pad)
                    drawRoundRect(color, Offset(x, y), Size(cellSize, cellSize), CornerRadius(cellSize * 0.5f), style = sw)
                    drawLine(color.copy(alpha = 0.3f), Offset(x + cellSize * 0.2f, y + cellSize * 0.5f), Offset(x + cellSize * 0.8f, y + cellSize * 0.5f), s * 0.02f)
                    drawLine(color.copy(alpha = 0.3f), Offset(x + cellSize * 0.5f, y + cellSize * 0.2f), Offset(x + cellSize * 0.5f, y + cellSize * 0.8f), s * 0.02f)
                }
            }
        }
    }

    /**
     * Apps: a 3×3 array of filled dots at s/4, s/2 and 3s/4 on each axis, so each dot sits a
     * quarter of s from its neighbours and from the edges. Each dot has a short round-capped tick
     * below it, running from 0.01s to 0.06s under its centre.
     */
    @Composable
    override fun Apps(modifier: Modifier, color: Color) {
        Canvas(modifier.size(24.dp)) {
            val s = size.minDimension
            val step = s / 4f
            for (row in 0..2) {
                for (col in 0..2) {
                    val x = step + col * step
                    val y = step + row * step
                    drawCircle(color, s * 0.04f, Offset(x, y))
                    drawLine(color, Offset(x, y + s * 0.01f), Offset(x, y + s * 0.06f), s * 0.02f, StrokeCap.Round)
                }
            }
        }
    }
}
