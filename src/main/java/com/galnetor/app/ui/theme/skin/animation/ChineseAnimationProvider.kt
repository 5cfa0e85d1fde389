/*
 * Declares the Chinese skin's motion as fixed specs, mostly timed at 400 ms, and the two colours
 * the skin uses. Screens and cards glide in sideways while fading. The skin-switch and navigation
 * overlays play the Chinese screen effect. Presses tint and ripple in Vermillion.
 */
package com.galnetor.app.ui.theme.skin.animation

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Chinese skin: ink spreading on navigation, brush-like horizontal glides, clouds and plum blossom behind.
 */
class ChineseAnimationProvider : SkinAnimationProvider {
    /**
     * PlayEffect runs for 400 ms, matching durationMs, which SkinTransitionOverlay waits for
     * before it removes the overlay. If the two differ, the effect is cut short or holds its last
     * frame.
     */
    override val skinTransition = SkinTransitionSpec(durationMs = 400, transitionOverlay = { PlayEffect(400, ChineseAnimationProviderLambdas.screenEffect) })

    /**
     * The modifier ignores the progress it receives, so tab switches add no per-tab effect.
     */
    override val tabSwitchAnimation = TabSwitchAnimationSpec(animationSpec = tween(400), modifier = { Modifier })

    /**
     * A card starts a fifth of its width toward the end: a 300 px card starts 60 px off. With a
     * stagger of 60 ms, SkinCardAnimation starts index 3 after 180 ms.
     */
    override val cardAnimation = CardAnimationSpec(
        enterTransition = fadeIn(tween(400)) + slideInHorizontally(tween(400)) { it / 5 },
        exitTransition = fadeOut(tween(200)),
        staggerDelayMs = 60,
        enterDurationMs = 400
    )

    /**
     * The tint alpha is 0.12 times the press progress, so it is 0.06 halfway through a press.
     */
    override val interactionFeedback = InteractionFeedbackSpec(
        pressScale = 0.96f,
        primaryColor = Vermillion,
        hoverAlpha = 0.12f,
        hoverOverlay = tintOverlay(Vermillion, 0.12f)
    )

    /**
     * SkinClickableCard scales by 1 - 0.05 × progress, reaching 0.95 when fully pressed, and plays
     * the ripple for 400 ms.
     */
    override val clickFeedback = SkinClickFeedbackSpec(
        pressScale = 0.95f,
        bounceAnimationSpec = tween(300, easing = FastOutSlowInEasing),
        rippleColor = Vermillion,
        durationMs = 400,
        rippleStyle = RippleStyle.INK,
        enabled = true,
        particleCount = 4
    )

    /**
     * Forward screens enter from a quarter width toward the end and back navigation enters from a
     * quarter width toward the start, while exits only fade.
     */
    override val navigation = SkinNavigationSpec(
        enterTransition = fadeIn(tween(400)) + slideInHorizontally(tween(400)) { it / 4 },
        exitTransition = fadeOut(tween(400)),
        popEnterTransition = fadeIn(tween(400)) + slideInHorizontally(tween(400)) { -it / 4 },
        popExitTransition = fadeOut(tween(400)),
        durationMs = 400
    )

    override val listAnimation = SkinListAnimationSpec(
        appearDirection = AppearDirection.FADE_SCALE,
        appearOffsetPx = 0f,
        staggerDelayMs = 60,
        animationSpec = tween(400, easing = FastOutSlowInEasing)
    )

    /**
     * Twenty background particles with alpha drawn from 0.15 to 0.4.
     */
    override val ambientAnimation = SkinAmbientAnimationSpec(
        backgroundEnabled = true,
        backgroundParticleCount = 20,
        driftChangeIntervalMs = 10000..16000,
        alphaRange = 0.15f..0.4f
    )
}

// ── Color constants ─────────────────────────────────────────────────────────

/** 朱红 — Chinese skin color */
internal val Vermillion = Color(0xFFE34234)

/** 墨色 — Chinese skin dark color */
internal val InkBlack = Color(0xFF1A1A2E)
