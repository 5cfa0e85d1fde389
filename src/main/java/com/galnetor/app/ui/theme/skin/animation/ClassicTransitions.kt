/*
 * Gives the Classic skin's screen transitions as four functions that share one 380 ms duration and
 * one easing curve. Each pairs a fade with a horizontal slide, and the back pair mirrors the
 * forward pair.
 */
package com.galnetor.app.ui.theme.skin.animation

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally

/**
 * These control points are the CSS "ease" curve: a quick start and a long, soft landing.
 */
private val ClassicEasing = CubicBezierEasing(0.25f, 0.1f, 0.25f, 1.0f)
private const val CLASSIC_NAV_MS = 380

/** Forward: the new screen slides in a third of the width from the end and fades in. */
fun classicEnterTransition(): EnterTransition =
    fadeIn(tween(CLASSIC_NAV_MS, easing = ClassicEasing)) +
        slideInHorizontally(tween(CLASSIC_NAV_MS, easing = ClassicEasing)) { it / 3 }

/**
 * The old screen drifts only a sixth of its width toward the start, for example 180 px on a 1080
 * px screen, while the new one travels a third.
 */
fun classicExitTransition(): ExitTransition =
    fadeOut(tween(CLASSIC_NAV_MS, easing = ClassicEasing)) +
        slideOutHorizontally(tween(CLASSIC_NAV_MS, easing = ClassicEasing)) { -it / 6 }

/** Back: the mirror of the forward pair. */
fun classicPopEnterTransition(): EnterTransition =
    fadeIn(tween(CLASSIC_NAV_MS, easing = ClassicEasing)) +
        slideInHorizontally(tween(CLASSIC_NAV_MS, easing = ClassicEasing)) { -it / 6 }

/**
 * Leaves a third of the width toward the end, undoing classicEnterTransition's offset.
 */
fun classicPopExitTransition(): ExitTransition =
    fadeOut(tween(CLASSIC_NAV_MS, easing = ClassicEasing)) +
        slideOutHorizontally(tween(CLASSIC_NAV_MS, easing = ClassicEasing)) { it / 3 }
