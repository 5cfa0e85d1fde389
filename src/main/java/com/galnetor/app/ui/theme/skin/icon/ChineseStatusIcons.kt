/*
 * Draws the six status icons of the Chinese skin on a Compose Canvas. Each one overrides
 * BaseStatusIcons and paints in the caller's color. Every icon takes the shorter canvas side,
 * builds one stroke style from it with brushStroke, and sets a center at half that side. It then
 * places paths, lines and circles at fixed fractions of the side, so the drawing scales with the
 * canvas. The methods keep no state, and any of them can be called in any order.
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
import androidx.compose.ui.unit.dp

/**
 * Chinese (新中式) Theme Status Icons
 * Ink painting and calligraphy style with brush stroke effects
 */
internal class ChineseStatusIcons : BaseStatusIcons() {

    /**
     * Draws a circle of radius 0.38 of the side plus a two-segment check. On a 48 px canvas the
     * circle has radius 18.24 px about (24, 24), and the check runs (14.4, 24) to (21.6, 31.2) to
     * (34.56, 16.8), so its corner sits below the center.
     */
    @Composable
    override fun CheckCircle(modifier: Modifier, color: Color) {
        // The 24 dp size comes after the caller's modifier, so a size the caller set earlier in
        // the chain bounds it.
        Canvas(
            modifier = modifier.size(24.dp)
        ) {
            // Holds the length of the shorter canvas side, not a line width. Every coordinate
            // below is a fraction of it, so on a non-square canvas the icon fills the top-left
            // square of that length.
            val strokeWidth = size.minDimension
            val strokeStyle = brushStroke(strokeWidth)
            val center = Offset(strokeWidth * 0.5f, strokeWidth * 0.5f)

            // Ink circle outline with varying stroke - like a calligraphy circle
            drawCircle(
                color = color,
                radius = size.minDimension * 0.38f,
                style = strokeStyle,
                center = center
            )

            // Ink checkmark with brush effect
            val checkPath = Path().apply {
                moveTo(strokeWidth * 0.30f, strokeWidth * 0.50f)
                lineTo(strokeWidth * 0.45f, strokeWidth * 0.65f)
                lineTo(strokeWidth * 0.72f, strokeWidth * 0.35f)
            }
            drawPath(
                path = checkPath,
                color = color,
                style = strokeStyle
            )
        }
    }

    /**
     * Outlines a closed four-point shape with an exclamation mark on the vertical mid-line. The
     * bar runs from 0.30 to 0.58 of the side at width 0.08, so its round cap reaches 0.62. The dot
     * of radius 0.04 at 0.72 starts at 0.68, which leaves a gap of 0.06 between them.
     */
    @Composable
    override fun Warning(modifier: Modifier, color: Color) {
        Canvas(
            modifier = modifier.size(24.dp)
        ) {
            val strokeWidth = size.minDimension
            val strokeStyle = brushStroke(strokeWidth)
            val center = Offset(strokeWidth * 0.5f, strokeWidth * 0.5f)

            // Ink triangle with brush stroke
            val trianglePath = Path().apply {
                // The vertices go top (0.08 down), left (0.15 across), bottom (0.92 down) and
                // right (0.85 across). close() joins right back to top, making the outline
                // symmetric about both mid-lines.
                moveTo(center.x, strokeWidth * 0.08f)
                lineTo(strokeWidth * 0.15f, center.y)
                lineTo(center.x, strokeWidth * 0.92f)
                lineTo(strokeWidth * 0.85f, center.y)
                close()
            }
            drawPath(
                path = trianglePath,
                color = color,
                style = strokeStyle
            )

            // Ink exclamation mark - like calligraphy stroke
            drawLine(
                color = color,
                start = Offset(center.x, strokeWidth * 0.30f),
                end = Offset(center.x, strokeWidth * 0.58f),
                strokeWidth = strokeWidth * 0.08f,
                cap = StrokeCap.Round
            )
            // Ink dot at bottom
            drawCircle(
                color = color,
                radius = strokeWidth * 0.04f,
                center = Offset(center.x, strokeWidth * 0.72f)
            )
        }
    }

    /**
     * Draws the same circle as CheckCircle with an X inside. Both diagonals of width 0.07 run
     * between 0.33 and 0.67 of the side and cross exactly at the center, where the ink splash
     * goes; on 48 px they span 15.84 to 32.16 px.
     */
    @Composable
    override fun Error(modifier: Modifier, color: Color) {
        Canvas(
            modifier = modifier.size(24.dp)
        ) {
            val strokeWidth = size.minDimension
            val strokeStyle = brushStroke(strokeWidth)
            val center = Offset(strokeWidth * 0.5f, strokeWidth * 0.5f)

            // Ink circle outline
            drawCircle(
                color = color,
                radius = size.minDimension * 0.38f,
                style = strokeStyle,
                center = center
            )

            // Ink X with brush strokes - like crossed ink lines
            val startOffset = strokeWidth * 0.33f
            val endOffset = strokeWidth * 0.67f
            drawLine(
                color = color,
                start = Offset(startOffset, startOffset),
                end = Offset(endOffset, endOffset),
                strokeWidth = strokeWidth * 0.07f,
                cap = StrokeCap.Round
            )
            drawLine(
                color = color,
                start = Offset(endOffset, startOffset),
                end = Offset(startOffset, endOffset),
                strokeWidth = strokeWidth * 0.07f,
                cap = StrokeCap.Round
            )

            // Ink splash at center
            drawInkSplash(center, strokeWidth * 0.05f, color)
        }
    }

    /**
     * Draws the circle with an i inside it. The dot of radius 0.04 at 0.32 covers 0.28 to 0.36.
     * The bar of width 0.07 from 0.45 to 0.70 starts with its round cap at 0.415, so the two marks
     * stay apart.
     */
    @Composable
    override fun Info(modifier: Modifier, color: Color) {
        Canvas(
            modifier = modifier.size(24.dp)
        ) {
            val strokeWidth = size.minDimension
            val strokeStyle = brushStroke(strokeWidth)
            val center = Offset(strokeWidth * 0.5f, strokeWidth * 0.5f)

            // Ink circle - like a seal stamp
            drawCircle(
                color = color,
                radius = size.minDimension * 0.38f,
                style = strokeStyle,
                center = center
            )

            // Ink dot at top - like a calligraphy dot
            drawCircle(
                color = color,
                radius = strokeWidth * 0.04f,
                center = Offset(center.x, strokeWidth * 0.32f)
            )

            // Ink vertical line
            drawLine(
                color = color,
                start = Offset(center.x, strokeWidth * 0.45f),
                end = Offset(center.x, strokeWidth * 0.70f),
                strokeWidth = strokeWidth * 0.07f,
                cap = StrokeCap.Round
            )
        }
    }

    /**
     * The eye is two cubics between tips at 0.05 and 0.95 across on the mid-line. At t = 0.5 a
     * cubic is one eighth of each end plus three eighths of each control point, so controls at
     * 0.22 and 0.78 put the lids' peaks at 0.29 and 0.71. The pupil of radius 0.10 sits inside,
     * and the cloud is drawn at alpha 0.3.
     */
    @Composable
    override fun Visibility(modifier: Modifier, color: Color) {
        Canvas(
            modifier = modifier.size(24.dp)
        ) {
            val strokeWidth = size.minDimension
            val strokeStyle = brushStroke(strokeWidth)
            val center = Offset(strokeWidth * 0.5f, strokeWidth * 0.5f)

            // Ink eye shape - like a calligraphy brush stroke
            val eyePath = Path().apply {
                moveTo(strokeWidth * 0.05f, center.y)
                cubicTo(
                    strokeWidth * 0.20f, strokeWidth * 0.22f,
                    strokeWidth * 0.80f, strokeWidth * 0.22f,
                    strokeWidth * 0.95f, center.y
                )
                // Returns along the lower lid to the starting tip, so the outline is closed
                // without close().
                cubicTo(
                    strokeWidth * 0.80f, strokeWidth * 0.78f,
                    strokeWidth * 0.20f, strokeWidth * 0.78f,
                    strokeWidth * 0.05f, center.y
                )
            }
            drawPath(
                path = eyePath,
                color = color,
                style = strokeStyle
            )

            // Ink pupil - like a dot of black ink
            drawCircle(
                color = color,
                radius = strokeWidth * 0.10f,
                center = center
            )

            // Chinese cloud decorations - subtle ink wash
            drawChineseCloud(
                center = center,
                radius = strokeWidth * 0.05f,
                color = color.copy(alpha = 0.3f)
            )
        }
    }

    /**
     * Draws the eye outline from Visibility, without the pupil or cloud. A slash from (0.15, 0.85)
     * to (0.85, 0.15) crosses it through the exact center, where the ink splash sits.
     */
    @Composable
    override fun VisibilityOff(modifier: Modifier, color: Color) {
        Canvas(
            modifier = modifier.size(24.dp)
        ) {
            val strokeWidth = size.minDimension
            val strokeStyle = brushStroke(strokeWidth)
            val center = Offset(strokeWidth * 0.5f, strokeWidth * 0.5f)

            // Ink eye shape
            val eyePath = Path().apply {
                moveTo(strokeWidth * 0.05f, center.y)
                cubicTo(
                    strokeWidth * 0.20f, strokeWidth * 0.22f,
                    strokeWidth * 0.80f, strokeWidth * 0.22f,
                    strokeWidth * 0.95f, center.y
                )
                cubicTo(
                    strokeWidth * 0.80f, strokeWidth * 0.78f,
                    strokeWidth * 0.20f, strokeWidth * 0.78f,
                    strokeWidth * 0.05f, center.y
                )
            }
            drawPath(
                path = eyePath,
                color = color,
                style = strokeStyle
            )

            // Ink slash - like a calligraphy stroke
            drawLine(
                color = color,
                start = Offset(strokeWidth * 0.15f, strokeWidth * 0.85f),
                end = Offset(strokeWidth * 0.85f, strokeWidth * 0.15f),
                strokeWidth = strokeWidth * 0.07f,
                cap = StrokeCap.Round
            )

            // Ink splash at intersection
            drawInkSplash(center, strokeWidth * 0.05f, color)
        }
    }
}
