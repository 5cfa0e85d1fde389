/*
 * Declares the set of composable action icons that a skin must supply, from basic edits such as
 * add, delete and save to menu, sharing and view-layout glyphs. Each icon takes a modifier and a
 * tint color, and the color defaults to the surrounding content color.
 */
package com.galnetor.app.ui.theme.skin.icon

import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * 动作类图标集合接口 - Skin Pattern
 * 包含通用的动作按钮图标
 */
interface ActionIcons {
    /**
     * Kotlin evaluates these defaults at the call site, so LocalContentColor.current is read from
     * the caller's composition, and implementations inherit the defaults without being able to
     * redeclare them.
     */
    @Composable
    fun Add(modifier: Modifier = Modifier, color: Color = LocalContentColor.current)

    @Composable
    fun Edit(modifier: Modifier = Modifier, color: Color = LocalContentColor.current)

    @Composable
    fun Delete(modifier: Modifier = Modifier, color: Color = LocalContentColor.current)

    @Composable
    fun Save(modifier: Modifier = Modifier, color: Color = LocalContentColor.current)

    @Composable
    fun Close(modifier: Modifier = Modifier, color: Color = LocalContentColor.current)

    @Composable
    fun Search(modifier: Modifier = Modifier, color: Color = LocalContentColor.current)

    @Composable
    fun FilterList(modifier: Modifier = Modifier, color: Color = LocalContentColor.current)

    @Composable
    fun Sort(modifier: Modifier = Modifier, color: Color = LocalContentColor.current)

    @Composable
    fun MoreVert(modifier: Modifier = Modifier, color: Color = LocalContentColor.current)

    @Composable
    fun Refresh(modifier: Modifier = Modifier, color: Color = LocalContentColor.current)

    @Composable
    fun Share(modifier: Modifier = Modifier, color: Color = LocalContentColor.current)

    @Composable
    fun ContentCopy(modifier: Modifier = Modifier, color: Color = LocalContentColor.current)

    @Composable
    fun GridView(modifier: Modifier = Modifier, color: Color = LocalContentColor.current)

    @Composable
    fun ViewAgenda(modifier: Modifier = Modifier, color: Color = LocalContentColor.current)

    /**
     * Every member has this same two-parameter signature, so a caller can swap one icon for
     * another without changing arguments.
     */
    @Composable
    fun Apps(modifier: Modifier = Modifier, color: Color = LocalContentColor.current)
}
