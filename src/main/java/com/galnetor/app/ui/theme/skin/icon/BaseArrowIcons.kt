/*
 * Supplies the arrow and chevron glyphs of the ArrowIcons contract by drawing stock Material icons
 * through the Material 3 Icon composable. Each override passes the caller's modifier and tint to
 * Icon unchanged, with null as the content description. The glyphs are therefore decorative, and
 * any accessibility label has to come from the caller. The class is open, so a skin can subclass
 * it, replace single glyphs and inherit the rest.
 */
package com.galnetor.app.ui.theme.skin.icon

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material.icons.filled.OpenInNew
import androidx.compose.material.icons.filled.SwapVert
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Base implementation using Material Icons
 */
open class BaseArrowIcons : ArrowIcons {
    /**
     * Taken from the AutoMirrored set, so under a right-to-left layout direction the arrow is
     * flipped and points toward the logical back side rather than the physical left.
     */
    @Composable
    override fun ArrowBack(modifier: Modifier, tint: Color) {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, null, modifier, tint)
    }

    @Composable
    override fun ArrowForward(modifier: Modifier, tint: Color) {
        Icon(Icons.AutoMirrored.Filled.ArrowForward, null, modifier, tint)
    }

    @Composable
    override fun KeyboardArrowLeft(modifier: Modifier, tint: Color) {
        Icon(Icons.AutoMirrored.Filled.KeyboardArrowLeft, null, modifier, tint)
    }

    @Composable
    override fun KeyboardArrowRight(modifier: Modifier, tint: Color) {
        Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, null, modifier, tint)
    }

    /**
     * The expand and collapse chevrons come from the plain Filled set and are not mirrored,
     * because vertical direction does not change with layout direction.
     */
    @Composable
    override fun ExpandMore(modifier: Modifier, tint: Color) {
        Icon(Icons.Filled.ExpandMore, null, modifier, tint)
    }

    @Composable
    override fun ExpandLess(modifier: Modifier, tint: Color) {
        Icon(Icons.Filled.ExpandLess, null, modifier, tint)
    }

    @Composable
    override fun ArrowDropDown(modifier: Modifier, tint: Color) {
        Icon(Icons.Filled.ArrowDropDown, null, modifier, tint)
    }

    @Composable
    override fun SwapVert(modifier: Modifier, tint: Color) {
        Icon(Icons.Filled.SwapVert, null, modifier, tint)
    }

    /**
     * OpenInNew also comes from the non-mirrored Filled set, so it draws the same way in both
     * layout directions.
     */
    @Composable
    override fun OpenInNew(modifier: Modifier, tint: Color) {
        Icon(Icons.Filled.OpenInNew, null, modifier, tint)
    }
}
