package com.galnetor.app.ui.theme.skin.animation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.testTag
import com.galnetor.app.ui.theme.LolitaSkin
import com.galnetor.app.ui.theme.SkinType
import kotlinx.coroutines.delay

/** The skin's touch ripple, drawn around a touch point for a progress from 0 to 1. */
internal fun skinRipple(skinType: SkinType): @Composable (touchPoint: Offset, progress: Float) -> Unit = when (skinType) {
    SkinType.DEFAULT -> SweetAnimationProviderLambdas.touchRipple
    SkinType.GOTHIC -> GothicAnimationProviderLambdas.touchRipple
    SkinType.CHINESE -> ChineseAnimationProviderLambdas.touchRipple
    SkinType.CLASSIC -> ClassicAnimationProviderLambdas.touchRipple
    SkinType.NAVY -> NavyAnimationProviderLambdas.touchRipple
}

/** Shows the skin's transition overlay for its durationMs each time [skinType] changes; not at the start. */
@Composable
fun SkinTransitionOverlay(skinType: SkinType) {
    var settled by remember { mutableStateOf(skinType) }
    if (settled == skinType) return
    val transition = LolitaSkin.current.animations.skinTransition
    key(skinType) {
        Box(Modifier.fillMaxSize().testTag("skinTransition")) { transition.transitionOverlay() }
        LaunchedEffect(Unit) {
            delay(transition.durationMs.toLong())
            settled = skinType
        }
    }
}

/**
 * A clickable Card with the skin's feedback: while pressed it shrinks to clickFeedback's pressScale
 * under interactionFeedback's hover overlay, and when clickFeedback is enabled each tap plays the
 * skin's ripple from the touch point.
 */
@Composable
fun SkinClickableCard(onClick: () -> Unit, modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    val skin = LolitaSkin.current
    val click = skin.animations.clickFeedback
    val interactionSource = remember { MutableInteractionSource() }
    val pressed by interactionSource.collectIsPressedAsState()
    val progress by animateFloatAsState(if (pressed) 1f else 0f, click.bounceAnimationSpec, label = "press")
    var tap by remember { mutableStateOf<PressInteraction.Press?>(null) }
    LaunchedEffect(interactionSource, click.enabled) {
        if (click.enabled) interactionSource.interactions.collect { if (it is PressInteraction.Release) tap = it.press }
    }
    Box(
        modifier
            .graphicsLayer { (1f - (1f - click.pressScale) * progress).let { scaleX = it; scaleY = it } }
            .clickable(interactionSource, LocalIndication.current, onClick = onClick),
        propagateMinConstraints = true
    ) {
        Card(content = content)
        if (progress > 0f) Box(Modifier.matchParentSize()) { skin.animations.interactionFeedback.hoverOverlay(progress) }
        tap?.let { press ->
            key(press) {
                Box(Modifier.matchParentSize()) { PlayEffect(click.durationMs) { p -> skinRipple(skin.skinType)(press.pressPosition, p) } }
                LaunchedEffect(Unit) {
                    delay(click.durationMs.toLong())
                    tap = null
                }
            }
        }
    }
}

/**
 * A list card that enters with the skin's cardAnimation, [index] staggers apart (the first ten, as
 * skinItemAppear; [appear] false where skinItemAppear already animates it). While [leaving] it
 * exits, then calls [onExited].
 */
@Composable
fun SkinCardAnimation(index: Int, leaving: Boolean = false, onExited: () -> Unit = {}, appear: Boolean = true, content: @Composable () -> Unit) {
    val spec = LolitaSkin.current.animations.cardAnimation
    val visible = remember { MutableTransitionState(!appear || index >= APPEAR_ANIMATION_THRESHOLD) }
    LaunchedEffect(leaving) {
        if (leaving) visible.targetState = false
        else if (!visible.targetState) {
            delay(index * spec.staggerDelayMs.toLong())
            visible.targetState = true
        }
    }
    if (leaving && visible.isIdle && !visible.currentState) LaunchedEffect(Unit) { onExited() }
    AnimatedVisibility(visible, enter = spec.enterTransition, exit = spec.exitTransition) { content() }
}
