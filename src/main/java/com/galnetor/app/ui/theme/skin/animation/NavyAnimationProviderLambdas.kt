/*
 * Two lambdas draw expanding water rings, three from the canvas center and two from a touch point.
 * Each ring lags the shared progress by a fixed offset, so the rings trail one another outward and
 * fade as they grow.
 */
package com.galnetor.app.ui.theme.skin.animation

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.Stroke

internal object NavyAnimationProviderLambdas {

    internal val screenEffect: @Composable (progress: Float) -> Unit = { progress ->
        Canvas(Modifier.fillMaxSize()) {
            // 水波环从中心扩散
            val centerX = size.width / 2f
            val centerY = size.height / 2f
            // Scaling by the longer side lets the rings extend past the shorter edges.
            val maxRadius = size.maxDimension * 0.8f
            // Ring i lags by 0.15 × i, and the phase is clamped to 0..1. At progress 0.5 the
            // phases are 0.5, 0.35 and 0.2. At progress 1 the last ring only reaches phase 0.7, so
            // it keeps an opacity of 0.03.
            repeat(3) { i ->
                val phase = (progress - i * 0.15f).coerceIn(0f, 1f)
                val r = maxRadius * phase
                drawCircle(
                    color = SkyBlue.copy(alpha = 0.1f * (1f - phase)),
                    radius = r,
                    center = Offset(centerX, centerY),
                    style = Stroke(width = 3f)
                )
            }
        }
    }

    internal val touchRipple: @Composable (touchPoint: Offset, progress: Float) -> Unit = { touchPoint, progress ->
        Canvas(Modifier.fillMaxSize()) {
            // 水滴涟漪 - 多层扩散
            repeat(2) { i ->
                val phase = (progress - i * 0.2f).coerceIn(0f, 1f)
                // The second ring lags by 0.2, so at progress 1 it stops at phase 0.8, with radius
                // 24% of the shorter side and opacity 0.05.
                val r = size.minDimension * 0.3f * phase
                val a = 0.25f * (1f - phase)
                drawCircle(
                    color = SkyBlue.copy(alpha = a),
                    radius = r,
                    center = touchPoint,
                    style = Stroke(width = 1.5f)
                )
            }
        }
    }
}
