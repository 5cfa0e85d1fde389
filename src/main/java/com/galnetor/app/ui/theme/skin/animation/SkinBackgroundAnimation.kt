/*
 * Draws skin-specific ambient particles on a full-size Canvas behind page content. The current
 * skin picks which particle kinds are made and how many, and the list is remembered per skin type.
 * A coroutine writes the current time into a state every 16ms; the Canvas reads that state, so
 * each write triggers a redraw. Each redraw advances every particle and then draws it. While a
 * list scrolls, the timer stops and updates are skipped, so the particles freeze in place.
 */
package com.galnetor.app.ui.theme.skin.animation

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.galnetor.app.ui.theme.LolitaSkin
import com.galnetor.app.ui.theme.skin.animation.particles.ChineseCloudParticle
import com.galnetor.app.ui.theme.skin.animation.particles.ChinesePlumBlossomParticle
import com.galnetor.app.ui.theme.skin.animation.particles.ClassicDiamondParticle
import com.galnetor.app.ui.theme.skin.animation.particles.ClassicSparkleParticle
import com.galnetor.app.ui.theme.skin.animation.particles.GothicEmberParticle
import com.galnetor.app.ui.theme.skin.animation.particles.GothicSmokeParticle
import com.galnetor.app.ui.theme.skin.animation.particles.NavyAnchorParticle
import com.galnetor.app.ui.theme.skin.animation.particles.NavyBubbleParticle
import com.galnetor.app.ui.theme.skin.animation.particles.NavyRopeKnotParticle
import com.galnetor.app.ui.theme.skin.animation.particles.SweetBubbleParticle
import com.galnetor.app.ui.theme.skin.animation.particles.SweetPetalParticle
import com.galnetor.app.ui.theme.skin.animation.particles.SweetStarParticle
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * 皮肤背景粒子动画组件
 * 在页面背景层渲染氛围粒子。
 *
 * @param modifier Modifier 修饰
 */
@Composable
fun SkinBackgroundAnimation(modifier: Modifier = Modifier) {
    val skin = LolitaSkin.current
    val ambientAnimation = skin.animations.ambientAnimation
    // When background animation is off, this returns before any state, effect or Canvas is
    // created, so nothing is drawn and nothing ticks.
    if (!ambientAnimation.backgroundEnabled) return

    // 列表滚动状态：滚动时停帧
    val isListScrolling = LocalIsListScrolling.current

    // 创建粒子列表（按皮肤类型和数量）
    val particles = remember(skin.skinType) {
        // Keyed only on skinType, so a new particle list is built when the skin changes but not
        // when backgroundParticleCount changes.
        // 初始化所有粒子（使用默认画布尺寸，后续 Canvas 会校正）
        createParticles(skin.skinType, ambientAnimation.backgroundParticleCount).onEach { it.reset(1080f, 1920f) }
    }

    // 动画帧计时器（每16ms更新一次，触发重绘）
    val frameTime = remember { mutableLongStateOf(0L) }

    // 帧更新循环：~60fps
    LaunchedEffect(skin.skinType, isListScrolling.value) {
        // While scrolling, frameTime stays unchanged, so the particles hold where they are.
        if (isListScrolling.value) return@LaunchedEffect

        // The loop ends when the effect is cancelled, either because skinType or the scrolling
        // flag changed or because the composable left composition; delay also throws on
        // cancellation.
        while (isActive) {
            delay(16L) // ~60fps
            // Only the change of value matters, since it invalidates the Canvas; the drawing code
            // never uses the number itself.
            frameTime.longValue = System.nanoTime() / 1_000_000L
        }
    }

    // Canvas 绘制：读取 frameTime 建立订阅，驱动帧更新时重绘
    Canvas(modifier = modifier.fillMaxSize()) {
        // Reading the state inside the draw lambda ties the redraw to this state, so a tick
        // redraws the Canvas without recomposing this function.
        frameTime.longValue // 建立帧更新订阅
        // The real canvas size is passed to update on each frame, replacing the 1080x1920 size the
        // particles were reset with.
        val w = size.width
        val h = size.height
        // Each draw advances particles by a fixed 16ms, not the real elapsed time, so motion
        // speed follows how often the Canvas redraws. While a list scrolls they are drawn unmoved.
        particles.forEach { particle ->
            if (!isListScrolling.value) particle.update(16L, w, h)
            // draw runs with the particle as receiver inside the Canvas DrawScope.
            with(particle) { draw() }
        }
    }
}

/**
 * 根据皮肤类型创建粒子列表
 */
private fun createParticles(skinType: com.galnetor.app.ui.theme.SkinType, count: Int): List<AmbientParticle> {
    // The when has no else branch, so it must cover every SkinType; a new skin type needs its own
    // branch here to compile.
    return when (skinType) {
        com.galnetor.app.ui.theme.SkinType.DEFAULT -> {
            // Shares are truncated, then raised to at least 1: count 10 gives 4+3+3=10, count 5
            // gives 2+1+1=4, and count 0 still gives 3.
            val bubbleCount = (count * 0.4f).toInt().coerceAtLeast(1)
            val petalCount = (count * 0.3f).toInt().coerceAtLeast(1)
            val starCount = (count * 0.3f).toInt().coerceAtLeast(1)
            List(bubbleCount) { SweetBubbleParticle() } +
            List(petalCount) { SweetPetalParticle() } +
            List(starCount) { SweetStarParticle() }
        }
        // With an odd count each half rounds down, so count 5 gives 2+2=4 particles.
        com.galnetor.app.ui.theme.SkinType.GOTHIC -> {
            val smokeCount = (count * 0.5f).toInt().coerceAtLeast(1)
            val emberCount = (count * 0.5f).toInt().coerceAtLeast(1)
            List(smokeCount) { GothicSmokeParticle() } +
            List(emberCount) { GothicEmberParticle() }
        }
        // Count 10 gives 4 clouds and 6 blossoms.
        com.galnetor.app.ui.theme.SkinType.CHINESE -> {
            val cloudCount = (count * 0.4f).toInt().coerceAtLeast(1)
            val blossomCount = (count * 0.6f).toInt().coerceAtLeast(1)
            List(cloudCount) { ChineseCloudParticle() } +
            List(blossomCount) { ChinesePlumBlossomParticle() }
        }
        com.galnetor.app.ui.theme.SkinType.CLASSIC -> {
            val sparkleCount = (count * 0.5f).toInt().coerceAtLeast(1)
            val diamondCount = (count * 0.5f).toInt().coerceAtLeast(1)
            List(sparkleCount) { ClassicSparkleParticle() } +
            List(diamondCount) { ClassicDiamondParticle() }
        }
        // Uses the same 40/30/30 split as DEFAULT, so it never yields fewer than three particles.
        com.galnetor.app.ui.theme.SkinType.NAVY -> {
            val anchorCount = (count * 0.4f).toInt().coerceAtLeast(1)
            val knotCount = (count * 0.3f).toInt().coerceAtLeast(1)
            val bubbleCount = (count * 0.3f).toInt().coerceAtLeast(1)
            List(anchorCount) { NavyAnchorParticle() } +
            List(knotCount) { NavyRopeKnotParticle() } +
            List(bubbleCount) { NavyBubbleParticle() }
        }
    }
}
