/*
 * Draws a set of 24dp action icons in an ink-brush style by overriding the composables of
 * BaseActionIcons. Each override opens a Canvas and takes s as the canvas's smaller side. It
 * places every point as a fraction of s on both axes, so the drawing scales with the canvas and
 * fills its top-left s-by-s square. Strokes come from the inherited brushStroke and thinBrush
 * helpers, and accents from drawInkSplash, drawSealStamp and drawChineseCloud. Sort and FilterList
 * loop over lists of SortMountain and FilterListRib values, and no icon shares state with another.
 */
package com.galnetor.app.ui.theme.skin.icon

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

/** 水墨风格的操作图标：笔触、墨点、印章与祥云。 */
internal class ChineseActionIcons : BaseActionIcons() {

    @Composable
    override fun Add(modifier: Modifier, color: Color) {
        Canvas(modifier.size(24.dp)) {
            val s = size.minDimension
            val cx = s * 0.5f
            val halfStroke = s * 0.11f * 0.5f
            val tail = s * 0.86f
            // The vertical bar is a closed quad that tapers from 0.11s wide at the top (2 ×
            // halfStroke) to 0.099s at the tail (2 × 0.11 × 0.45). At s = 24px that is about
            // 2.64px narrowing to 2.38px.
            val strokePath = Path().apply {
                moveTo(cx - halfStroke, s * 0.14f)
                lineTo(cx + halfStroke, s * 0.14f)
                lineTo(cx + s * 0.11f * 0.45f, tail)
                lineTo(cx - s * 0.11f * 0.45f, tail)
                close()
            }
            drawPath(strokePath, color)
            // The horizontal bar reuses the same two half-widths, 0.055s above the centre line and
            // 0.0495s below it, so it sits slightly above true centre.
            val horizontal = Path().apply {
                moveTo(s * 0.14f, cx - halfStroke)
                lineTo(s * 0.86f, cx - halfStroke)
                lineTo(s * 0.86f, cx + s * 0.11f * 0.45f)
                lineTo(s * 0.14f, cx + s * 0.11f * 0.45f)
                close()
            }
            drawPath(horizontal, color)
            // The small ink accent goes in the top-right corner, clear of both bars, which end at
            // 0.86s.
            drawInkSplash(Offset(s * 0.82f, s * 0.18f), s * 0.035f, color)
        }
    }

    @Composable
    override fun Delete(modifier: Modifier, color: Color) {
        Canvas(modifier.size(24.dp)) {
            val s = size.minDimension
            // The can body is left open at the top so the lid line drawn next closes it. Each
            // quadraticTo uses the bottom corner as its control point to round that corner.
            drawPath(
                Path().apply {
                    moveTo(s * 0.25f, s * 0.35f)
                    lineTo(s * 0.22f, s * 0.78f)
                    quadraticTo(s * 0.22f, s * 0.88f, s * 0.32f, s * 0.88f)
                    lineTo(s * 0.68f, s * 0.88f)
                    quadraticTo(s * 0.78f, s * 0.88f, s * 0.78f, s * 0.78f)
                    lineTo(s * 0.75f, s * 0.35f)
                },
                color,
                style = brushStroke(s),
            )
            // The lid spans 0.2s to 0.8s at y = 0.33s, just above where the body starts at 0.35s,
            // so it overhangs both sides.
            drawLine(
                color,
                Offset(s * 0.2f, s * 0.33f),
                Offset(s * 0.8f, s * 0.33f),
                s * 0.06f,
                cap = StrokeCap.Round,
            )
            // A faint curl rises from the lid centre to 0.08s at 40% alpha, drawn with the thinner
            // brush.
            drawPath(
                Path().apply {
                    moveTo(s * 0.5f, s * 0.3f)
                    cubicTo(s * 0.45f, s * 0.2f, s * 0.55f, s * 0.15f, s * 0.5f, s * 0.08f)
                },
                color.copy(alpha = 0.4f),
                style = thinBrush(s),
            )
        }
    }

    @Composable
    override fun Edit(modifier: Modifier, color: Color) {
        Canvas(modifier.size(24.dp)) {
            val s = size.minDimension
            // A closed five-point outline runs from the top tip, down the right edge, to the nib
            // at (0.12s, 0.88s), and back up the left edge.
            drawPath(
                Path().apply {
                    moveTo(s * 0.7f, s * 0.12f)
                    lineTo(s * 0.82f, s * 0.25f)
                    lineTo(s * 0.3f, s * 0.78f)
                    lineTo(s * 0.12f, s * 0.88f)
                    lineTo(s * 0.22f, s * 0.68f)
                    close()
                },
                color,
                style = brushStroke(s),
            )
            // The oval spans x 0.62s to 0.9s and y 0.72s to 0.9s, sitting at the lower right
            // beside the nib.
            drawOval(
                color,
                Offset(s * 0.62f, s * 0.72f),
                Size(s * 0.28f, s * 0.18f),
                style = brushStroke(s),
            )
        }
    }

    @Composable
    override fun Search(modifier: Modifier, color: Color) {
        Canvas(modifier.size(24.dp)) {
            val s = size.minDimension
            // The lens edge along the diagonal reaches about 0.42s + 0.22s/√2 ≈ 0.576s. The handle
            // therefore starts just outside the ring at 0.58s.
            drawCircle(
                color,
                s * 0.22f,
                Offset(s * 0.42f, s * 0.42f),
                style = brushStroke(s),
            )
            drawLine(
                color,
                Offset(s * 0.58f, s * 0.58f),
                Offset(s * 0.82f, s * 0.82f),
                s * 0.08f,
                cap = StrokeCap.Round,
            )
            // Two thin strokes splay from the handle's end, one to each side, in place of a plain
            // round tip.
            drawLine(
                color,
                Offset(s * 0.82f, s * 0.82f),
                Offset(s * 0.85f, s * 0.92f),
                s * 0.03f,
                cap = StrokeCap.Round,
            )
            drawLine(
                color,
                Offset(s * 0.82f, s * 0.82f),
                Offset(s * 0.78f, s * 0.92f),
                s * 0.03f,
                cap = StrokeCap.Round,
            )
        }
    }

    @Composable
    override fun Sort(modifier: Modifier, color: Color) {
        Canvas(modifier.size(24.dp)) {
            val s = size.minDimension
            // The three strokes get shorter, darker and thicker going down. Their spans are 0.8s,
            // 0.55s and 0.3s, their alpha goes 0.4, 0.7, 1 and their width goes 0.06s to 0.08s.
            listOf(
                SortMountain(
                    y = s * 0.28f,
                    startX = s * 0.1f,
                    endX = s * 0.9f,
                    alpha = 0.4f,
                    thick = s * 0.06f,
                ),
                SortMountain(
                    y = s * 0.52f,
                    startX = s * 0.15f,
                    endX = s * 0.7f,
                    alpha = 0.7f,
                    thick = s * 0.07f,
                ),
                SortMountain(
                    y = s * 0.76f,
                    startX = s * 0.2f,
                    endX = s * 0.5f,
                    alpha = 1f,
                    thick = s * 0.08f,
                ),
            ).forEach { mountain ->
                val width = mountain.endX - mountain.startX
                drawPath(
                    Path().apply {
                        moveTo(mountain.startX, mountain.y)
                        // Each curve is two cubic segments whose control points are fractions of
                        // its own width and offsets of s from y. The first segment ends mid-span
                        // 0.03s above the baseline; for the top stroke that is (0.5s, 0.25s). The
                        // second segment returns to the baseline at endX.
                        cubicTo(
                            mountain.startX + width * 0.25f, mountain.y - s * 0.06f,
                            mountain.startX + width * 0.4f, mountain.y - s * 0.08f,
                            mountain.startX + width * 0.5f, mountain.y - s * 0.03f,
                        )
                        cubicTo(
                            mountain.startX + width * 0.65f, mountain.y + s * 0.02f,
                            mountain.startX + width * 0.8f, mountain.y - s * 0.05f,
                            mountain.endX, mountain.y,
                        )
                    },
                    color.copy(alpha = mountain.alpha),
                    style = Stroke(width = mountain.thick, cap = StrokeCap.Round),
                )
            }
        }
    }

    @Composable
    override fun Save(modifier: Modifier, color: Color) {
        Canvas(modifier.size(24.dp)) {
            val s = size.minDimension
            // The check mark is an open three-point path: down to the low point at (0.42s, 0.75s),
            // then up to the right.
            drawPath(
                Path().apply {
                    moveTo(s * 0.18f, s * 0.5f)
                    lineTo(s * 0.42f, s * 0.75f)
                    lineTo(s * 0.82f, s * 0.25f)
                },
                color,
                style = brushStroke(s),
            )
            // The seal accent sits in the lower-right corner, under the long arm of the check.
            drawSealStamp(Offset(s * 0.78f, s * 0.78f), s * 0.08f, color)
        }
    }

    @Composable
    override fun Close(modifier: Modifier, color: Color) {
        Canvas(modifier.size(24.dp)) {
            val s = size.minDimension
            drawLine(
                color,
                Offset(s * 0.2f, s * 0.2f),
                Offset(s * 0.8f, s * 0.8f),
                s * 0.08f,
                cap = StrokeCap.Round,
            )
            drawLine(
                color,
                Offset(s * 0.8f, s * 0.2f),
                Offset(s * 0.2f, s * 0.8f),
                s * 0.08f,
                cap = StrokeCap.Round,
            )
            // The splash is centred on (0.5s, 0.5s), where the two diagonals cross.
            drawInkSplash(Offset(s * 0.5f, s * 0.5f), s * 0.06f, color)
        }
    }

    @Composable
    override fun Share(modifier: Modifier, color: Color) {
        Canvas(modifier.size(24.dp)) {
            val s = size.minDimension
            drawPath(
                Path().apply {
                    moveTo(s * 0.15f, s * 0.5f)
                    cubicTo(
                        s * 0.3f, s * 0.25f,
                        s * 0.5f, s * 0.2f,
                        s * 0.7f, s * 0.3f,
                    )
                    // This segment starts and ends at the same point (0.7s, 0.3s), so it draws a
                    // small loop before the last segment continues down to (0.85s, 0.4s).
                    cubicTo(
                        s * 0.6f, s * 0.35f,
                        s * 0.55f, s * 0.4f,
                        s * 0.7f, s * 0.3f,
                    )
                    cubicTo(
                        s * 0.8f, s * 0.25f,
                        s * 0.88f, s * 0.3f,
                        s * 0.85f, s * 0.4f,
                    )
                },
                color,
                style = brushStroke(s),
            )
            // A second, thinner curve arcs above the main stroke, from (0.45s, 0.35s) up and over
            // to (0.65s, 0.25s).
            drawPath(
                Path().apply {
                    moveTo(s * 0.45f, s * 0.35f)
                    cubicTo(
                        s * 0.35f, s * 0.15f,
                        s * 0.55f, s * 0.1f,
                        s * 0.65f, s * 0.25f,
                    )
                },
                color,
                style = thinBrush(s),
            )
            // The cloud sits at 30% alpha in the empty lower-left area under the strokes.
            drawChineseCloud(Offset(s * 0.3f, s * 0.72f), s * 0.1f, color.copy(alpha = 0.3f))
        }
    }

    @Composable
    override fun FilterList(modifier: Modifier, color: Color) {
        Canvas(modifier.size(24.dp)) {
            val s = size.minDimension
            val cx = s * 0.5f
            val baseY = s * 0.88f
            // All three arcs share the centre (cx, baseY) near the bottom edge, so they nest like
            // ripples, and the larger ones have a wider sweep.
            listOf(
                FilterListRib(radius = s * 0.62f, thick = s * 0.07f, sweep = 100f),
                FilterListRib(radius = s * 0.44f, thick = s * 0.06f, sweep = 80f),
                FilterListRib(radius = s * 0.26f, thick = s * 0.05f, sweep = 60f),
            ).forEach { rib ->
                val rect = Rect(
                    cx - rib.radius,
                    baseY - rib.radius,
                    cx + rib.radius,
                    baseY + rib.radius,
                )
                // Subtracting half the sweep from -90° centres each arc on straight up. For the
                // 100° rib the arc runs from -140° to -40°, so it reaches x ≈ cx ± 0.62s·sin 50° ≈
                // 0.025s to 0.975s and stays inside the canvas even though its bounding rect does
                // not.
                drawArc(
                    color,
                    startAngle = -90f - rib.sweep / 2,
                    sweepAngle = rib.sweep,
                    useCenter = false,
                    topLeft = rect.topLeft,
                    size = rect.size,
                    style = Stroke(width = rib.thick, cap = StrokeCap.Round),
                )
            }
            // The dot marks the shared centre of the arcs.
            drawCircle(color, s * 0.04f, Offset(cx, baseY))
        }
    }

    @Composable
    override fun MoreVert(modifier: Modifier, color: Color) {
        Canvas(modifier.size(24.dp)) {
            val s = size.minDimension
            val cx = s * 0.5f
            // Three equal splashes sit on the vertical centre line at 20%, 50% and 80% of the
            // height.
            listOf(0.2f, 0.5f, 0.8f).forEach { t ->
                drawInkSplash(Offset(cx, s * t), s * 0.06f, color)
            }
        }
    }

    @Composable
    override fun ContentCopy(modifier: Modifier, color: Color) {
        Canvas(modifier.size(24.dp)) {
            val s = size.minDimension
            // The back sheet is drawn first and the front sheet second, offset 0.1s left and 0.15s
            // up. Both are outlines only, so the overlapping edges of both stay visible.
            drawRoundRect(
                color,
                Offset(s * 0.25f, s * 0.25f),
                Size(s * 0.55f, s * 0.65f),
                CornerRadius(s * 0.03f),
                style = brushStroke(s),
            )
            drawRoundRect(
                color,
                Offset(s * 0.15f, s * 0.1f),
                Size(s * 0.55f, s * 0.65f),
                CornerRadius(s * 0.03f),
                style = brushStroke(s),
            )
            // The half-alpha seal sits at the top right of the front sheet.
            drawSealStamp(Offset(s * 0.7f, s * 0.18f), s * 0.06f, color.copy(alpha = 0.5f))
        }
    }

    @Composable
    override fun Refresh(modifier: Modifier, color: Color) {
        Canvas(modifier.size(24.dp)) {
            val s = size.minDimension
            // In Compose angles 0° points right and angles grow clockwise. The 270° sweep from 40°
            // ends at 310°, near (0.725s, 0.232s) on the 0.35s-radius circle, which leaves a gap
            // at the upper right.
            drawArc(
                color,
                startAngle = 40f,
                sweepAngle = 270f,
                useCenter = false,
                topLeft = Offset(s * 0.15f, s * 0.15f),
                size = Size(s * 0.7f, s * 0.7f),
                style = brushStroke(s),
            )
            // With no style given, the triangle is filled. Its three corners sit around the arc's
            // open end to form the arrowhead.
            drawPath(
                Path().apply {
                    moveTo(s * 0.62f, s * 0.12f)
                    lineTo(s * 0.78f, s * 0.25f)
                    lineTo(s * 0.55f, s * 0.28f)
                    close()
                },
                color,
            )
            // The faint cloud fills the centre of the ring at 30% alpha.
            drawChineseCloud(Offset(s * 0.5f, s * 0.5f), s * 0.08f, color.copy(alpha = 0.3f))
        }
    }

    @Composable
    override fun ViewAgenda(modifier: Modifier, color: Color) {
        Canvas(modifier.size(24.dp)) {
            val s = size.minDimension
            drawRoundRect(
                color,
                Offset(s * 0.2f, s * 0.12f),
                Size(s * 0.6f, s * 0.3f),
                CornerRadius(s * 0.03f),
                style = brushStroke(s),
            )
            // Each panel gets a dot on each side at its vertical middle (0.12s + 0.15s = 0.27s).
            // The dots sit at x 0.18s and 0.82s, just outside the panel edges at 0.2s and 0.8s.
            drawCircle(color, s * 0.045f, Offset(s * 0.18f, s * 0.27f))
            drawCircle(color, s * 0.045f, Offset(s * 0.82f, s * 0.27f))
            drawRoundRect(
                color,
                Offset(s * 0.2f, s * 0.58f),
                Size(s * 0.6f, s * 0.3f),
                CornerRadius(s * 0.03f),
                style = brushStroke(s),
            )
            // The lower panel's dots use the same rule: 0.58s + 0.15s = 0.73s.
            drawCircle(color, s * 0.045f, Offset(s * 0.18f, s * 0.73f))
            drawCircle(color, s * 0.045f, Offset(s * 0.82f, s * 0.73f))
        }
    }

    @Composable
    override fun GridView(modifier: Modifier, color: Color) {
        Canvas(modifier.size(24.dp)) {
            val s = size.minDimension
            // With 0.12s padding on each side the frame is 0.76s square, from 0.12s to 0.88s. Its
            // midlines therefore fall at 0.5s.
            val padding = s * 0.12f
            val cell = s - padding * 2
            val left = padding
            val top = padding
            val right = left + cell
            val bottom = top + cell
            drawRect(
                color,
                Offset(left, top),
                Size(cell, cell),
                style = Stroke(width = s * 0.06f, cap = StrokeCap.Round, join = StrokeJoin.Round),
            )
            val midX = left + cell / 2
            val midY = top + cell / 2
            // The dividing lines are 0.07s wide, slightly heavier than the 0.06s frame, and span
            // the frame exactly edge to edge.
            drawLine(color, Offset(midX, top), Offset(midX, bottom), s * 0.07f, cap = StrokeCap.Round)
            drawLine(color, Offset(left, midY), Offset(right, midY), s * 0.07f, cap = StrokeCap.Round)
        }
    }

    @Composable
    override fun Apps(modifier: Modifier, color: Color) {
        Canvas(modifier.size(24.dp)) {
            val s = size.minDimension
            // Splitting s into quarters puts the three dot centres at s/4, s/2 and 3s/4 on each
            // axis. Subtracting r from each offset centres a 2r-wide square there; at s = 24px the
            // centres are at 6, 12 and 18px and the squares are about 2.64px wide.
            val cell = s / 4f
            val r = s * 0.055f
            repeat(3) { row ->
                repeat(3) { col ->
                    drawRoundRect(
                        color,
                        Offset(cell + col * cell - r, cell + row * cell - r),
                        Size(r * 2, r * 2),
                        CornerRadius(r * 0.3f),
                    )
                }
            }
        }
    }
}
