/*
 * Draws six status icons, each on its own Canvas sized to 24 dp. Every coordinate is a fraction of
 * s, the smaller canvas side, so each shape scales as one unit. Each icon draws an outline using
 * the stroke from sweetStroke(s), then adds marks with drawLine, drawSweetPetal or drawSweetHeart,
 * in that order, so later marks paint over earlier ones. No state is shared: each call recomputes
 * s and the stroke.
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
 * Sweet theme status icons — soft, kawaii styled.
 */
class SweetStatusIcons : BaseStatusIcons() {

    @Composable
    override fun CheckCircle(modifier: Modifier, color: Color) {
        Canvas(modifier = modifier.size(24.dp)) {
            // minDimension keeps every fraction inside the smaller side; on a 24x30 canvas s is
            // 24, so the 0.5 center lands at (12, 12).
            val s = size.minDimension
            val stroke = sweetStroke(s)

            // Ring of petals
            for (i in 0..7) {
                drawSweetPetal(Offset(s * 0.5f, s * 0.5f), s * 0.38f, i * 45f, color.copy(alpha = 0.3f))
            }
            // The tick dips from (0.30, 0.50) to its low point (0.45, 0.65), then rises to (0.72,
            // 0.35).
            val p = Path().apply {
                moveTo(s * 0.30f, s * 0.50f)
                lineTo(s * 0.45f, s * 0.65f)
                lineTo(s * 0.72f, s * 0.35f)
            }
            drawPath(p, color, style = stroke)
        }
    }

    @Composable
    override fun Warning(modifier: Modifier, color: Color) {
        Canvas(modifier = modifier.size(24.dp)) {
            val s = size.minDimension
            val stroke = sweetStroke(s)

            // Soft rounded triangle
            val p = Path().apply {
                moveTo(s * 0.50f, s * 0.12f)
                quadraticBezierTo(s * 0.48f, s * 0.15f, s * 0.10f, s * 0.85f)
                quadraticBezierTo(s * 0.10f, s * 0.90f, s * 0.15f, s * 0.90f)
                lineTo(s * 0.85f, s * 0.90f)
                quadraticBezierTo(s * 0.90f, s * 0.90f, s * 0.90f, s * 0.85f)
                quadraticBezierTo(s * 0.52f, s * 0.15f, s * 0.50f, s * 0.12f)
            }
            drawPath(p, color, style = stroke)

            // The bar spans 0.40s to 0.62s. The small heart at 0.75s stands where the dot of the
            // exclamation mark would be.
            drawLine(color, Offset(s * 0.50f, s * 0.40f), Offset(s * 0.50f, s * 0.62f),
                strokeWidth = s * 0.07f, cap = StrokeCap.Round)
            drawSweetHeart(Offset(s * 0.50f, s * 0.75f), s * 0.05f, color)
        }
    }

    @Composable
    override fun Error(modifier: Modifier, color: Color) {
        Canvas(modifier = modifier.size(24.dp)) {
            val s = size.minDimension
            val stroke = sweetStroke(s)

            drawCircle(color, s * 0.38f, Offset(s * 0.5f, s * 0.5f), style = stroke)
            drawLine(color, Offset(s * 0.35f, s * 0.35f), Offset(s * 0.65f, s * 0.65f),
                strokeWidth = s * 0.07f, cap = StrokeCap.Round)
            drawLine(color, Offset(s * 0.65f, s * 0.35f), Offset(s * 0.35f, s * 0.65f),
                strokeWidth = s * 0.07f, cap = StrokeCap.Round)
            // Decorative petal
            drawSweetPetal(Offset(s * 0.82f, s * 0.18f), s * 0.05f, -45f, color.copy(alpha = 0.4f))
        }
    }

    @Composable
    override fun Info(modifier: Modifier, color: Color) {
        Canvas(modifier = modifier.size(24.dp)) {
            val s = size.minDimension
            val stroke = sweetStroke(s)

            drawCircle(color, s * 0.38f, Offset(s * 0.5f, s * 0.5f), style = stroke)
            // The heart at 0.33s sits above the stem, which runs from 0.48s to 0.70s, like the dot
            // of an i.
            drawSweetHeart(Offset(s * 0.5f, s * 0.33f), s * 0.06f, color)
            drawLine(color, Offset(s * 0.5f, s * 0.48f), Offset(s * 0.5f, s * 0.70f),
                strokeWidth = s * 0.07f, cap = StrokeCap.Round)
        }
    }

    @Composable
    override fun Visibility(modifier: Modifier, color: Color) {
        Canvas(modifier = modifier.size(24.dp)) {
            val s = size.minDimension
            val stroke = sweetStroke(s)

            // Soft eye shape
            val p = Path().apply {
                moveTo(s * 0.08f, s * 0.50f)
                cubicTo(s * 0.20f, s * 0.25f, s * 0.80f, s * 0.25f, s * 0.92f, s * 0.50f)
                cubicTo(s * 0.80f, s * 0.75f, s * 0.20f, s * 0.75f, s * 0.08f, s * 0.50f)
            }
            drawPath(p, color, style = stroke)
            drawSweetHeart(Offset(s * 0.5f, s * 0.5f), s * 0.10f, color)
        }
    }

    @Composable
    override fun VisibilityOff(modifier: Modifier, color: Color) {
        Canvas(modifier = modifier.size(24.dp)) {
            val s = size.minDimension
            val stroke = sweetStroke(s)

            val p = Path().apply {
                moveTo(s * 0.08f, s * 0.50f)
                cubicTo(s * 0.20f, s * 0.25f, s * 0.80f, s * 0.25f, s * 0.92f, s * 0.50f)
                cubicTo(s * 0.80f, s * 0.75f, s * 0.20f, s * 0.75f, s * 0.08f, s * 0.50f)
            }
            drawPath(p, color, style = stroke)
            // The heart is smaller (0.08s against 0.10s) and dimmed to alpha 0.4. The slash runs
            // from bottom-left to top-right and is drawn last, so it crosses over both the eye and
            // the heart.
            drawSweetHeart(Offset(s * 0.5f, s * 0.5f), s * 0.08f, color.copy(alpha = 0.4f))
            drawLine(color, Offset(s * 0.18f, s * 0.82f), Offset(s * 0.82f, s * 0.18f),
                strokeWidth = s * 0.07f, cap = StrokeCap.Round)
        }
    }
}
