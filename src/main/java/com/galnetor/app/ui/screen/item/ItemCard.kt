/*
 * Renders one item either as a list row (ItemCard) or as a square grid cell (ItemGridCard). Both
 * cards wrap their content in SkinClickableCard, so a tap on the card goes to onClick, and both
 * end with ItemMenu, which routes edit and delete to separate callbacks. ItemThumbnail and
 * statusLabel are shared with the detail and edit screens in this package. ItemSwipeContent
 * returns a composable lambda that builds an ItemCard with remembered click handlers and the lazy
 * item scope's appearance and placement animations.
 */
package com.galnetor.app.ui.screen.item

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.galnetor.app.R
import com.galnetor.app.data.local.entity.Item
import com.galnetor.app.data.local.entity.ItemStatus
import com.galnetor.app.ui.screen.common.ActionIcon
import com.galnetor.app.ui.screen.common.StoredImage
import com.galnetor.app.ui.theme.skin.animation.skinItemAppear
import com.galnetor.app.ui.theme.skin.icon.IconKey
import com.galnetor.app.ui.theme.skin.icon.SkinIcon
import com.galnetor.app.ui.theme.skin.animation.SkinClickableCard

@Composable
internal fun statusLabel(status: ItemStatus): String = when (status) {
    ItemStatus.OWNED -> stringResource(R.string.owned)
    ItemStatus.WISHED -> stringResource(R.string.wished)
    ItemStatus.PENDING_BALANCE -> "待补尾款"
}

/** The item's photo, or its first letter on a tinted square when it has none. */
@Composable
internal fun ItemThumbnail(item: Item, modifier: Modifier) {
    // clip runs before background so the surfaceVariant tint stays inside the 8dp rounded corners.
    // The caller's modifier sets the size, and the content is centred in it.
    Box(modifier.clip(RoundedCornerShape(8.dp)).background(MaterialTheme.colorScheme.surfaceVariant), contentAlignment = Alignment.Center) {
        // A null path and an empty path both count as "no image".
        if (item.imageUrl.isNullOrEmpty()) {
            // take(1) gives the first character, or "" for an empty name, which leaves a plain
            // tinted square.
            Text(item.name.take(1), style = MaterialTheme.typography.titleLarge, color = MaterialTheme.colorScheme.primary)
        } else {
            // matchParentSize fills the box at the size the caller gave it, without taking part in
            // measuring the box.
            StoredImage(item.imageUrl, item.name, Modifier.matchParentSize())
        }
    }
}

/**
 * The open flag is remembered per call, so each card's menu opens and closes on its own. The flag
 * resets when the card leaves composition.
 */
@Composable
private fun ItemMenu(onEdit: () -> Unit, onDelete: () -> Unit) {
    var open by remember { mutableStateOf(false) }
    // Wrapping the icon and the DropdownMenu in one Box anchors the menu to the icon.
    Box {
        ActionIcon(IconKey.MoreVert, "更多", { open = true })
        DropdownMenu(expanded = open, onDismissRequest = { open = false }) {
            // Both entries close the menu before calling back, so it is not left open behind the
            // edit or delete flow.
            DropdownMenuItem(text = { Text(stringResource(R.string.edit)) }, leadingIcon = { SkinIcon(IconKey.Edit) }, onClick = { open = false; onEdit() })
            DropdownMenuItem(text = { Text(stringResource(R.string.delete)) }, leadingIcon = { SkinIcon(IconKey.Delete) }, onClick = { open = false; onDelete() })
        }
    }
}

/** A list row: photo, name, brand and category, status, price when shown, and an edit/delete menu. */
@Composable
fun ItemCard(data: ItemCardData, onClick: () -> Unit, onEdit: () -> Unit, onDelete: () -> Unit, modifier: Modifier = Modifier) {
    // The caller's modifier is chained before fillMaxWidth, so the animation modifiers from
    // ItemSwipeContent apply to the whole row.
    SkinClickableCard(onClick, modifier.fillMaxWidth()) {
        Row(Modifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            ItemThumbnail(data.item, Modifier.size(72.dp))
            // weight(1f) gives the text column whatever width is left after the 72dp thumbnail,
            // the price and the menu. A long name then ellipsizes instead of pushing the menu out
            // of the row.
            Column(Modifier.weight(1f).padding(horizontal = 12.dp)) {
                Text(data.item.name, style = MaterialTheme.typography.titleMedium, maxLines = 1, overflow = TextOverflow.Ellipsis)
                Row(verticalAlignment = Alignment.CenterVertically) {
                    if (!data.brandLogoUrl.isNullOrEmpty()) {
                        StoredImage(data.brandLogoUrl, data.brandName, Modifier.padding(end = 4.dp).size(16.dp).clip(RoundedCornerShape(4.dp)))
                    }
                    // Empty names are dropped before joining, so the separator appears only
                    // between two present parts. For example, brand "" and category "Skirt" give
                    // "Skirt", and both empty give "".
                    Text(
                        listOf(data.brandName, data.categoryName).filter { it.isNotEmpty() }.joinToString(" · "),
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
                Text(statusLabel(data.item.status), style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.primary)
            }
            // The price is shown only when the data asks for it and a price exists.
            if (data.showPrice && data.price != null) {
                // The price is formatted to two decimals with the default locale; 1299.5 becomes
                // "¥1299.50".
                Text("¥%.2f".format(data.price), style = MaterialTheme.typography.titleSmall, color = MaterialTheme.colorScheme.primary)
            }
            ItemMenu(onEdit, onDelete)
        }
    }
}

/** A grid cell: square photo with the name, price when shown, and the same menu. */
@Composable
fun ItemGridCard(data: ItemCardData, onClick: () -> Unit, onEdit: () -> Unit, onDelete: () -> Unit) {
    SkinClickableCard(onClick, Modifier.fillMaxWidth()) {
        // aspectRatio(1f) after fillMaxWidth makes the thumbnail as tall as the cell is wide.
        ItemThumbnail(data.item, Modifier.fillMaxWidth().aspectRatio(1f))
        Row(Modifier.padding(start = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            // The weighted column takes all width beside the menu, so the name ellipsizes before
            // the menu is squeezed.
            Column(Modifier.weight(1f)) {
                Text(data.item.name, style = MaterialTheme.typography.bodyMedium, maxLines = 1, overflow = TextOverflow.Ellipsis)
                if (data.showPrice && data.price != null) {
                    // The grid shows whole units only; the formatter rounds half up, so 1299.5
                    // becomes "¥1300" and 1299.4 becomes "¥1299".
                    Text("¥%.0f".format(data.price), style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.primary)
                }
            }
            ItemMenu(onEdit, onDelete)
        }
    }
}

/** The card inside a swipe-to-delete row, appearing with the skin's list animation. */
internal fun ItemSwipeContent(
    data: ItemCardData,
    onNavigateToDetail: (Long) -> Unit,
    onNavigateToEdit: (Long) -> Unit,
    scope: LazyItemScope,
    index: Int,
    itemToDelete: MutableState<Item?>,
): @Composable () -> Unit = {
    ItemCard(
        data = data,
        onClick = remember(onNavigateToDetail, data) { NavigateToDetailClick(onNavigateToDetail, data) },
        onEdit = remember(onNavigateToEdit, data) { NavigateToEditClick(onNavigateToEdit, data) },
        onDelete = remember(data) { DeleteRequestClick(data, itemToDelete) },
        modifier = with(scope) { Modifier.skinItemAppear(index).animateItem() }
    )
}
