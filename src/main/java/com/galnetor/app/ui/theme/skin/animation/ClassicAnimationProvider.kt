/*
 * Supplies the Classic skin's animation settings as the eight spec properties of
 * SkinAnimationProvider, each built once when the provider is constructed. The skin transition
 * runs a 400 ms PlayEffect that feeds its progress to ClassicEffectOverlay, and tab switches use a
 * 380 ms tween with an unchanged Modifier and no selected indicator. Cards fade in over 350 ms
 * while sliding up over 400 ms from a quarter of their height, so a 200 px card starts 50 px low.
 * On exit they fade and move up a sixth of their height, which is -200 / 6 = -33 px with integer
 * division. Clicks press to 0.94 scale with a gold glow ripple and four particles, and the ambient
 * layer enables twenty background particles with alpha between 0.15 and 0.35. enterDurationMs =
 * 400 mirrors the card slide tween, and the navigation transitions come from the classic
 * transition helper functions.
 */
package com.galnetor.app.ui.theme.skin.animation

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.EaseInOutCubic
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color

/**
 * Classic Lolita 皮肤的动画提供者
 */
class ClassicAnimationProvider : SkinAnimationProvider {

    // ── 1. SkinTransitionSpec (400ms) ──────────────────────────
    override val skinTransition = SkinTransitionSpec(
        durationMs = 400,
        transitionOverlay = @Composable {
            // The 400 ms run matches durationMs = 400 above, so change both together or the
            // overlay and the skin transition will finish at different times. PlayEffect runs
            // progress from 0f to 1f.
            PlayEffect(400) { progress -> ClassicEffectOverlay(progress = progress) }
        }
    )

    // ── 2. TabSwitchAnimationSpec (380ms) ────
    override val tabSwitchAnimation = TabSwitchAnimationSpec(
        animationSpec = tween(380, easing = CubicBezierEasing(0.25f, 0.1f, 0.25f, 1.0f)),
        modifier = { _ ->
            Modifier
        },
        selectedIndicator = null
    )

    // ── 3. CardAnimationSpec (fade + slide up) ──────────────
    override val cardAnimation = CardAnimationSpec(
        enterTransition = fadeIn(tween(350, easing = EaseInOutCubic)) +
            slideInVertically(
                tween(400, easing = CubicBezierEasing(0.25f, 0.1f, 0.25f, 1.0f)),
                initialOffsetY = { it / 4 }
            ),
        exitTransition = fadeOut(tween(250)) +
            slideOutVertically(tween(250), targetOffsetY = { -it / 6 }),
        staggerDelayMs = 55,
        enterDurationMs = 400
    )

    // ── 4. InteractionFeedbackSpec (press + hover) ────────────
    override val interactionFeedback = InteractionFeedbackSpec(
        pressScale = 0.96f,
        primaryColor = WineColor,
        hoverAlpha = 0.14f,
        hoverOverlay = @Composable { progress ->
            Canvas(modifier = Modifier.fillMaxSize()) {
                // Fills the whole canvas with WineColor at an alpha that grows linearly with
                // progress, reaching 0.14 at progress 1f and 0.07 at 0.5f. The 0.14 factor repeats
                // hoverAlpha above, so change both together.
                drawRect(
                    color = WineColor,
                    alpha = 0.14f * progress,
                    size = Size(size.width, size.height)
                )
            }
        }
    )

    // ── 5. SkinClickFeedbackSpec ──
    override val clickFeedback = SkinClickFeedbackSpec(
        pressScale = 0.94f,
        bounceAnimationSpec = tween(300, easing = LinearOutSlowInEasing),
        rippleColor = Color(0xFFD4AF37),
        durationMs = 450,
        rippleStyle = RippleStyle.GLOW,
        enabled = true,
        particleCount = 4
    )

    // ── 6. SkinNavigationSpec ───────────────────
    override val navigation = SkinNavigationSpec(
        enterTransition = classicEnterTransition(),
        exitTransition = classicExitTransition(),
        popEnterTransition = classicPopEnterTransition(),
        popExitTransition = classicPopExitTransition(),
        hasClassicBorder = true,
        durationMs = 380
    )

    // ── 7. SkinListAnimationSpec (stagger + ruffle) ───────────────────────
    override val listAnimation = SkinListAnimationSpec(
        appearDirection = AppearDirection.FROM_BOTTOM,
        appearOffsetPx = 60f,
        staggerDelayMs = 50,
        animationSpec = tween(350, easing = LinearOutSlowInEasing),
        ruffleIntensity = 1.3f
    )

    // ── 8. SkinAmbientAnimationSpec ──
    override val ambientAnimation = SkinAmbientAnimationSpec(
        backgroundEnabled = true,
        backgroundParticleCount = 20,
        driftChangeIntervalMs = 10000..18000,
        alphaRange = 0.15f..0.35f,
        shadow = true,
        lightBeam = false
    )
}

// ── 配色 ──

internal val WineColor = Color(0xFF722F37)
/**
 * Holds the same ARGB value as the rippleColor literal in clickFeedback, so changing the accent
 * means updating both places.
 */
internal val GoldAccent = Color(0xFFD4AF37)
