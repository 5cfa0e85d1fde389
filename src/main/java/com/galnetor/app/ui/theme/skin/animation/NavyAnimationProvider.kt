/*
 * Declares the Navy skin's motion and its SkyBlue accent. Timings are mostly 350 ms, and motion
 * runs vertically: cards and forward screens rise from below, and popped screens sink. Presses
 * tint and ripple in SkyBlue, and the skin-switch overlay plays the Navy screen effect.
 */
package com.galnetor.app.ui.theme.skin.animation

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Navy skin: water rings on navigation, screens rising like a tide, anchors and bubbles behind.
 */
class NavyAnimationProvider : SkinAnimationProvider {
    /**
     * The 400 ms here equals the overlay's PlayEffect length, so SkinTransitionOverlay clears it
     * once the effect finishes.
     */
    override val skinTransition = SkinTransitionSpec(durationMs = 400, transitionOverlay = { PlayEffect(400, NavyAnimationProviderLambdas.screenEffect) })

    /**
     * The modifier returns a plain Modifier whatever the progress.
     */
    override val tabSwitchAnimation = TabSwitchAnimationSpec(animationSpec = tween(350), modifier = { Modifier })

    /**
     * A card starts a fifth of its height below its place: 100 px tall starts 20 px low. The
     * stagger is 50 ms.
     */
    override val cardAnimation = CardAnimationSpec(
        enterTransition = fadeIn(tween(350)) + slideInVertically(tween(350)) { it / 5 },
        exitTransition = fadeOut(tween(200)),
        staggerDelayMs = 50,
        enterDurationMs = 350
    )

    override val interactionFeedback = InteractionFeedbackSpec(
        pressScale = 0.96f,
        primaryColor = SkyBlue,
        hoverAlpha = 0.12f,
        hoverOverlay = tintOverlay(SkyBlue, 0.12f)
    )

    override val clickFeedback = SkinClickFeedbackSpec(
        pressScale = 0.95f,
        bounceAnimationSpec = tween(300, easing = FastOutSlowInEasing),
        rippleColor = SkyBlue,
        durationMs = 400,
        rippleStyle = RippleStyle.WATER,
        enabled = true,
        particleCount = 4
    )

    /**
     * A forward screen rises from a sixth of its height below. A popped screen sinks the same
     * sixth while fading, and the screen revealed behind it only fades in.
     */
    override val navigation = SkinNavigationSpec(
        enterTransition = fadeIn(tween(350)) + slideInVertically(tween(350)) { it / 6 },
        exitTransition = fadeOut(tween(350)),
        popEnterTransition = fadeIn(tween(350)),
        popExitTransition = fadeOut(tween(350)) + slideOutVertically(tween(350)) { it / 6 },
        durationMs = 350
    )

    /**
     * List items come up 50 px from below, 50 ms apart.
     */
    override val listAnimation = SkinListAnimationSpec(
        appearDirection = AppearDirection.FROM_BOTTOM,
        appearOffsetPx = 50f,
        staggerDelayMs = 50,
        animationSpec = tween(350, easing = FastOutSlowInEasing)
    )

    /**
     * Eighteen particles with alpha from 0.15 to 0.35.
     */
    override val ambientAnimation = SkinAmbientAnimationSpec(
        backgroundEnabled = true,
        backgroundParticleCount = 18,
        driftChangeIntervalMs = 8000..14000,
        alphaRange = 0.15f..0.35f
    )
}

/** 天蓝 — Navy skin accent */
internal val SkyBlue = Color(0xFF87CEEB)
