/*
 * Draws six status icons (a check, a warning triangle, an error cross, an info mark, an open eye
 * and a slashed eye) as Compose Canvas composables, each requesting 24dp and placing every point
 * as a fraction of s, the canvas's smaller side. Because only s is used, the shapes stay
 * proportional at any density. The stroke styles come from classicStroke and thinClassic, both
 * called with s. The ringed icons pair a stroked outer circle of radius 0.38s with a thinner one
 * of 0.33s. Each call builds its paths fresh and shares no state.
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
import kotlin.math.cos
import kotlin.math.sin

/**
 * Classic-style status icons, drawn on a 24dp canvas with the classic stroke helpers.
 */
class ClassicStatusIcons : BaseStatusIcons() {

    @Composable
    override fun CheckCircle(modifier: Modifier, color: Color) {
        Canvas(modifier = modifier.size(24.dp)) {
            // Using the smaller side keeps the icon square even if outer constraints make the
            // canvas non-square. The drawing then stays within the top-left s by s area.
            val s = size.minDimension
            val stroke = classicStroke(s)
            val center = Offset(s * 0.5f, s * 0.5f)
            val radius = s * 0.38f
            drawCircle(color, radius = radius, center = center, style = stroke)
            // The inner ring sits 0.05s inside the outer ring, which is 1.2px at s=24. The two
            // rings together give the doubled border.
            drawCircle(color, radius = s * 0.33f, center = center, style = thinClassic(s))
            // The check makes a short stroke down-right to its low point at (0.45, 0.65), then a
            // longer rise to (0.72, 0.35).
            val check = Path().apply {
                moveTo(s * 0.30f, s * 0.50f)
                lineTo(s * 0.45f, s * 0.65f)
                lineTo(s * 0.72f, s * 0.35f)
            }
            drawPath(check, color, style = stroke)
        }
    }

    @Composable
    override fun Warning(modifier: Modifier, color: Color) {
        Canvas(modifier = modifier.size(24.dp)) {
            val s = size.minDimension
            val stroke = classicStroke(s)
            // The apex is at (0.50, 0.10) and the base runs along y=0.92. The quadratic segments
            // bow the sides slightly and round both bottom corners. The path ends back at its
            // start point.
            val triangle = Path().apply {
                moveTo(s * 0.50f, s * 0.10f)
                quadraticBezierTo(s * 0.48f, s * 0.15f, s * 0.10f, s * 0.88f)
                quadraticBezierTo(s * 0.10f, s * 0.92f, s * 0.15f, s * 0.92f)
                lineTo(s * 0.85f, s * 0.92f)
                quadraticBezierTo(s * 0.90f, s * 0.92f, s * 0.90f, s * 0.88f)
                quadraticBezierTo(s * 0.52f, s * 0.15f, s * 0.50f, s * 0.10f)
            }
            drawPath(triangle, color, style = stroke)
            // The bar spans y 0.38 to 0.62, and its round caps add 0.035s at each end. This leaves
            // a 0.065s gap above the dot, whose top edge is at 0.72.
            drawLine(color, Offset(s * 0.50f, s * 0.38f), Offset(s * 0.50f, s * 0.62f), s * 0.07f, StrokeCap.Round)
            drawCircle(color, radius = s * 0.04f, center = Offset(s * 0.50f, s * 0.76f))
        }
    }

    @Composable
    override fun Error(modifier: Modifier, color: Color) {
        Canvas(modifier = modifier.size(24.dp)) {
            val s = size.minDimension
            val stroke = classicStroke(s)
            val center = Offset(s * 0.5f, s * 0.5f)
            drawCircle(color, radius = s * 0.38f, center = center, style = stroke)
            drawCircle(color, radius = s * 0.33f, center = center, style = thinClassic(s))
            // The two diagonals span 0.35 to 0.65 on both axes and cross at the center to form the
            // X.
            drawLine(color, Offset(s * 0.35f, s * 0.35f), Offset(s * 0.65f, s * 0.65f), s * 0.065f, StrokeCap.Round)
            drawLine(color, Offset(s * 0.65f, s * 0.35f), Offset(s * 0.35f, s * 0.65f), s * 0.065f, StrokeCap.Round)
        }
    }

    @Composable
    override fun Info(modifier: Modifier, color: Color) {
        Canvas(modifier = modifier.size(24.dp)) {
            val s = size.minDimension
            val stroke = classicStroke(s)
            val center = Offset(s * 0.5f, s * 0.5f)
            drawCircle(color, radius = s * 0.38f, center = center, style = stroke)
            drawCircle(color, radius = s * 0.33f, center = center, style = thinClassic(s))
            // The dot sits above a stem running from 0.45 to 0.68. Thin horizontal serifs from
            // 0.43 to 0.57 cap each end of the stem.
            drawCircle(color, radius = s * 0.04f, center = Offset(s * 0.5f, s * 0.32f))
            drawLine(color, Offset(s * 0.5f, s * 0.45f), Offset(s * 0.5f, s * 0.68f), s * 0.065f, StrokeCap.Round)
            drawLine(color, Offset(s * 0.43f, s * 0.45f), Offset(s * 0.57f, s * 0.45f), s * 0.03f, StrokeCap.Round)
            drawLine(color, Offset(s * 0.43f, s * 0.68f), Offset(s * 0.57f, s * 0.68f), s * 0.03f, StrokeCap.Round)
        }
    }

    @Composable
    override fun Visibility(modifier: Modifier, color: Color) {
        Canvas(modifier = modifier.size(24.dp)) {
            val s = size.minDimension
            val stroke = classicStroke(s)
            val eye = Path().apply {
                moveTo(s * 0.05f, s * 0.50f)
                // The two cubics mirror each other about y=0.5 and meet at x=0.05 and x=0.95. At
                // the midpoint of each curve the lids reach y=0.29 and y=0.71.
                cubicTo(s * 0.20f, s * 0.22f, s * 0.80f, s * 0.22f, s * 0.95f, s * 0.50f)
                cubicTo(s * 0.80f, s * 0.78f, s * 0.20f, s * 0.78f, s * 0.05f, s * 0.50f)
            }
            drawPath(eye, color, style = stroke)
            // A stroked iris ring of radius 0.12s surrounds a filled pupil of radius 0.05s.
            drawCircle(color, radius = s * 0.12f, center = Offset(s * 0.5f, s * 0.5f), style = stroke)
            drawCircle(color, radius = s * 0.05f, center = Offset(s * 0.5f, s * 0.5f))
            // Five ticks are drawn at -40, -20, 0, 20 and 40 degrees, each running radially from
            // 0.32s to 0.38s. Sin is subtracted because canvas y grows downward, so positive
            // angles point up. For example, the 0-degree tick spans x 0.82s to 0.88s at y 0.5s.
            for (i in 0..4) {
                val angle = Math.toRadians((-40 + i * 20).toDouble())
                val x1 = s * 0.50f + (s * 0.32f) * cos(angle).toFloat()
                val y1 = s * 0.50f - (s * 0.32f) * sin(angle).toFloat()
                val x2 = s * 0.50f + (s * 0.38f) * cos(angle).toFloat()
                val y2 = s * 0.50f - (s * 0.38f) * sin(angle).toFloat()
                drawLine(color, Offset(x1, y1), Offset(x2, y2), s * 0.02f, StrokeCap.Round)
            }
        }
    }

    @Composable
    override fun VisibilityOff(modifier: Modifier, color: Color) {
        Canvas(modifier = modifier.size(24.dp)) {
            val s = size.minDimension
            val stroke = classicStroke(s)
            val eye = Path().apply {
                moveTo(s * 0.05f, s * 0.50f)
                cubicTo(s * 0.20f, s * 0.22f, s * 0.80f, s * 0.22f, s * 0.95f, s * 0.50f)
                cubicTo(s * 0.80f, s * 0.78f, s * 0.20f, s * 0.78f, s * 0.05f, s * 0.50f)
            }
            drawPath(eye, color, style = stroke)
            // This version uses a smaller, pupil-less iris. The slash runs from lower-left to
            // upper-right and is drawn last, so it lies over the eye.
            drawCircle(color, radius = s * 0.10f, center = Offset(s * 0.5f, s * 0.5f), style = stroke)
            drawLine(color, Offset(s * 0.15f, s * 0.85f), Offset(s * 0.85f, s * 0.15f), s * 0.065f, StrokeCap.Round)
        }
    }
}
