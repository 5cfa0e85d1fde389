/*
 * Draws six status icons as Material filled vectors. Each one passes the caller's modifier and
 * tint directly to Icon and sets no content description. The class is open, so a skin can subclass
 * it and override only the icons it restyles.
 */
package com.galnetor.app.ui.theme.skin.icon

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Error
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * 基础状态图标 - 使用Material Icons默认实现
 */
open class BaseStatusIcons : StatusIcons {

    /**
     * A null content description marks the icon as decorative. Any status it signals must be
     * stated in nearby text if it is to be announced.
     */
    @Composable
    override fun CheckCircle(modifier: Modifier, tint: Color) {
        // If the tint is Color.Unspecified, the vector keeps its own colour; any other colour
        // replaces it.
        Icon(
            imageVector = Icons.Filled.CheckCircle,
            contentDescription = null,
            modifier = modifier,
            tint = tint
        )
    }

    @Composable
    override fun Warning(modifier: Modifier, tint: Color) {
        Icon(
            imageVector = Icons.Filled.Warning,
            contentDescription = null,
            modifier = modifier,
            tint = tint
        )
    }

    @Composable
    override fun Error(modifier: Modifier, tint: Color) {
        Icon(
            imageVector = Icons.Filled.Error,
            contentDescription = null,
            modifier = modifier,
            tint = tint
        )
    }

    /**
     * Uses the same vector as the Stats navigation icon.
     */
    @Composable
    override fun Info(modifier: Modifier, tint: Color) {
        Icon(
            imageVector = Icons.Filled.Info,
            contentDescription = null,
            modifier = modifier,
            tint = tint
        )
    }

    /**
     * Visibility and VisibilityOff are separate composables. To switch state, the caller calls the
     * other one; nothing here toggles between them.
     */
    @Composable
    override fun Visibility(modifier: Modifier, tint: Color) {
        Icon(
            imageVector = Icons.Filled.Visibility,
            contentDescription = null,
            modifier = modifier,
            tint = tint
        )
    }

    @Composable
    override fun VisibilityOff(modifier: Modifier, tint: Color) {
        Icon(
            imageVector = Icons.Filled.VisibilityOff,
            contentDescription = null,
            modifier = modifier,
            tint = tint
        )
    }
}
