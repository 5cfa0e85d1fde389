/*
 * Draws each arrow-style icon of the Navy skin on a Compose Canvas, overriding the icon
 * composables of BaseArrowIcons. Every method requests a 24.dp canvas, takes the shorter side as a
 * unit and places every point as a fraction of it, so each shape keeps square proportions at any
 * pixel size. Outline widths come from navyStroke and thinNavy, which are always passed that unit.
 * The icons hold no state: every draw builds fresh Path objects from constants and the given tint.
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
import androidx.compose.ui.unit.dp

/**
 * Navy 扁平单色箭头。
 *
 * ArrowBack/ArrowForward 的主线为中线 y=0.5 附近带轻微起伏的 S 形，末段水平走入
 * 折角箭头头部。[navyStroke] 画主线，[thinNavy] 画淡色辅助弧。
 */
internal class NavyArrowIcons : BaseArrowIcons() {

    // 左箭头：头部上下对称。
    @Composable
    override fun ArrowBack(modifier: Modifier, tint: Color) {
        Canvas(modifier.size(24.dp)) {
            // The shorter side is used so a non-square canvas still gets an undistorted drawing in
            // its top-left square. At 48 px, for example, the start point below lands at (39.36,
            // 24).
            val size = size.minDimension
            val stroke = navyStroke(size)
            drawPath(
                Path().apply {
                    moveTo(size * 0.82f, size * 0.5f)
                    // The control points sit at y 0.42 and then 0.58, pulling the curve above and
                    // then below the midline to form the S bend. The second cubic settles back
                    // onto y 0.5 so the shaft enters the head level.
                    cubicTo(size * 0.70f, size * 0.42f, size * 0.60f, size * 0.58f, size * 0.45f, size * 0.5f)
                    cubicTo(size * 0.38f, size * 0.46f, size * 0.32f, size * 0.5f, size * 0.25f, size * 0.5f)
                },
                tint,
                style = stroke,
            )
            // The head is a separate open path, so its corner stays sharp and does not join the
            // shaft's curve. The shaft stops at x 0.25, 0.05 short of the tip at 0.20, so it ends
            // inside the chevron.
            drawPath(
                Path().apply {
                    moveTo(size * 0.42f, size * 0.28f)
                    lineTo(size * 0.20f, size * 0.5f)
                    lineTo(size * 0.42f, size * 0.72f)
                },
                tint,
                style = stroke,
            )
        }
    }

    /**
     * Mirror of ArrowBack about x 0.5: each x becomes 1 − x (0.82 → 0.18, 0.25 → 0.75, tip 0.20 →
     * 0.80), and the y values are unchanged.
     */
    @Composable
    override fun ArrowForward(modifier: Modifier, tint: Color) {
        Canvas(modifier.size(24.dp)) {
            val size = size.minDimension
            val stroke = navyStroke(size)
            drawPath(
                Path().apply {
                    moveTo(size * 0.18f, size * 0.5f)
                    cubicTo(size * 0.30f, size * 0.42f, size * 0.40f, size * 0.58f, size * 0.55f, size * 0.5f)
                    cubicTo(size * 0.62f, size * 0.46f, size * 0.68f, size * 0.5f, size * 0.75f, size * 0.5f)
                },
                tint,
                style = stroke,
            )
            drawPath(
                Path().apply {
                    moveTo(size * 0.58f, size * 0.28f)
                    lineTo(size * 0.80f, size * 0.5f)
                    lineTo(size * 0.58f, size * 0.72f)
                },
                tint,
                style = stroke,
            )
        }
    }

    /**
     * A chevron with no shaft. The two cubics meet at the apex (0.32, 0.5) with tangents mirrored
     * about y 0.5, so the legs bow inward yet still meet in a point.
     */
    @Composable
    override fun KeyboardArrowLeft(modifier: Modifier, tint: Color) {
        Canvas(modifier.size(24.dp)) {
            val size = size.minDimension
            val stroke = navyStroke(size)
            drawPath(
                Path().apply {
                    moveTo(size * 0.62f, size * 0.22f)
                    cubicTo(size * 0.5f, size * 0.35f, size * 0.38f, size * 0.42f, size * 0.32f, size * 0.5f)
                    cubicTo(size * 0.38f, size * 0.58f, size * 0.5f, size * 0.65f, size * 0.62f, size * 0.78f)
                },
                tint,
                style = stroke,
            )
        }
    }

    /**
     * Mirror of KeyboardArrowLeft with x → 1 − x, so the apex moves to (0.68, 0.5).
     */
    @Composable
    override fun KeyboardArrowRight(modifier: Modifier, tint: Color) {
        Canvas(modifier.size(24.dp)) {
            val size = size.minDimension
            val stroke = navyStroke(size)
            drawPath(
                Path().apply {
                    moveTo(size * 0.38f, size * 0.22f)
                    cubicTo(size * 0.5f, size * 0.35f, size * 0.62f, size * 0.42f, size * 0.68f, size * 0.5f)
                    cubicTo(size * 0.62f, size * 0.58f, size * 0.5f, size * 0.65f, size * 0.38f, size * 0.78f)
                },
                tint,
                style = stroke,
            )
        }
    }

    /**
     * The chevron points down: both ends sit at y 0.35 and the apex at (0.50, 0.65).
     */
    @Composable
    override fun ExpandMore(modifier: Modifier, tint: Color) {
        Canvas(modifier.size(24.dp)) {
            val size = size.minDimension
            val stroke = navyStroke(size)
            drawPath(
                Path().apply {
                    moveTo(size * 0.20f, size * 0.35f)
                    cubicTo(size * 0.32f, size * 0.45f, size * 0.42f, size * 0.58f, size * 0.50f, size * 0.65f)
                    cubicTo(size * 0.58f, size * 0.58f, size * 0.68f, size * 0.45f, size * 0.80f, size * 0.35f)
                },
                tint,
                style = stroke,
            )
        }
    }

    /**
     * ExpandMore flipped about y 0.5 (0.35 ↔ 0.65, 0.45 ↔ 0.55), so the apex points up.
     */
    @Composable
    override fun ExpandLess(modifier: Modifier, tint: Color) {
        Canvas(modifier.size(24.dp)) {
            val size = size.minDimension
            val stroke = navyStroke(size)
            drawPath(
                Path().apply {
                    moveTo(size * 0.20f, size * 0.65f)
                    cubicTo(size * 0.32f, size * 0.55f, size * 0.42f, size * 0.42f, size * 0.50f, size * 0.35f)
                    cubicTo(size * 0.58f, size * 0.42f, size * 0.68f, size * 0.55f, size * 0.80f, size * 0.65f)
                },
                tint,
                style = stroke,
            )
        }
    }

    @Composable
    override fun ArrowDropDown(modifier: Modifier, tint: Color) {
        Canvas(modifier.size(24.dp)) {
            val size = size.minDimension
            // This width applies only to the vertical line. The crossbar uses a slightly thinner
            // 0.04, and the lower curve uses navyStroke.
            val strokeWidth = size * 0.05f
            val centerX = size * 0.5f
            // The radius is 0.05 and the center is at y 0.2, so the circle's bottom edge is at y
            // 0.25, exactly where the vertical line starts.
            drawCircle(tint, size * 0.05f, Offset(centerX, size * 0.2f))
            drawLine(tint, Offset(centerX, size * 0.25f), Offset(centerX, size * 0.6f), strokeWidth, StrokeCap.Round)
            drawLine(tint, Offset(size * 0.38f, size * 0.38f), Offset(size * 0.62f, size * 0.38f), size * 0.04f, StrokeCap.Round)
            drawPath(
                Path().apply {
                    moveTo(size * 0.32f, size * 0.52f)
                    // The lower curve dips to (0.5, 0.78) and rises back to y 0.52. The vertical
                    // line ends at 0.6, so it crosses the curve's opening without reaching its
                    // bottom.
                    quadraticBezierTo(size * 0.35f, size * 0.72f, size * 0.5f, size * 0.78f)
                    quadraticBezierTo(size * 0.65f, size * 0.72f, size * 0.68f, size * 0.52f)
                },
                tint,
                style = navyStroke(size),
            )
        }
    }

    @Composable
    override fun SwapVert(modifier: Modifier, tint: Color) {
        Canvas(modifier.size(24.dp)) {
            val size = size.minDimension
            val stroke = navyStroke(size)
            val faint = thinNavy(size)

            drawPath(
                Path().apply {
                    moveTo(size * 0.30f, size * 0.75f)
                    // All control points share x 0.30, so the cubic is a straight vertical line
                    // from y 0.75 up to 0.30.
                    cubicTo(size * 0.30f, size * 0.60f, size * 0.30f, size * 0.45f, size * 0.30f, size * 0.30f)
                },
                tint,
                style = stroke,
            )
            drawPath(
                Path().apply {
                    moveTo(size * 0.18f, size * 0.42f)
                    // The up-head's tip at y 0.22 sits 0.08 above the shaft's top end, so the head
                    // caps the shaft.
                    lineTo(size * 0.30f, size * 0.22f)
                    lineTo(size * 0.42f, size * 0.42f)
                },
                tint,
                style = stroke,
            )
            drawPath(
                Path().apply {
                    moveTo(size * 0.70f, size * 0.25f)
                    // The right shaft runs downward at x 0.70. Its head below has its tip at y
                    // 0.78, mirroring the left arrow.
                    cubicTo(size * 0.70f, size * 0.40f, size * 0.70f, size * 0.55f, size * 0.70f, size * 0.70f)
                },
                tint,
                style = stroke,
            )
            drawPath(
                Path().apply {
                    moveTo(size * 0.58f, size * 0.58f)
                    lineTo(size * 0.70f, size * 0.78f)
                    lineTo(size * 0.82f, size * 0.58f)
                },
                tint,
                style = stroke,
            )
            // This faint wave sits in the gap between the two shafts, from x 0.40 to 0.60.
            // copy(alpha = 0.4f) replaces the tint's alpha instead of scaling it, so a
            // half-transparent tint still draws at 0.4.
            drawPath(
                Path().apply {
                    moveTo(size * 0.40f, size * 0.50f)
                    cubicTo(size * 0.45f, size * 0.45f, size * 0.55f, size * 0.55f, size * 0.60f, size * 0.50f)
                },
                tint.copy(alpha = 0.4f),
                style = faint,
            )
        }
    }

    @Composable
    override fun OpenInNew(modifier: Modifier, tint: Color) {
        // 三个由小到大的圆角矩形，右侧接一条横线和朝右的折角箭头头部。
        Canvas(modifier.size(24.dp)) {
            val size = size.minDimension
            val stroke = navyStroke(size)
            // The three rectangles share a vertical center of y 0.5 (0.42 + 0.08, 0.39 + 0.11,
            // 0.36 + 0.14). Their spans overlap horizontally: 0.08–0.38, then 0.32–0.57, then
            // 0.52–0.72.
            val body = Offset(size * 0.08f, size * 0.42f)
            val bodySize = Size(size * 0.30f, size * 0.16f)
            // The first two rectangles share the smaller corner radius, and only the largest one
            // uses doorRadius.
            val cabinRadius = size * 0.03f
            val doorRadius = size * 0.04f
            // Passing the stroke style draws outlines rather than filled rectangles.
            drawRoundRect(tint, body, bodySize, CornerRadius(cabinRadius), stroke)
            drawRoundRect(
                tint,
                Offset(size * 0.32f, size * 0.39f),
                Size(size * 0.25f, size * 0.22f),
                CornerRadius(cabinRadius),
                stroke,
            )
            // 右侧矩形，三者中最大。
            drawRoundRect(
                tint,
                Offset(size * 0.52f, size * 0.36f),
                Size(size * 0.20f, size * 0.28f),
                CornerRadius(doorRadius),
                stroke,
            )
            // The line starts at x 0.72, the right edge of the largest rectangle (0.52 + 0.20), so
            // it leaves from that edge.
            drawLine(tint, Offset(size * 0.72f, size * 0.50f), Offset(size * 0.90f, size * 0.50f), size * 0.05f, StrokeCap.Round)
            // 横线末端的箭头头部。
            drawPath(
                Path().apply {
                    // The head's tip at x 0.92 is 0.02 past the line's end at 0.90, so the line's
                    // round cap sits inside the chevron.
                    moveTo(size * 0.82f, size * 0.38f)
                    lineTo(size * 0.92f, size * 0.50f)
                    lineTo(size * 0.82f, size * 0.62f)
                },
                tint,
                style = stroke,
            )
        }
    }
}
