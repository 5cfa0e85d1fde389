/*
 * Declares the DEFAULT (Sweet) skin's motion. It is the quickest skin, with 300 ms transitions and
 * 40 ms staggers. Cards and forward screens scale up from slightly small while fading, and presses
 * tint and ripple in Pink400. The skin-switch overlay plays the Sweet screen effect.
 */
package com.galnetor.app.ui.theme.skin.animation

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import com.galnetor.app.ui.theme.Pink400
import androidx.compose.ui.Modifier

/**
 * DEFAULT (Sweet) skin: bouncy pink, hearts bursting on navigation, bubbles and petals behind.
 */
class SweetAnimationProvider : SkinAnimationProvider {
    /**
     * The overlay's PlayEffect runs for the same 400 ms, so SkinTransitionOverlay removes it once
     * the effect ends.
     */
    override val skinTransition = SkinTransitionSpec(durationMs = 400, transitionOverlay = { PlayEffect(400, SweetAnimationProviderLambdas.screenEffect) })

    /**
     * Progress is ignored, so tabs get no extra modifier.
     */
    override val tabSwitchAnimation = TabSwitchAnimationSpec(animationSpec = tween(300), modifier = { Modifier })

    /**
     * Cards grow from 92% to full size. Index 5 starts 200 ms after index 0.
     */
    override val cardAnimation = CardAnimationSpec(
        enterTransition = fadeIn(tween(300)) + scaleIn(tween(300), initialScale = 0.92f),
        exitTransition = fadeOut(tween(200)),
        staggerDelayMs = 40,
        enterDurationMs = 300
    )

    override val interactionFeedback = InteractionFeedbackSpec(
        pressScale = 0.96f,
        primaryColor = Pink400,
        hoverAlpha = 0.12f,
        hoverOverlay = tintOverlay(Pink400, 0.12f)
    )

    /**
     * The ripple lasts 400 ms, and a full press scales the card to 0.95.
     */
    override val clickFeedback = SkinClickFeedbackSpec(
        pressScale = 0.95f,
        bounceAnimationSpec = tween(300, easing = FastOutSlowInEasing),
        rippleColor = Pink400,
        durationMs = 400,
        rippleStyle = RippleStyle.HALO,
        enabled = true,
        particleCount = 4
    )

    /**
     * A forward screen grows from 94%. A popped screen shrinks back to 94% while fading, and the
     * screen under it only fades in.
     */
    override val navigation = SkinNavigationSpec(
        enterTransition = fadeIn(tween(300)) + scaleIn(tween(300), initialScale = 0.94f),
        exitTransition = fadeOut(tween(300)),
        popEnterTransition = fadeIn(tween(300)),
        popExitTransition = fadeOut(tween(300)) + scaleOut(tween(300), targetScale = 0.94f),
        durationMs = 300
    )

    /**
     * FADE_SCALE with no travel, so the offset is 0.
     */
    override val listAnimation = SkinListAnimationSpec(
        appearDirection = AppearDirection.FADE_SCALE,
        appearOffsetPx = 0f,
        staggerDelayMs = 40,
        animationSpec = tween(300, easing = FastOutSlowInEasing)
    )

    /**
     * Twenty-four particles, the most of the skins here, and the highest alpha range, from 0.2 to
     * 0.5.
     */
    override val ambientAnimation = SkinAmbientAnimationSpec(
        backgroundEnabled = true,
        backgroundParticleCount = 24,
        driftChangeIntervalMs = 6000..12000,
        alphaRange = 0.2f..0.5f
    )
}
