package com.galnetor.app.ui.theme.skin.animation

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import com.galnetor.app.ui.theme.LolitaSkin
import kotlinx.coroutines.delay

/**
 * Modifier that applies skin-aware list item appear animation.
 *
 * Animation type is determined by [LolitaSkin.animations.listAnimation].
 * Items animate once, when they first enter composition.
 * Staggered delay is applied based on [index].
 *
 * Items at or beyond [APPEAR_ANIMATION_THRESHOLD] are returned unanimated.
 *
 * @param index The item index for staggered delay calculation
 */
@Composable
fun Modifier.skinItemAppear(index: Int): Modifier {
    val skin = LolitaSkin.current
    val anim = skin.animations.listAnimation

    // Items at index 10 or later return before any animation state is created, so they show fully
    // visible at once.
    if (index >= APPEAR_ANIMATION_THRESHOLD) {
        return this
    }

    val progress = remember { Animatable(0f) }

    // The keyed Unit effect runs once per entry into composition; an item that leaves and
    // re-enters starts again from 0.
    LaunchedEffect(Unit) {
        // Index 3 with a 50 ms stagger waits 150 ms.
        delay(index * anim.staggerDelayMs)
        progress.animateTo(
            targetValue = 1f,
            animationSpec = anim.animationSpec
        )
    }

    val animatedProgress = progress.value

    return this.graphicsLayer {
        // Calculate transformations based on animation type
        val offsetX = when (anim.appearDirection) {
            // The offset shrinks to zero as progress reaches 1; 40 px at progress 0.25 gives 30
            // px.
            AppearDirection.FROM_LEFT -> anim.appearOffsetPx * (1f - animatedProgress)
            else -> 0f
        }

        val offsetY = when (anim.appearDirection) {
            AppearDirection.FROM_BOTTOM -> anim.appearOffsetPx * (1f - animatedProgress)
            else -> 0f
        }

        val scale = when (anim.appearDirection) {
            // Scale runs from 0.9 to 1.0, so progress 0.5 gives 0.95.
            AppearDirection.FADE_SCALE -> 0.9f + (0.1f * animatedProgress)
            else -> 1f
        }

        translationX = offsetX
        translationY = offsetY
        scaleX = scale
        scaleY = scale
        // Every direction also fades in.
        alpha = animatedProgress
    }
}

/**
 * Only apply animation for items within the first N positions.
 */
internal const val APPEAR_ANIMATION_THRESHOLD = 10
