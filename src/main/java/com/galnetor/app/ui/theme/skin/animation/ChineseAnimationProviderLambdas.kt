/*
 * Two composable lambdas draw ink-style effects on full-size Canvases, each computed fresh from a
 * progress value running from 0 to 1. The screen effect spreads a radial ink blot from the canvas
 * center, with ten small dots just beyond its edge, and fades everything as progress rises. The
 * touch ripple spreads a smaller blot from the touch point. Nothing is stored between frames, so
 * every frame depends only on the size and progress.
 */
package com.galnetor.app.ui.theme.skin.animation

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.sin

// ── Chinese Animation Provider ──────────────────────────────────────────────

internal object ChineseAnimationProviderLambdas {

    internal val screenEffect: @Composable (progress: Float) -> Unit = { progress ->
        Canvas(Modifier.fillMaxSize()) {
            // hypot(width, height) / 2 is the distance from the center to a corner, so at progress
            // 1 the blot reaches the corners; for example, 1080x1920 gives about 1101 px. The
            // gradient radius below is held at 1 or more so it stays positive at progress 0, where
            // maxRadius is 0.
            val maxRadius = hypot(size.width, size.height) / 2f * progress
            // The fade is linear, so the blot and dots are fully transparent at progress 1.
            val alpha = 1f - progress
            // 墨滴 — 径向墨渍扩散
            drawCircle(
                brush = Brush.radialGradient(
                    colors = listOf(
                        Color.Transparent,
                        InkBlack.copy(alpha = 0.6f * alpha),
                        InkBlack.copy(alpha = 0.3f * alpha),
                        Color.Transparent
                    ),
                    center = center,
                    radius = maxRadius.coerceAtLeast(1f)
                ),
                radius = maxRadius,
                center = center
            )
            // 飞溅效果 — 小墨点
            repeat(10) { i ->
                val angle = (2 * PI * i / 10).toFloat()
                // The splash ring sits 5% beyond the blot edge; with maxRadius 1000 the dots lie
                // at radius 1050, spaced 36 degrees apart.
                val splashR = maxRadius + 0.05f * maxRadius
                val bx = center.x + cos(angle).toFloat() * splashR
                val by = center.y + sin(angle).toFloat() * splashR
                // The dot radius depends only on the canvas, at 0.8% of the shorter side, so the
                // dots do not grow with progress.
                drawCircle(
                    color = InkBlack.copy(alpha = 0.4f * alpha),
                    radius = size.minDimension * 0.008f,
                    center = Offset(bx, by)
                )
            }
        }
    }

    internal val touchRipple: @Composable (touchPoint: Offset, progress: Float) -> Unit = { touchPoint, progress ->
        Canvas(Modifier.fillMaxSize()) {
            // This grows to 30% of the shorter side; a canvas 1080 px wide reaches 324 px.
            val maxRadius = size.minDimension * 0.30f * progress
            // Opacity starts at 0.35 and falls linearly to 0 at progress 1.
            val alpha = (1f - progress) * 0.35f
            // 墨滴扩散 — 类似中国墨点
            drawCircle(
                brush = Brush.radialGradient(
                    colors = listOf(
                        InkBlack.copy(alpha = alpha),
                        InkBlack.copy(alpha = alpha * 0.3f),
                        Color.Transparent
                    ),
                    center = touchPoint,
                    radius = maxRadius.coerceAtLeast(1f)
                ),
                radius = maxRadius,
                center = touchPoint
            )
        }
    }
}
