/*
 * Renders one lazy-grid cell by index. It looks up the card data, builds remembered click handlers
 * for opening the detail screen, opening the edit screen and requesting deletion, and passes them
 * to ItemGridCard.
 */
package com.galnetor.app.ui.screen.item

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.galnetor.app.data.local.entity.Item

internal class GridItemCell(
    private val items: List<ItemCardData>,
    private val onNavigateToDetail: (Long) -> Unit,
    private val onNavigateToEdit: (Long) -> Unit,
    private val itemToDelete: MutableState<Item?>,
) : @Composable (LazyGridItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int) {
        // Throws if index is outside items, so the grid's item count must match this list's size.
        val data = items[index]
        // Keying on the callback and data keeps the same handler object across recompositions
        // until either changes, so ItemGridCard receives a stable lambda.
        val onDetailClick = remember(onNavigateToDetail, data) {
            NavigateToDetailClick(onNavigateToDetail, data)
        }
        val onEditClick = remember(onNavigateToEdit, data) {
            NavigateToEditClick(onNavigateToEdit, data)
        }
        // Delete only records the item in itemToDelete, leaving the actual deletion to whoever
        // observes that state.
        val onDeleteClick = remember(data) {
            DeleteRequestClick(data, itemToDelete)
        }

        ItemGridCard(
            data = data,
            onClick = onDetailClick,
            onEdit = onEditClick,
            onDelete = onDeleteClick,
        )
    }
}
