/*
 * Two lambdas draw a darkening veil with red cracks, and a dark ripple at touch points, each
 * computed from a progress value between 0 and 1. In the screen effect the two layers move in
 * opposite directions. The black veil starts at 0.7 opacity and clears, while eight cracks grow
 * from the center and become more opaque.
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
import kotlin.math.sin

internal object GothicAnimationProviderLambdas {

    internal val screenEffect: @Composable (progress: Float) -> Unit = { progress ->
        Canvas(Modifier.fillMaxSize()) {
            // 暗色渐入遮罩
            drawRect(Color.Black.copy(alpha = 0.7f * (1f - progress)))
            // 血色裂纹效果
            repeat(8) { i ->
                val angle = (2 * PI * i / 8).toFloat()
                // The crack length is scaled by width alone, so it is 432 px on a canvas 1080 px
                // wide at progress 1. The cracks are spaced 45 degrees apart.
                val length = size.width * 0.4f * progress
                // Crack opacity rises from 0 to 0.6, while the veil above falls from 0.7 to 0.
                val crackColor = BloodRed.copy(alpha = 0.6f * progress)
                drawLine(
                    color = crackColor,
                    start = center,
                    end = Offset(
                        center.x + cos(angle).toFloat() * length,
                        center.y + sin(angle).toFloat() * length
                    ),
                    strokeWidth = 2f
                )
            }
        }
    }

    internal val touchRipple: @Composable (touchPoint: Offset, progress: Float) -> Unit = { touchPoint, progress ->
        Canvas(Modifier.fillMaxSize()) {
            // The dark blot reaches 35% of the shorter side. The gradient radius is held at 1 or
            // more so it stays positive at progress 0.
            val maxRadius = size.minDimension * 0.35f * progress
            // The centre opacity starts at 0.5 and reaches 0 at progress 1.
            val alpha = 0.5f * (1f - progress)
            // 暗色扩散
            drawCircle(
                brush = Brush.radialGradient(
                    colors = listOf(
                        Color.Black.copy(alpha = alpha),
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
