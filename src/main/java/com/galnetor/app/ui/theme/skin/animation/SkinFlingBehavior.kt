/*
 * Gives lists a fling whose decay depends on the current skin. rememberSkinFlingBehavior picks a
 * friction multiplier from the skin type and rebuilds the behaviour only when the type changes.
 * SkinFlingBehavior then runs an exponential decay and feeds each frame's step to the scroll
 * scope.
 */
package com.galnetor.app.ui.theme.skin.animation

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.animateDecay
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galnetor.app.ui.theme.LolitaSkin
import com.galnetor.app.ui.theme.SkinType
import kotlin.math.abs

/** A list fling whose friction follows the skin: Gothic and Classic glide shorter, Navy longer. */
@Composable
fun rememberSkinFlingBehavior(): FlingBehavior {
    val skinType = LolitaSkin.current.skinType
    // Keyed on the skin type, so the decay spec is rebuilt only on a skin switch.
    return remember(skinType) {
        // Friction above 1 makes the velocity die out faster, so the glide is shorter. Below 1, as
        // for Navy, it glides further.
        val friction = when (skinType) {
            SkinType.GOTHIC -> 1.6f
            SkinType.CLASSIC -> 1.3f
            SkinType.NAVY -> 0.8f
            SkinType.DEFAULT, SkinType.CHINESE -> 1f
        }
        SkinFlingBehavior(exponentialDecay(frictionMultiplier = friction))
    }
}

private class SkinFlingBehavior(private val decay: DecayAnimationSpec<Float>) : FlingBehavior {
    override suspend fun ScrollScope.performFling(initialVelocity: Float): Float {
        // Below 1 px/s there is nothing worth animating, so the whole velocity is returned as
        // unconsumed.
        if (abs(initialVelocity) < 1f) return initialVelocity
        var velocityLeft = initialVelocity
        // The decay value grows from 0, so each frame scrolls only the difference from the
        // previous frame. Values 0, 12, 22 scroll 12 px, then 10 px.
        var lastValue = 0f
        AnimationState(0f, initialVelocity).animateDecay(decay) {
            val delta = value - lastValue
            val consumed = scrollBy(delta)
            lastValue = value
            // Tracks the latest velocity, which is returned as unconsumed if the animation is
            // cancelled early.
            velocityLeft = velocity
            // The list hit its end: stop instead of pushing against it.
            if (abs(delta - consumed) > 0.5f) cancelAnimation()
        }
        return velocityLeft
    }
}
