/*
 * Declares the five composable navigation icons each skin supplies. Each takes a modifier and a
 * color that defaults to the ambient LocalContentColor, so an icon drawn inside a tinted container
 * picks up that tint unless a color is passed.
 */
package com.galnetor.app.ui.theme.skin.icon

import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Navigation icons collection.
 * Each skin implements all icons here.
 */
interface NavigationIcons {

    /**
     * Overriding implementations cannot redeclare these defaults; they inherit them.
     */
    @Composable
    fun Home(modifier: Modifier = Modifier, color: Color = LocalContentColor.current)

    @Composable
    fun Outfit(modifier: Modifier = Modifier, color: Color = LocalContentColor.current)

    @Composable
    fun Wishlist(modifier: Modifier = Modifier, color: Color = LocalContentColor.current)

    @Composable
    fun Stats(modifier: Modifier = Modifier, color: Color = LocalContentColor.current)

    @Composable
    fun Settings(modifier: Modifier = Modifier, color: Color = LocalContentColor.current)
}
