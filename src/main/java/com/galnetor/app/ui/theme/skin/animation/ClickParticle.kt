package com.galnetor.app.ui.theme.skin.animation

// ── 数据类 ──────────────────────────────────────────────────────────────────

/** 点击粒子的数据模型 */
internal data class ClickParticle(
    var x: Float,
    var y: Float,
    var vx: Float,
    var vy: Float,
    var alpha: Float,
    var scale: Float,
    var rotation: Float,
    var rotationSpeed: Float,
)
