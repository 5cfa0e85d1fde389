/*
 * Declares the Gothic skin's motion and its BloodRed accent. Most timings are 450 ms, the slowest
 * of the skins shown here, and transitions are plain fades with no slide or scale.
 */
package com.galnetor.app.ui.theme.skin.animation

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Gothic skin: slow dark fades, blood-red cracks on navigation, smoke and embers behind.
 */
class GothicAnimationProvider : SkinAnimationProvider {
    /**
     * The 400 ms matches the overlay's own PlayEffect, so SkinTransitionOverlay removes it once
     * the effect ends.
     */
    override val skinTransition = SkinTransitionSpec(durationMs = 400, transitionOverlay = { PlayEffect(400, GothicAnimationProviderLambdas.screenEffect) })

    /**
     * Ignores the progress, so tabs get no extra modifier.
     */
    override val tabSwitchAnimation = TabSwitchAnimationSpec(animationSpec = tween(450), modifier = { Modifier })

    /**
     * Cards only fade in. With a 70 ms stagger, index 4 starts after 280 ms.
     */
    override val cardAnimation = CardAnimationSpec(
        enterTransition = fadeIn(tween(450)),
        exitTransition = fadeOut(tween(200)),
        staggerDelayMs = 70,
        enterDurationMs = 450
    )

    override val interactionFeedback = InteractionFeedbackSpec(
        pressScale = 0.96f,
        primaryColor = BloodRed,
        hoverAlpha = 0.12f,
        hoverOverlay = tintOverlay(BloodRed, 0.12f)
    )

    /**
     * Fully pressed cards scale to 0.95, and the ripple plays for 400 ms in BloodRed.
     */
    override val clickFeedback = SkinClickFeedbackSpec(
        pressScale = 0.95f,
        bounceAnimationSpec = tween(300, easing = FastOutSlowInEasing),
        rippleColor = BloodRed,
        durationMs = 400,
        rippleStyle = RippleStyle.FADE,
        enabled = true,
        particleCount = 4
    )

    /**
     * Every direction is a 450 ms fade, so going forward and going back look the same.
     */
    override val navigation = SkinNavigationSpec(
        enterTransition = fadeIn(tween(450)),
        exitTransition = fadeOut(tween(450)),
        popEnterTransition = fadeIn(tween(450)),
        popExitTransition = fadeOut(tween(450)),
        durationMs = 450
    )

    /**
     * List items travel 40 px from the left, starting 70 ms apart.
     */
    override val listAnimation = SkinListAnimationSpec(
        appearDirection = AppearDirection.FROM_LEFT,
        appearOffsetPx = 40f,
        staggerDelayMs = 70,
        animationSpec = tween(450, easing = FastOutSlowInEasing)
    )

    /**
     * Sixteen particles, the fewest of these skins, kept faint with alpha from 0.1 to 0.3.
     */
    override val ambientAnimation = SkinAmbientAnimationSpec(
        backgroundEnabled = true,
        backgroundParticleCount = 16,
        driftChangeIntervalMs = 12000..20000,
        alphaRange = 0.1f..0.3f
    )
}

/** 血红 — Gothic skin accent */
internal val BloodRed = Color(0xFF8A0303)
