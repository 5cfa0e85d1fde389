/*
 * Draws the five navigation icons as Material filled vectors. Each one is a single Icon call that
 * passes the caller's modifier and tint through unchanged. The class is open, so a subclass can
 * replace any one icon and keep the rest.
 */
package com.galnetor.app.ui.theme.skin.icon

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * 基础导航图标 - 使用Material Icons默认实现
 */
open class BaseNavigationIcons : NavigationIcons {

    /**
     * With no content description, accessibility services treat the icon as decorative, so any
     * spoken label has to come from the enclosing element.
     */
    @Composable
    override fun Home(modifier: Modifier, tint: Color) {
        Icon(
            imageVector = Icons.Filled.Home,
            contentDescription = null,
            modifier = modifier,
            tint = tint
        )
    }

    @Composable
    override fun Wishlist(modifier: Modifier, tint: Color) {
        Icon(
            imageVector = Icons.Filled.Favorite,
            contentDescription = null,
            modifier = modifier,
            tint = tint
        )
    }

    /**
     * Outfit is drawn with the calendar-style DateRange vector.
     */
    @Composable
    override fun Outfit(modifier: Modifier, tint: Color) {
        Icon(
            imageVector = Icons.Filled.DateRange,
            contentDescription = null,
            modifier = modifier,
            tint = tint
        )
    }

    /**
     * Stats reuses the Info vector, the same one BaseStatusIcons.Info draws, so the two icons look
     * identical.
     */
    @Composable
    override fun Stats(modifier: Modifier, tint: Color) {
        Icon(
            imageVector = Icons.Filled.Info,
            contentDescription = null,
            modifier = modifier,
            tint = tint
        )
    }

    @Composable
    override fun Settings(modifier: Modifier, tint: Color) {
        Icon(
            imageVector = Icons.Filled.Settings,
            contentDescription = null,
            modifier = modifier,
            tint = tint
        )
    }
}
