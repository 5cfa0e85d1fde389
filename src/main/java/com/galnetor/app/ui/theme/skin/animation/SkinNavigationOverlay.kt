package com.galnetor.app.ui.theme.skin.animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import com.galnetor.app.ui.theme.LolitaSkin
import com.galnetor.app.ui.theme.SkinType

/** True while a list is scrolling; the background particles hold still meanwhile. LolitaTheme provides one shared state. */
val LocalIsListScrolling = staticCompositionLocalOf<MutableState<Boolean>> { mutableStateOf(false) }

/** The skin's full-screen effect, drawn for a progress from 0 to 1. */
internal fun skinEffect(skinType: SkinType): @Composable (progress: Float) -> Unit = when (skinType) {
    SkinType.DEFAULT -> SweetAnimationProviderLambdas.screenEffect
    SkinType.GOTHIC -> GothicAnimationProviderLambdas.screenEffect
    SkinType.CHINESE -> ChineseAnimationProviderLambdas.screenEffect
    SkinType.CLASSIC -> ClassicAnimationProviderLambdas.screenEffect
    SkinType.NAVY -> NavyAnimationProviderLambdas.screenEffect
}

/** Runs [effect] once from progress 0 to 1 over [durationMs]. */
@Composable
internal fun PlayEffect(durationMs: Int, effect: @Composable (progress: Float) -> Unit) {
    val progress = remember { Animatable(0f) }
    LaunchedEffect(Unit) { progress.animateTo(1f, tween(durationMs)) }
    effect(progress.value)
}

/** Plays the skin's full-screen effect over the screens while a navigation runs. */
@Composable
fun SkinNavigationOverlay(isNavigating: Boolean, skinType: SkinType) {
    if (!isNavigating) return
    val durationMs = LolitaSkin.current.animations.navigation.durationMs
    PlayEffect(durationMs, skinEffect(skinType))
}

@Composable
fun ClassicEffectOverlay(progress: Float) = ClassicAnimationProviderLambdas.screenEffect(progress)
