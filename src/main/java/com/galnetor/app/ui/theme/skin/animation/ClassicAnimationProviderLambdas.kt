/*
 * Two lambdas draw a gold sweep across the screen and a ring-and-disc ripple at a touch point,
 * both as functions of a progress value from 0 to 1. In the screen effect, a horizontal gradient
 * band moves left to right while its gold stops fade. In the ripple, a gold outline and a
 * wine-colored disc grow and fade together.
 */
package com.galnetor.app.ui.theme.skin.animation

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke

// ── Classic Animation Provider ──────────────────────────────────────────────

internal object ClassicAnimationProviderLambdas {

    internal val screenEffect: @Composable (progress: Float) -> Unit = { progress ->
        Canvas(Modifier.fillMaxSize()) {
            // The band trails wavePos by 30% of the width and leads it by 10%; at width 1000 and
            // progress 0.5 the gradient spans x 200 to 600. Outside that span the clamped
            // gradient's end colors, which are transparent, fill the rest of the rect.
            val waveWidth = size.width * 0.3f
            val wavePos = size.width * progress
            drawRect(
                brush = Brush.horizontalGradient(
                    colors = listOf(
                        Color.Transparent,
                        GoldAccent.copy(alpha = 0.3f * (1f - progress)),
                        GoldAccent.copy(alpha = 0.15f * (1f - progress)),
                        Color.Transparent
                    ),
                    startX = wavePos - waveWidth,
                    endX = wavePos + size.width * 0.1f
                )
            )
        }
    }

    internal val touchRipple: @Composable (touchPoint: Offset, progress: Float) -> Unit = { touchPoint, progress ->
        Canvas(Modifier.fillMaxSize()) {
            // The ring grows to 28% of the shorter side at progress 1.
            val maxRadius = size.minDimension * 0.28f * progress
            // The inner disc uses 30% of this alpha, so it never exceeds 0.09. It is drawn at 80%
            // of the ring radius, inside the 2 px outline.
            val alpha = 0.3f * (1f - progress)
            // 金色圆环
            drawCircle(
                color = GoldAccent.copy(alpha = alpha),
                radius = maxRadius,
                center = touchPoint,
                style = Stroke(width = 2f)
            )
            // 内部酒红渐变
            drawCircle(
                color = WineColor.copy(alpha = alpha * 0.3f),
                radius = maxRadius * 0.8f,
                center = touchPoint
            )
        }
    }
}
