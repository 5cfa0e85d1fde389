/*
 * Draws the Gothic skin's arrow and chevron icons on a 24 dp Canvas, tracing each shape with
 * coordinates given as fractions of the canvas's shorter side. The drawing stays square and scales
 * with density. Most outlines use the shared gothicStroke from GothicIconProvider.kt. ArrowBack
 * uses its own thinner miter stroke, ArrowDropDown is filled, and SwapVert also calls the shared
 * drawGothicCross helper. Each method stands alone and keeps no state between draws.
 */
package com.galnetor.app.ui.theme.skin.icon

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

// ─── Arrow Icons ─────────────────────────────────────────────────────────────

internal class GothicArrowIcons : BaseArrowIcons() {

    /**
     * ArrowBack draws a closed, blade-like outline with its tip at (0.18, 0.5), plus four short
     * slanted lines above and below it. For a 48 px canvas, the tip lands at (8.64, 24) and the
     * outline stroke is 2.4 px wide.
     */
    @Composable
    override fun ArrowBack(modifier: Modifier, tint: Color) {
        Canvas(modifier = modifier.size(24.dp)) {
            // Using minDimension rather than width or height keeps shapes from stretching when the
            // modifier gives a non-square area. Coordinates start at the top-left, so any extra
            // room on the longer side stays empty.
            val size = this.size.minDimension
            // 哥特箭头：波纹边、刀锋感
            val path = Path().apply {
                moveTo(size * 0.18f, size * 0.5f)
                lineTo(size * 0.42f, size * 0.35f)
                lineTo(size * 0.78f, size * 0.4f)
                lineTo(size * 0.78f, size * 0.6f)
                lineTo(size * 0.42f, size * 0.65f)
                close()
            }
            // The miter join keeps the five corners pointed. The width is 5% of the side, which is
            // thinner than gothicStroke's 6%.
            drawPath(path, tint, style = Stroke(width = size * 0.05f, join = StrokeJoin.Miter))
            // 内刃
            drawLine(tint, Offset(size * 0.55f, size * 0.38f), Offset(size * 0.52f, size * 0.3f), strokeWidth = size * 0.03f)
            drawLine(tint, Offset(size * 0.65f, size * 0.39f), Offset(size * 0.62f, size * 0.31f), strokeWidth = size * 0.03f)
            // The two lines above the outline lean up from its upper edge. These lower two mirror
            // them around y = 0.5, leaning down from the lower edge.
            drawLine(tint, Offset(size * 0.55f, size * 0.62f), Offset(size * 0.52f, size * 0.7f), strokeWidth = size * 0.03f)
            drawLine(tint, Offset(size * 0.65f, size * 0.61f), Offset(size * 0.62f, size * 0.69f), strokeWidth = size * 0.03f)
        }
    }

    /**
     * The path is never closed, so it strokes only two segments: a right-pointing chevron with its
     * apex at (0.75, 0.5).
     */
    @Composable
    override fun ArrowForward(modifier: Modifier, tint: Color) {
        Canvas(modifier = modifier.size(24.dp)) {
            val size = this.size.minDimension
            val path = Path().apply {
                moveTo(size * 0.3f, size * 0.18f)
                lineTo(size * 0.75f, size * 0.5f)
                lineTo(size * 0.3f, size * 0.82f)
            }
            drawPath(path, tint, style = gothicStroke(size))
        }
    }

    /**
     * This chevron mirrors KeyboardArrowRight around x = 0.5 (0.65↔0.35, 0.3↔0.7), so a change to
     * one needs the matching change in the other.
     */
    @Composable
    override fun KeyboardArrowLeft(modifier: Modifier, tint: Color) {
        Canvas(modifier = modifier.size(24.dp)) {
            val size = this.size.minDimension
            val path = Path().apply {
                moveTo(size * 0.65f, size * 0.2f)
                lineTo(size * 0.3f, size * 0.5f)
                lineTo(size * 0.65f, size * 0.8f)
            }
            drawPath(path, tint, style = gothicStroke(size))
        }
    }

    @Composable
    override fun KeyboardArrowRight(modifier: Modifier, tint: Color) {
        Canvas(modifier = modifier.size(24.dp)) {
            val size = this.size.minDimension
            val path = Path().apply {
                moveTo(size * 0.35f, size * 0.2f)
                lineTo(size * 0.7f, size * 0.5f)
                lineTo(size * 0.35f, size * 0.8f)
            }
            drawPath(path, tint, style = gothicStroke(size))
        }
    }

    /**
     * ExpandMore and ExpandLess mirror each other around y = 0.5 (0.32↔0.68). This one has its
     * apex at the bottom, and ExpandLess has it at the top.
     */
    @Composable
    override fun ExpandMore(modifier: Modifier, tint: Color) {
        Canvas(modifier = modifier.size(24.dp)) {
            val size = this.size.minDimension
            val path = Path().apply {
                moveTo(size * 0.2f, size * 0.32f)
                lineTo(size * 0.5f, size * 0.68f)
                lineTo(size * 0.8f, size * 0.32f)
            }
            drawPath(path, tint, style = gothicStroke(size))
        }
    }

    @Composable
    override fun ExpandLess(modifier: Modifier, tint: Color) {
        Canvas(modifier = modifier.size(24.dp)) {
            val size = this.size.minDimension
            val path = Path().apply {
                moveTo(size * 0.2f, size * 0.68f)
                lineTo(size * 0.5f, size * 0.32f)
                lineTo(size * 0.8f, size * 0.68f)
            }
            drawPath(path, tint, style = gothicStroke(size))
        }
    }

    @Composable
    override fun ArrowDropDown(modifier: Modifier, tint: Color) {
        Canvas(modifier = modifier.size(24.dp)) {
            val size = this.size.minDimension
            val path = Path().apply {
                // This is a filled, notched triangle pointing down to y 0.72. Its top edge dips
                // from the corners at 0.35 to 0.42 in the middle, cutting an arrowhead notch. Fill
                // closes the shape for painting.
                moveTo(size * 0.5f, size * 0.72f)
                lineTo(size * 0.25f, size * 0.35f)
                lineTo(size * 0.5f, size * 0.42f)
                lineTo(size * 0.75f, size * 0.35f)
                close()
            }
            drawPath(path, tint, style = Fill)
        }
    }

    @Composable
    override fun SwapVert(modifier: Modifier, tint: Color) {
        Canvas(modifier = modifier.size(24.dp)) {
            val size = this.size.minDimension
            val sw = gothicStroke(size)
            val arrowUp = Path().apply {
                moveTo(size * 0.35f, size * 0.78f)
                lineTo(size * 0.35f, size * 0.28f)
                // moveTo starts a new subpath, so the shaft and head are not joined by a stray
                // segment. The shaft stops at 0.28, just under the head's apex at 0.22.
                moveTo(size * 0.2f, size * 0.42f)
                lineTo(size * 0.35f, size * 0.22f)
                lineTo(size * 0.5f, size * 0.42f)
            }
            drawPath(arrowUp, tint, style = sw)
            val arrowDown = Path().apply {
                moveTo(size * 0.65f, size * 0.22f)
                lineTo(size * 0.65f, size * 0.72f)
                moveTo(size * 0.5f, size * 0.58f)
                lineTo(size * 0.65f, size * 0.78f)
                lineTo(size * 0.8f, size * 0.58f)
            }
            drawPath(arrowDown, tint, style = sw)
            // The cross sits between the two arrows with an arm of 4% of the side. Its 40% alpha
            // keeps it fainter than the arrows.
            drawGothicCross(Offset(size * 0.5f, size * 0.5f), size * 0.04f, tint.copy(alpha = 0.4f))
        }
    }

    @Composable
    override fun OpenInNew(modifier: Modifier, tint: Color) {
        Canvas(modifier = modifier.size(24.dp)) {
            val size = this.size.minDimension
            val sw = gothicStroke(size)
            // The box path is left open between (0.55, 0.15) and (0.85, 0.45). The diagonal exits
            // the box through that gap.
            val box = Path().apply {
                moveTo(size * 0.55f, size * 0.15f)
                lineTo(size * 0.15f, size * 0.15f)
                lineTo(size * 0.15f, size * 0.85f)
                lineTo(size * 0.85f, size * 0.85f)
                lineTo(size * 0.85f, size * 0.45f)
            }
            drawPath(box, tint, style = sw)
            // The diagonal is 5% wide, slightly thinner than sw. It ends exactly at the corner
            // where the arrowhead's two legs meet.
            drawLine(tint, Offset(size * 0.48f, size * 0.52f), Offset(size * 0.85f, size * 0.15f), strokeWidth = size * 0.05f)
            val arrow = Path().apply {
                moveTo(size * 0.85f, size * 0.15f)
                lineTo(size * 0.72f, size * 0.15f)
                // The second moveTo restarts at the same corner, so both legs grow from one point
                // instead of joining end to end.
                moveTo(size * 0.85f, size * 0.15f)
                lineTo(size * 0.85f, size * 0.28f)
            }
            drawPath(arrow, tint, style = sw)
        }
    }
}
