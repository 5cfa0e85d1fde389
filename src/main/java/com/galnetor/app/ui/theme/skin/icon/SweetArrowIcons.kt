/*
 * Draws the arrow, chevron and swap icons for this skin onto a Compose Canvas, each overriding the
 * matching BaseArrowIcons method. Every icon fixes the canvas at 24 dp and takes s as the smaller
 * side, so each coordinate is a fraction of s and the figure keeps its proportions at any pixel
 * density. Main outlines use sweetStroke(s) from the base class. Decorations are drawn after the
 * outline in a lighter copy of color, so they sit on top of it.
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
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

/**
 * Sweet Lolita 风格箭头：带装饰尖端的弧线箭头、点缀小花瓣
 */
internal class SweetArrowIcons : BaseArrowIcons() {

    @Composable
    override fun ArrowBack(modifier: Modifier, color: Color) {
        Canvas(modifier.size(24.dp)) {
            // Using minDimension keeps the figure inside a non-square canvas. For example, 24 dp
            // at density 2 is 48 px, so s * 0.22f is 10.56 px.
            val s = size.minDimension
            val path = Path().apply {
                moveTo(s * 0.75f, s * 0.22f)
                // The two curves meet at the tip (0.22s, 0.50s) and mirror each other about y =
                // 0.5s (control points at y 0.28/0.40 against 0.72/0.60), which keeps the arrow
                // symmetric.
                cubicTo(s * 0.55f, s * 0.28f, s * 0.40f, s * 0.40f, s * 0.22f, s * 0.50f)
                cubicTo(s * 0.40f, s * 0.60f, s * 0.55f, s * 0.72f, s * 0.75f, s * 0.78f)
            }
            drawPath(path, color, style = sweetStroke(s))
            // 尖端小花心
            drawCircle(color, radius = s * 0.04f, center = Offset(s * 0.22f, s * 0.50f))
            // 上下花瓣装饰
            val petalTop = Path().apply {
                // Each petal starts exactly at an open arm end, (0.75s, 0.22s) or (0.75s, 0.78s),
                // so it reads as a curl continuing the arm.
                moveTo(s * 0.75f, s * 0.22f)
                cubicTo(s * 0.82f, s * 0.15f, s * 0.88f, s * 0.18f, s * 0.85f, s * 0.26f)
            }
            // The petals use a thinner 0.05s stroke at 0.6 alpha rather than sweetStroke, so they
            // stay secondary to the main curve.
            drawPath(petalTop, color.copy(alpha = 0.6f), style = Stroke(width = s * 0.05f, cap = StrokeCap.Round))
            val petalBot = Path().apply {
                moveTo(s * 0.75f, s * 0.78f)
                // This is petalTop mirrored about y = 0.5s: 0.15↔0.85, 0.18↔0.82 and 0.26↔0.74.
                cubicTo(s * 0.82f, s * 0.85f, s * 0.88f, s * 0.82f, s * 0.85f, s * 0.74f)
            }
            drawPath(petalBot, color.copy(alpha = 0.6f), style = Stroke(width = s * 0.05f, cap = StrokeCap.Round))
        }
    }

    @Composable
    override fun ArrowForward(modifier: Modifier, color: Color) {
        Canvas(modifier.size(24.dp)) {
            val s = size.minDimension
            val path = Path().apply {
                moveTo(s * 0.35f, s * 0.2f)
                lineTo(s * 0.7f, s * 0.5f)
                lineTo(s * 0.35f, s * 0.8f)
            }
            drawPath(path, color, style = sweetStroke(s))
            // The petal is anchored at the lower arm end of the chevron rather than at its vertex.
            drawSweetPetal(Offset(s * 0.35f, s * 0.8f), s * 0.05f, 30f, color.copy(alpha = 0.4f))
        }
    }

    @Composable
    override fun KeyboardArrowLeft(modifier: Modifier, color: Color) {
        Canvas(modifier.size(24.dp)) {
            val s = size.minDimension
            val path = Path().apply {
                // KeyboardArrowRight is this shape mirrored about x = 0.5s: 0.62↔0.38 and
                // 0.32↔0.68.
                moveTo(s * 0.62f, s * 0.22f)
                lineTo(s * 0.32f, s * 0.5f)
                lineTo(s * 0.62f, s * 0.78f)
            }
            drawPath(path, color, style = sweetStroke(s))
        }
    }

    @Composable
    override fun KeyboardArrowRight(modifier: Modifier, color: Color) {
        Canvas(modifier.size(24.dp)) {
            val s = size.minDimension
            val path = Path().apply {
                moveTo(s * 0.38f, s * 0.22f)
                lineTo(s * 0.68f, s * 0.5f)
                lineTo(s * 0.38f, s * 0.78f)
            }
            drawPath(path, color, style = sweetStroke(s))
        }
    }

    @Composable
    override fun ExpandMore(modifier: Modifier, color: Color) {
        Canvas(modifier.size(24.dp)) {
            val s = size.minDimension
            val path = Path().apply {
                // ExpandLess mirrors this about y = 0.5s (0.35↔0.65). In both icons the petal sits
                // on the vertex.
                moveTo(s * 0.22f, s * 0.35f)
                lineTo(s * 0.5f, s * 0.65f)
                lineTo(s * 0.78f, s * 0.35f)
            }
            drawPath(path, color, style = sweetStroke(s))
            drawSweetPetal(Offset(s * 0.5f, s * 0.65f), s * 0.05f, 180f, color.copy(alpha = 0.4f))
        }
    }

    @Composable
    override fun ExpandLess(modifier: Modifier, color: Color) {
        Canvas(modifier.size(24.dp)) {
            val s = size.minDimension
            val path = Path().apply {
                moveTo(s * 0.22f, s * 0.65f)
                lineTo(s * 0.5f, s * 0.35f)
                lineTo(s * 0.78f, s * 0.65f)
            }
            drawPath(path, color, style = sweetStroke(s))
            drawSweetPetal(Offset(s * 0.5f, s * 0.35f), s * 0.05f, 0f, color.copy(alpha = 0.4f))
        }
    }

    @Composable
    override fun ArrowDropDown(modifier: Modifier, color: Color) {
        Canvas(modifier.size(24.dp)) {
            val s = size.minDimension
            val path = Path().apply {
                moveTo(s * 0.25f, s * 0.35f)
                lineTo(s * 0.5f, s * 0.7f)
                lineTo(s * 0.75f, s * 0.35f)
                // close() makes a triangle, which is filled with no outline stroke.
                close()
            }
            drawPath(path, color, style = Fill)
        }
    }

    @Composable
    override fun SwapVert(modifier: Modifier, color: Color) {
        Canvas(modifier.size(24.dp)) {
            val s = size.minDimension
            val stroke = sweetStroke(s)
            // 上箭头
            val upPath = Path().apply {
                // The second moveTo starts a new subpath, so the shaft and the head are not joined
                // by a line. The shaft stops at 0.30s, just short of the 0.25s tip.
                moveTo(s * 0.35f, s * 0.75f)
                lineTo(s * 0.35f, s * 0.30f)
                moveTo(s * 0.20f, s * 0.42f)
                lineTo(s * 0.35f, s * 0.25f)
                lineTo(s * 0.50f, s * 0.42f)
            }
            drawPath(upPath, color, style = stroke)
            // 下箭头
            val downPath = Path().apply {
                // This is the up arrow turned about the centre (0.5s, 0.5s): x 0.35→0.65, y
                // 0.75→0.25, and so on.
                moveTo(s * 0.65f, s * 0.25f)
                lineTo(s * 0.65f, s * 0.70f)
                moveTo(s * 0.50f, s * 0.58f)
                lineTo(s * 0.65f, s * 0.75f)
                lineTo(s * 0.80f, s * 0.58f)
            }
            drawPath(downPath, color, style = stroke)
            // The heart sits at the centre, between the two arrows.
            drawSweetHeart(Offset(s * 0.5f, s * 0.5f), s * 0.05f, color.copy(alpha = 0.4f))
        }
    }

    @Composable
    override fun OpenInNew(modifier: Modifier, color: Color) {
        Canvas(modifier.size(24.dp)) {
            val s = size.minDimension
            val stroke = sweetStroke(s)
            // 方框
            val box = Path().apply {
                // The box starts and ends short of the top-right corner, at (0.55s, 0.15s) and
                // (0.85s, 0.50s), leaving a gap where the arrow leaves the box.
                moveTo(s * 0.55f, s * 0.15f)
                lineTo(s * 0.20f, s * 0.15f)
                lineTo(s * 0.20f, s * 0.85f)
                lineTo(s * 0.85f, s * 0.85f)
                lineTo(s * 0.85f, s * 0.50f)
            }
            drawPath(box, color, style = stroke)
            // 箭头
            drawLine(color, Offset(s * 0.50f, s * 0.50f), Offset(s * 0.85f, s * 0.15f), strokeWidth = s * 0.07f, cap = StrokeCap.Round)
            // The petal sits on the arrow's tip at the top-right corner.
            drawSweetPetal(Offset(s * 0.85f, s * 0.15f), s * 0.06f, -45f, color.copy(alpha = 0.5f))
        }
    }
}
