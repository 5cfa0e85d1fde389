/*
 * Draws five navigation icons (Home, Wishlist, Outfit, Stats, Settings) as Compose Canvas drawings
 * in an outlined style. Each override requests a 24dp canvas and places every point as a fraction
 * of size.minDimension, on both axes. On a non-square canvas the icon therefore stays square and
 * sits in the top-left corner. Each draw lambda is remembered with color as its key, and size is
 * read inside it at draw time. Outlines use the brushStroke helper, while the cloud and
 * plum-blossom accents come from the drawChineseCloud and drawPlumBlossom helpers, drawn in the
 * same color with lower alpha. The icons share no state.
 */
package com.galnetor.app.ui.theme.skin.icon

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

/**
 * Chinese (汉服/国风) navigation icon set.
 * Outlined brush-stroke style with cloud/plum blossom details.
 * All coordinates are scaled by the canvas' smaller dimension.
 */
internal class ChineseNavigationIcons : BaseNavigationIcons() {
    /**
     * Draws a roof of two curved eaves over a walled house body, with a faint cloud in the upper
     * right.
     */
    @Composable
    override fun Home(modifier: Modifier, color: Color) {
        // The draw lambda is remembered only while color stays the same, so a new color builds a
        // new lambda. Size is not a key, because size is read from the DrawScope each time the
        // lambda runs.
        Canvas(
            modifier = modifier.size(24.dp),
            onDraw =
                remember<DrawScope.() -> Unit>(color) {
                    {
                        // Width for the two walls. For example, on a 48 px canvas this is 2.4 px.
                        val strokeWidth = size.minDimension * 0.05f
                        // Shared outline style for the roof path, built from the canvas' smaller
                        // side.
                        val stroke = brushStroke(size.minDimension)

                        // Curved eaves roof (飞檐)
                        val roofPath =
                            Path().apply {
                                // Both eaves start at the apex (0.5, 0.08). On a 48 px canvas that
                                // point is (24, 3.84).
                                moveTo(size.minDimension * 0.5f, size.minDimension * 0.08f)
                                // Ornate eave curves
                                cubicTo(
                                    size.minDimension * 0.3f,
                                    size.minDimension * 0.15f,
                                    size.minDimension * 0.1f,
                                    size.minDimension * 0.32f,
                                    size.minDimension * 0.05f,
                                    size.minDimension * 0.38f,
                                )
                                // Mirror
                                moveTo(size.minDimension * 0.5f, size.minDimension * 0.08f)
                                // The right eave mirrors the left one about x = 0.5 and ends at
                                // (0.95, 0.38). The moveTo back to the apex makes the roof two
                                // open subpaths rather than one joined curve.
                                cubicTo(
                                    size.minDimension * 0.7f,
                                    size.minDimension * 0.15f,
                                    size.minDimension * 0.9f,
                                    size.minDimension * 0.32f,
                                    size.minDimension * 0.95f,
                                    size.minDimension * 0.38f,
                                )
                            }
                        // The roof is drawn as a stroke, not filled, so the open eave curves show
                        // as lines.
                        drawPath(roofPath, color, style = stroke)

                        // House body
                        drawLine(
                            color = color,
                            start = Offset(size.minDimension * 0.28f, size.minDimension * 0.38f),
                            end = Offset(size.minDimension * 0.28f, size.minDimension * 0.88f),
                            strokeWidth = strokeWidth,
                            cap = StrokeCap.Round,
                        )
                        // The walls at x 0.28 and 0.72 both run from the eave height 0.38 down to
                        // the ground line at 0.88.
                        drawLine(
                            color = color,
                            start = Offset(size.minDimension * 0.72f, size.minDimension * 0.38f),
                            end = Offset(size.minDimension * 0.72f, size.minDimension * 0.88f),
                            strokeWidth = strokeWidth,
                            cap = StrokeCap.Round,
                        )
                        // The ground line runs from 0.18 to 0.82, wider than the walls on both
                        // sides. It is drawn slightly thicker, at 0.06 of the smaller side against
                        // 0.05 for the walls.
                        drawLine(
                            color = color,
                            start = Offset(size.minDimension * 0.18f, size.minDimension * 0.88f),
                            end = Offset(size.minDimension * 0.82f, size.minDimension * 0.88f),
                            strokeWidth = size.minDimension * 0.06f,
                            cap = StrokeCap.Round,
                        )

                        // Cloud motif (云纹装饰)
                        drawChineseCloud(
                            center = Offset(size.minDimension * 0.82f, size.minDimension * 0.2f),
                            radius = size.minDimension * 0.08f,
                            color = color.copy(alpha = 0.4f),
                        )
                    }
                },
        )
    }

    /**
     * Draws an outlined heart with a plum blossom set in the notch between its lobes.
     */
    @Composable
    override fun Wishlist(modifier: Modifier, color: Color) {
        // Same pattern as Home: the lambda is remembered per color, and size is read when drawing.
        Canvas(
            modifier = modifier.size(24.dp),
            onDraw =
                remember<DrawScope.() -> Unit>(color) {
                    {
                        // This stroke style outlines the heart path.
                        val stroke = brushStroke(size.minDimension)

                        // Heart shape with brush stroke effect (筆触)
                        val heartPath =
                            Path().apply {
                                // x of the vertical centre line, where the heart's tip and notch
                                // both lie.
                                val cx = size.minDimension * 0.5f
                                // The heart starts at its bottom tip. Both cubics end on the
                                // centre line, which keeps the two lobes symmetric.
                                moveTo(cx, size.minDimension * 0.82f)
                                // Left lobe
                                cubicTo(
                                    size.minDimension * 0.12f,
                                    size.minDimension * 0.55f,
                                    size.minDimension * 0.12f,
                                    size.minDimension * 0.2f,
                                    cx,
                                    size.minDimension * 0.32f,
                                )
                                // Right lobe
                                cubicTo(
                                    size.minDimension * 0.88f,
                                    size.minDimension * 0.2f,
                                    size.minDimension * 0.88f,
                                    size.minDimension * 0.55f,
                                    cx,
                                    size.minDimension * 0.82f,
                                )
                            }
                        // The second cubic returns to the starting tip, so the outline looks
                        // closed even though close() is never called.
                        drawPath(heartPath, color, style = stroke)

                        // Plum blossom accent (梅花瓣)
                        drawPlumBlossom(
                            center = Offset(size.minDimension * 0.5f, size.minDimension * 0.22f),
                            radius = size.minDimension * 0.08f,
                            color = color.copy(alpha = 0.6f),
                        )
                    }
                },
        )
    }

    /**
     * Draws a symmetric robe outline with a short closure line and a crossbar button below the V
     * neckline.
     */
    @Composable
    override fun Outfit(modifier: Modifier, color: Color) {
        // Same remember-per-color pattern as the other icons.
        Canvas(
            modifier = modifier.size(24.dp),
            onDraw =
                remember<DrawScope.() -> Unit>(color) {
                    {
                        // Width used only for the closure line and the button. It is 0.03 of the
                        // smaller side.
                        val strokeWidth = size.minDimension * 0.03f
                        // This stroke style outlines the robe path.
                        val stroke = brushStroke(size.minDimension)

                        // Traditional robe silhouette (旗袍/汉服)
                        val robePath =
                            Path().apply {
                                // Collar
                                moveTo(size.minDimension * 0.35f, size.minDimension * 0.1f)
                                // The left shoulder runs from the collar at (0.25, 0.1) out to the
                                // sleeve point at (0.15, 0.35).
                                lineTo(size.minDimension * 0.25f, size.minDimension * 0.1f)
                                // From here the hem points (0.2, 0.88) and (0.8, 0.88) lean
                                // slightly inward from the sleeve points, so the robe narrows
                                // toward the bottom.
                                lineTo(size.minDimension * 0.15f, size.minDimension * 0.35f)
                                // Left sleeve
                                lineTo(size.minDimension * 0.2f, size.minDimension * 0.88f)
                                // Bottom
                                lineTo(size.minDimension * 0.8f, size.minDimension * 0.88f)
                                // Right sleeve
                                lineTo(size.minDimension * 0.85f, size.minDimension * 0.35f)
                                // The right side mirrors the left about x = 0.5. For example, 0.15
                                // maps to 0.85 and 0.25 maps to 0.75.
                                lineTo(size.minDimension * 0.75f, size.minDimension * 0.1f)
                                // Collar right
                                lineTo(size.minDimension * 0.65f, size.minDimension * 0.1f)
                                // Neckline
                                lineTo(size.minDimension * 0.5f, size.minDimension * 0.35f)
                                // The last lineTo returns to the starting point, which draws the
                                // neckline as a V with its tip at (0.5, 0.35).
                                lineTo(size.minDimension * 0.35f, size.minDimension * 0.1f)
                            }
                        // Drawn as a stroke, so the robe is an outline.
                        drawPath(robePath, color, style = stroke)

                        // Closure line (扣襻)
                        drawLine(
                            color = color,
                            start = Offset(size.minDimension * 0.5f, size.minDimension * 0.35f),
                            end = Offset(size.minDimension * 0.5f, size.minDimension * 0.55f),
                            strokeWidth = strokeWidth,
                            cap = StrokeCap.Round,
                        )

                        // Frog button (盘扣)
                        drawLine(
                            color = color,
                            start = Offset(size.minDimension * 0.45f, size.minDimension * 0.55f),
                            end = Offset(size.minDimension * 0.55f, size.minDimension * 0.55f),
                            strokeWidth = strokeWidth,
                            cap = StrokeCap.Round,
                        )
                    }
                },
        )
    }

    /**
     * Draws a bar chart inside a rounded frame with two circles on its top corners.
     */
    @Composable
    override fun Stats(modifier: Modifier, color: Color) {
        // Same remember-per-color pattern as the other icons.
        Canvas(
            modifier = modifier.size(24.dp),
            onDraw =
                remember<DrawScope.() -> Unit>(color) {
                    {
                        // This stroke outlines the frame and the corner circles. The bars use
                        // their own width.
                        val stroke = brushStroke(size.minDimension)

                        // Ornate border (回纹)
                        drawRoundRect(
                            color = color,
                            topLeft = Offset(size.minDimension * 0.12f, size.minDimension * 0.15f),
                            size = Size(size.minDimension * 0.76f, size.minDimension * 0.7f),
                            cornerRadius = CornerRadius(size.minDimension * 0.04f),
                            style = stroke,
                        )

                        // Corner decorations
                        val cornerSize = size.minDimension * 0.06f
                        // Circles are centred only on the frame's two top corners, at x 0.12 and
                        // 0.88, so each straddles the border. The right x comes from 0.12 + 0.76.
                        // The 0.06 radius is reused below as the bar width.
                        listOf(
                            Offset(size.minDimension * 0.12f, size.minDimension * 0.15f),
                            Offset(size.minDimension * 0.88f, size.minDimension * 0.15f),
                        ).forEach { corner ->
                            drawCircle(color, cornerSize, corner, style = stroke)
                        }

                        // Chart bars with organic stroke
                        listOf(
                            0.28f to 0.55f,
                            0.42f to 0.35f,
                            0.56f to 0.48f,
                            0.70f to 0.30f,
                        ).forEach { (xPct, yPct) ->
                            drawLine(
                                color = color,
                                start = Offset(size.minDimension * xPct, size.minDimension * 0.75f),
                                end = Offset(size.minDimension * xPct, size.minDimension * yPct),
                                strokeWidth = cornerSize,
                                cap = StrokeCap.Round,
                            )
                        }
                    }
                },
        )
    }

    /**
     * Draws a circle split by an S-shaped curve, with one filled and one outlined dot, plus a
     * faint cloud in the corner.
     */
    @Composable
    override fun Settings(modifier: Modifier, color: Color) {
        // Same remember-per-color pattern as the other icons.
        Canvas(
            modifier = modifier.size(24.dp),
            onDraw =
                remember<DrawScope.() -> Unit>(color) {
                    {
                        // This stroke style outlines the circle, the curve and the lower dot.
                        val stroke = brushStroke(size.minDimension)

                        // Outer circle
                        drawCircle(
                            color,
                            size.minDimension * 0.35f,
                            Offset(size.minDimension * 0.5f, size.minDimension * 0.5f),
                            style = stroke,
                        )

                        // Yin-yang inspired curve
                        val curvePath =
                            Path().apply {
                                // The circle has radius 0.35 and centre 0.5, so it spans 0.15 to
                                // 0.85 on each axis.
                                val cx = size.minDimension * 0.5f
                                // The curve starts at the circle's top point, (0.5, 0.15).
                                moveTo(cx, size.minDimension * 0.15f)
                                // The controls lie on opposite sides of the centre line, at (0.7,
                                // 0.3) and (0.3, 0.7), which bends the curve into an S. It ends at
                                // the circle's bottom point, (0.5, 0.85).
                                cubicTo(
                                    size.minDimension * 0.7f,
                                    size.minDimension * 0.3f,
                                    size.minDimension * 0.3f,
                                    size.minDimension * 0.7f,
                                    cx,
                                    size.minDimension * 0.85f,
                                )
                            }
                        // Stroked, so the curve divides the circle without filling either half.
                        drawPath(curvePath, color, style = stroke)

                        // Dot pattern (点): one filled, one outlined
                        drawCircle(
                            color,
                            size.minDimension * 0.05f,
                            Offset(size.minDimension * 0.5f, size.minDimension * 0.32f),
                        )
                        // This dot mirrors the filled one at 0.32, reflected about the centre 0.5
                        // to sit at 0.68, and is only outlined.
                        drawCircle(
                            color,
                            size.minDimension * 0.05f,
                            Offset(size.minDimension * 0.5f, size.minDimension * 0.68f),
                            style = stroke,
                        )

                        // Mini cloud accent
                        drawChineseCloud(
                            center = Offset(size.minDimension * 0.85f, size.minDimension * 0.15f),
                            radius = size.minDimension * 0.07f,
                            color = color.copy(alpha = 0.4f),
                        )
                    }
                },
        )
    }
}
