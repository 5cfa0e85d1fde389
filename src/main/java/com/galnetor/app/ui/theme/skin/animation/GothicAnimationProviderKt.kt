package com.galnetor.app.ui.theme.skin.animation

import androidx.compose.ui.graphics.Color

/** 血红 — Gothic skin accent */
internal val BloodRed = Color(0xFF8A0303)
