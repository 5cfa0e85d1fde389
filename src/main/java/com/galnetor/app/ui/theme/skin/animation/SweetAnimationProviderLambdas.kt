/*
 * Two lambdas draw pink effects: twelve hearts bursting outward from the canvas center, and a soft
 * pink disc spreading from a touch point. For each heart, the screen lambda works out position,
 * opacity and size from progress. It then passes them, with its DrawScope, to
 * drawSweetHeartParticle, which builds the shape from two circles and a downward triangle.
 */
package com.galnetor.app.ui.theme.skin.animation

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.galnetor.app.ui.theme.Pink400
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

// ── Sweet Animation Provider ────────────────────────────────────────────────

internal object SweetAnimationProviderLambdas {

    internal val screenEffect: @Composable (progress: Float) -> Unit = { progress ->
        Canvas(Modifier.fillMaxSize()) {
            // 爱心从中心爆炸散开
            repeat(12) { i ->
                val angle = (2 * PI * i / 12).toFloat()
                // The hearts are spaced 30 degrees apart and travel out to half the shorter side,
                // which reaches the nearer edges at progress 1.
                val distance = size.minDimension * 0.5f * progress
                val cx = center.x + cos(angle).toFloat() * distance
                val cy = center.y + sin(angle).toFloat() * distance
                val heartAlpha = (1f - progress).coerceIn(0f, 1f)
                // The hearts shrink to half size as they travel; with a shorter side of 1000 they
                // go from 20 px to 10 px.
                val heartSize = size.minDimension * 0.02f * (1f - progress * 0.5f)
                // 简单爱心形状：两个小圆 + 三角
                drawSweetHeartParticle(this, Offset(cx, cy), heartSize, Pink400.copy(alpha = heartAlpha))
            }
        }
    }

    internal val touchRipple: @Composable (touchPoint: Offset, progress: Float) -> Unit = { touchPoint, progress ->
        Canvas(Modifier.fillMaxSize()) {
            // 粉色光晕扩散
            val r = size.minDimension * 0.3f * progress
            // The cap holds opacity at 0.4 until progress reaches 0.6, then it falls linearly; at
            // progress 0.8 it is 0.2.
            val a = (1f - progress).coerceIn(0f, 0.4f)
            drawCircle(
                color = Pink400.copy(alpha = a),
                radius = r,
                center = touchPoint
            )
        }
    }
}

/**
 * The size parameter is the heart's full width. For size 20 the circles sit at offsets (±4, −3)
 * with radius 6. The triangle's base spans x −10 to 10 at y −1, and its tip is at y +10, measured
 * from center.
 */
private fun drawSweetHeartParticle(
    scope: DrawScope,
    center: Offset,
    size: Float,
    color: Color
) {
    // 心形：两个圆 + 下部倒三角
    val halfSize = size / 2
    scope.drawCircle(color, radius = size * 0.3f, center = Offset(center.x - halfSize * 0.4f, center.y - halfSize * 0.3f))
    scope.drawCircle(color, radius = size * 0.3f, center = Offset(center.x + halfSize * 0.4f, center.y - halfSize * 0.3f))
    val path = Path().apply {
        moveTo(center.x - halfSize, center.y - halfSize * 0.1f)
        lineTo(center.x + halfSize, center.y - halfSize * 0.1f)
        lineTo(center.x, center.y + halfSize)
        close()
    }
    // Drawn with the default fill style, so the triangle merges with the two circles into one
    // solid shape.
    scope.drawPath(path, color)
}
