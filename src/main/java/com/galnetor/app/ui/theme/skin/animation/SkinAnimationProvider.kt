package com.galnetor.app.ui.theme.skin.animation

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** Everything that moves in one skin. */
interface SkinAnimationProvider {
    val skinTransition: SkinTransitionSpec
    val tabSwitchAnimation: TabSwitchAnimationSpec
    val cardAnimation: CardAnimationSpec
    val interactionFeedback: InteractionFeedbackSpec
    val clickFeedback: SkinClickFeedbackSpec
    val navigation: SkinNavigationSpec
    val listAnimation: SkinListAnimationSpec
    val ambientAnimation: SkinAmbientAnimationSpec
}

/** Played when the user switches to this skin; the overlay runs its own [durationMs] animation. */
data class SkinTransitionSpec(
    val durationMs: Int,
    val transitionOverlay: @Composable () -> Unit,
)

/** Bottom-tab switch: [modifier] gets the selection progress 0..1. */
data class TabSwitchAnimationSpec(
    val animationSpec: AnimationSpec<Float>,
    val modifier: (progress: Float) -> Modifier,
    val selectedIndicator: (@Composable () -> Unit)? = null,
)

data class InteractionFeedbackSpec(
    val pressScale: Float,
    val primaryColor: Color,
    val hoverAlpha: Float,
    val hoverOverlay: @Composable (progress: Float) -> Unit,
)

enum class RippleStyle { INK, GLOW, FADE, WATER, HALO }

data class SkinClickFeedbackSpec(
    val pressScale: Float,
    val bounceAnimationSpec: AnimationSpec<Float>,
    val rippleColor: Color,
    val durationMs: Int,
    val rippleStyle: RippleStyle,
    val enabled: Boolean,
    val particleCount: Int,
)

/** Screen transitions of the NavHost, each about [durationMs] long. */
data class SkinNavigationSpec(
    val enterTransition: EnterTransition,
    val exitTransition: ExitTransition,
    val popEnterTransition: EnterTransition,
    val popExitTransition: ExitTransition,
    val hasClassicBorder: Boolean = false,
    val durationMs: Int,
)

/** How list items appear (read by skinItemAppear). */
data class SkinListAnimationSpec(
    val appearDirection: AppearDirection,
    val appearOffsetPx: Float,
    val staggerDelayMs: Long,
    val animationSpec: AnimationSpec<Float>,
    val ruffleIntensity: Float = 1f,
)

/** The background particles (read by SkinBackgroundAnimation). */
data class SkinAmbientAnimationSpec(
    val backgroundEnabled: Boolean,
    val backgroundParticleCount: Int,
    val driftChangeIntervalMs: IntRange,
    val alphaRange: ClosedFloatingPointRange<Float>,
    val shadow: Boolean = false,
    val lightBeam: Boolean = false,
)

/** A hover tint of [color] that reaches [maxAlpha] at progress 1. */
internal fun tintOverlay(color: Color, maxAlpha: Float): @Composable (progress: Float) -> Unit = { progress ->
    Canvas(Modifier.fillMaxSize()) { drawRect(color, alpha = maxAlpha * progress) }
}
