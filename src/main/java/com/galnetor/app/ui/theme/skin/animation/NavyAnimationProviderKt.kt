package com.galnetor.app.ui.theme.skin.animation

import androidx.compose.ui.graphics.Color

/** 天蓝 — Navy skin accent */
internal val SkyBlue = Color(0xFF87CEEB)
