/*
 * Declares the arrow set of a skin's icons. All nine composables share one shape: a modifier, and
 * a color that defaults to LocalContentColor.current, so callers that pass no color get the
 * surrounding content color. A skin implements these methods, and SkinIcon reaches them through
 * SkinIconProvider.arrow.
 */
package com.galnetor.app.ui.theme.skin.icon

import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * 方向类图标集合接口 - Skin Pattern
 */
interface ArrowIcons {
    /**
     * The only arrow method whose IconKey, Back, has a different name.
     */
    @Composable
    fun ArrowBack(modifier: Modifier = Modifier, color: Color = LocalContentColor.current)

    @Composable
    fun ArrowForward(modifier: Modifier = Modifier, color: Color = LocalContentColor.current)

    @Composable
    fun KeyboardArrowLeft(modifier: Modifier = Modifier, color: Color = LocalContentColor.current)

    @Composable
    fun KeyboardArrowRight(modifier: Modifier = Modifier, color: Color = LocalContentColor.current)

    @Composable
    fun ExpandMore(modifier: Modifier = Modifier, color: Color = LocalContentColor.current)

    @Composable
    fun ExpandLess(modifier: Modifier = Modifier, color: Color = LocalContentColor.current)

    @Composable
    fun ArrowDropDown(modifier: Modifier = Modifier, color: Color = LocalContentColor.current)

    @Composable
    fun SwapVert(modifier: Modifier = Modifier, color: Color = LocalContentColor.current)

    @Composable
    fun OpenInNew(modifier: Modifier = Modifier, color: Color = LocalContentColor.current)
}
