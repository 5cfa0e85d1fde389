/*
 * Declares the status set of a skin's icons: six composables that share the arrow set's signature,
 * a modifier plus a color defaulting to LocalContentColor.current. SkinIcon reaches them through
 * SkinIconProvider.status for the keys CheckCircle through VisibilityOff, each calling the method
 * of the same name.
 */
package com.galnetor.app.ui.theme.skin.icon

import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * 状态类图标集合接口 - Skin Pattern
 */
interface StatusIcons {
    @Composable
    fun CheckCircle(modifier: Modifier = Modifier, color: Color = LocalContentColor.current)

    @Composable
    fun Warning(modifier: Modifier = Modifier, color: Color = LocalContentColor.current)

    @Composable
    fun Error(modifier: Modifier = Modifier, color: Color = LocalContentColor.current)

    @Composable
    fun Info(modifier: Modifier = Modifier, color: Color = LocalContentColor.current)

    @Composable
    fun Visibility(modifier: Modifier = Modifier, color: Color = LocalContentColor.current)

    @Composable
    fun VisibilityOff(modifier: Modifier = Modifier, color: Color = LocalContentColor.current)
}
