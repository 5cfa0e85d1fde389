/*
 * Declares a set of composable icon slots that a skin implementation fills in. Every slot takes a
 * modifier and a tint color, and a caller draws an icon by calling the matching member on
 * whichever implementation it holds.
 */
package com.galnetor.app.ui.theme.skin.icon

import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Content & data related icons for calendar, images, links, etc.
 */
interface ContentIcons {
    /**
     * The defaults are declared here, so overriding implementations inherit them and cannot
     * declare their own. The color default is read from LocalContentColor where the icon is
     * composed, so the icon follows the surrounding content tint unless a caller passes a color.
     */
    @Composable
    fun CalendarMonth(modifier: Modifier = Modifier, color: Color = LocalContentColor.current)

    @Composable
    fun Image(modifier: Modifier = Modifier, color: Color = LocalContentColor.current)

    @Composable
    fun AddPhoto(modifier: Modifier = Modifier, color: Color = LocalContentColor.current)

    @Composable
    fun Link(modifier: Modifier = Modifier, color: Color = LocalContentColor.current)

    @Composable
    fun LinkOff(modifier: Modifier = Modifier, color: Color = LocalContentColor.current)

    @Composable
    fun Location(modifier: Modifier = Modifier, color: Color = LocalContentColor.current)

    @Composable
    fun Star(modifier: Modifier = Modifier, color: Color = LocalContentColor.current)

    /**
     * Star and StarBorder are separate slots, so switching between the two looks means calling a
     * different member, not passing a flag.
     */
    @Composable
    fun StarBorder(modifier: Modifier = Modifier, color: Color = LocalContentColor.current)

    @Composable
    fun Category(modifier: Modifier = Modifier, color: Color = LocalContentColor.current)

    @Composable
    fun Palette(modifier: Modifier = Modifier, color: Color = LocalContentColor.current)

    @Composable
    fun Camera(modifier: Modifier = Modifier, color: Color = LocalContentColor.current)

    @Composable
    fun Notifications(modifier: Modifier = Modifier, color: Color = LocalContentColor.current)

    @Composable
    fun FileOpen(modifier: Modifier = Modifier, color: Color = LocalContentColor.current)

    /**
     * This slot has the same signature as the others. If a caller leaves the default Modifier, the
     * implementation decides size and layout.
     */
    @Composable
    fun AttachMoney(modifier: Modifier = Modifier, color: Color = LocalContentColor.current)
}
