/*
 * Supplies a default set of action icons by drawing Material icon vectors through the Compose Icon
 * composable. Each override passes the caller's modifier and tint straight through and gives no
 * content description, so the icon carries no accessibility label of its own and the surrounding
 * control must provide one. Because the class is open, a skin can subclass it, override only the
 * icons it restyles, and inherit the rest.
 */
package com.galnetor.app.ui.theme.skin.icon

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Sort
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Apps
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.FilterList
import androidx.compose.material.icons.filled.GridView
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.ViewAgenda
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Base implementation using Material defaults
 */
open class BaseActionIcons : ActionIcons {
    @Composable
    override fun Add(modifier: Modifier, tint: Color) {
        // A null content description makes Icon treat the glyph as decorative. The positional
        // arguments follow Icon's order: vector, description, modifier, tint.
        Icon(Icons.Default.Add, null, modifier, tint)
    }

    @Composable
    override fun Delete(modifier: Modifier, tint: Color) {
        Icon(Icons.Default.Delete, null, modifier, tint)
    }

    @Composable
    override fun Edit(modifier: Modifier, tint: Color) {
        Icon(Icons.Default.Edit, null, modifier, tint)
    }

    @Composable
    override fun Search(modifier: Modifier, tint: Color) {
        Icon(Icons.Default.Search, null, modifier, tint)
    }

    @Composable
    override fun Sort(modifier: Modifier, tint: Color) {
        // The auto-mirrored Sort vector flips horizontally in right-to-left layouts. The
        // Icons.Default vectors used by the other overrides keep one orientation.
        Icon(Icons.AutoMirrored.Filled.Sort, null, modifier, tint)
    }

    @Composable
    override fun Save(modifier: Modifier, tint: Color) {
        // Save is drawn with the Check glyph, so a subclass that wants a different save symbol
        // needs to override only this method.
        Icon(Icons.Default.Check, null, modifier, tint)
    }

    @Composable
    override fun Close(modifier: Modifier, tint: Color) {
        Icon(Icons.Default.Close, null, modifier, tint)
    }

    @Composable
    override fun Share(modifier: Modifier, tint: Color) {
        Icon(Icons.Default.Share, null, modifier, tint)
    }

    @Composable
    override fun FilterList(modifier: Modifier, tint: Color) {
        Icon(Icons.Default.FilterList, null, modifier, tint)
    }

    @Composable
    override fun MoreVert(modifier: Modifier, tint: Color) {
        Icon(Icons.Default.MoreVert, null, modifier, tint)
    }

    @Composable
    override fun ContentCopy(modifier: Modifier, tint: Color) {
        Icon(Icons.Default.ContentCopy, null, modifier, tint)
    }

    @Composable
    override fun Refresh(modifier: Modifier, tint: Color) {
        Icon(Icons.Default.Refresh, null, modifier, tint)
    }

    @Composable
    override fun ViewAgenda(modifier: Modifier, tint: Color) {
        Icon(Icons.Default.ViewAgenda, null, modifier, tint)
    }

    /**
     * GridView and ViewAgenda draw separate Material vectors, so a subclass that restyles one
     * layout glyph should check that the other still matches it in size and weight.
     */
    @Composable
    override fun GridView(modifier: Modifier, tint: Color) {
        Icon(Icons.Default.GridView, null, modifier, tint)
    }

    @Composable
    override fun Apps(modifier: Modifier, tint: Color) {
        Icon(Icons.Default.Apps, null, modifier, tint)
    }
}
