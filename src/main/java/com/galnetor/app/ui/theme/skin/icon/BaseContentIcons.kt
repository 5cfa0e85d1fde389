/*
 * Supplies the content glyphs of the ContentIcons contract, such as ratings, images, links, dates
 * and places, by drawing stock Material icons from the Filled set through the Material 3 Icon
 * composable. Every override hands the caller's modifier and tint straight to Icon and passes a
 * null content description. Each icon is therefore decorative, and any label must come from the
 * surrounding content. Because the class is open, a skin can override a single glyph and keep the
 * others.
 */
package com.galnetor.app.ui.theme.skin.icon

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddPhotoAlternate
import androidx.compose.material.icons.filled.AttachMoney
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.material.icons.filled.Camera
import androidx.compose.material.icons.filled.Category
import androidx.compose.material.icons.filled.FileOpen
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.icons.filled.Link
import androidx.compose.material.icons.filled.LinkOff
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Palette
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.StarBorder
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Base implementation using Material Icons
 */
open class BaseContentIcons : ContentIcons {
    @Composable
    override fun Star(modifier: Modifier, tint: Color) {
        Icon(Icons.Filled.Star, null, modifier, tint)
    }

    /**
     * Pairs with Star, so a caller can switch between the filled and the outlined glyph to show
     * whether an item is rated or starred.
     */
    @Composable
    override fun StarBorder(modifier: Modifier, tint: Color) {
        Icon(Icons.Filled.StarBorder, null, modifier, tint)
    }

    @Composable
    override fun Image(modifier: Modifier, tint: Color) {
        Icon(Icons.Filled.Image, null, modifier, tint)
    }

    @Composable
    override fun Camera(modifier: Modifier, tint: Color) {
        Icon(Icons.Filled.Camera, null, modifier, tint)
    }

    /**
     * AddPhoto is drawn with the AddPhotoAlternate Material glyph, so the method name and the icon
     * name differ here.
     */
    @Composable
    override fun AddPhoto(modifier: Modifier, tint: Color) {
        Icon(Icons.Filled.AddPhotoAlternate, null, modifier, tint)
    }

    @Composable
    override fun Link(modifier: Modifier, tint: Color) {
        Icon(Icons.Filled.Link, null, modifier, tint)
    }

    /**
     * Paired with Link to show the unlinked state of the same item.
     */
    @Composable
    override fun LinkOff(modifier: Modifier, tint: Color) {
        Icon(Icons.Filled.LinkOff, null, modifier, tint)
    }

    @Composable
    override fun Palette(modifier: Modifier, tint: Color) {
        Icon(Icons.Filled.Palette, null, modifier, tint)
    }

    @Composable
    override fun FileOpen(modifier: Modifier, tint: Color) {
        Icon(Icons.Filled.FileOpen, null, modifier, tint)
    }

    @Composable
    override fun CalendarMonth(modifier: Modifier, tint: Color) {
        Icon(Icons.Filled.CalendarMonth, null, modifier, tint)
    }

    @Composable
    override fun Notifications(modifier: Modifier, tint: Color) {
        Icon(Icons.Filled.Notifications, null, modifier, tint)
    }

    @Composable
    override fun AttachMoney(modifier: Modifier, tint: Color) {
        Icon(Icons.Filled.AttachMoney, null, modifier, tint)
    }

    @Composable
    override fun Category(modifier: Modifier, tint: Color) {
        Icon(Icons.Filled.Category, null, modifier, tint)
    }

    /**
     * Location is drawn with the LocationOn Material glyph, another case where the method name
     * differs from the icon it renders.
     */
    @Composable
    override fun Location(modifier: Modifier, tint: Color) {
        Icon(Icons.Filled.LocationOn, null, modifier, tint)
    }
}
