package com.galnetor.app.ui.theme.skin.animation

/**
 * 项目卡片入场方向
 *
 * 定义列表项交错入场动画的移动方向。
 */
enum class AppearDirection {
    /** 从底部上滑入场 (Classic) */
    FROM_BOTTOM,
    /** 从左侧滑入 */
    FROM_LEFT,
    /** 缩放+淡入 */
    FADE_SCALE,
}
