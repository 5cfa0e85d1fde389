package com.galnetor.app.ui.theme.skin.animation

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition

// ─────────────────────────────────────────────────────────────────────────────
//  Card Entry / Exit Animation Spec
// ─────────────────────────────────────────────────────────────────────────────

/**
 * 卡片入场/退出动画规格
 *
 * 定义整个列表项目卡片的入场过渡、退出过渡、以及 staggered 延迟参数。
 * 每个属性由具体皮肤的 [SkinAnimationProvider] 根据设计语言填写。
 *
 * @property enterTransition 卡片入场过渡动画
 * @property exitTransition 卡片退出过渡动画
 * @property staggerDelayMs 列表项交错入场的延迟 (ms)
 * @property enterDurationMs 单个卡片的入场动画持续时间 (ms)
 */
data class CardAnimationSpec(
    val enterTransition: EnterTransition,
    val exitTransition: ExitTransition,
    val staggerDelayMs: Int,
    val enterDurationMs: Int,
)
