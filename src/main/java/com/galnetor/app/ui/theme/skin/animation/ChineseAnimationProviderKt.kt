package com.galnetor.app.ui.theme.skin.animation

import androidx.compose.ui.graphics.Color

// ── Color constants ─────────────────────────────────────────────────────────

/** 朱红 — Chinese skin color */
internal val Vermillion = Color(0xFFE34234)

/** 墨色 — Chinese skin dark color */
internal val InkBlack = Color(0xFF1A1A2E)
