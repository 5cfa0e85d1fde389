package com.galnetor.app.ui.theme.skin.animation

import androidx.compose.ui.graphics.Color

// ── 配色 ──

internal val WineColor = Color(0xFF722F37)
internal val GoldAccent = Color(0xFFD4AF37)
