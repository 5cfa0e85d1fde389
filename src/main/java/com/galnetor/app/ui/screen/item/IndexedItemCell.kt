/*
 * Renders one lazy-list row by index. The row's card data is wrapped in a SwipeToDeleteContainer,
 * whose content is an ItemSwipeContent built from the same data and navigation callbacks.
 */
package com.galnetor.app.ui.screen.item

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.galnetor.app.data.local.entity.Item
import com.galnetor.app.ui.screen.common.SwipeToDeleteContainer

internal class IndexedItemCell(
    private val items: List<ItemCardData>,
    private val itemToDelete: MutableState<Item?>,
    private val onNavigateToDetail: (Long) -> Unit,
    private val onNavigateToEdit: (Long) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val data = items[index]
        // A swipe records the item in itemToDelete rather than deleting it, and the handler is
        // remembered for each data value.
        val onDelete = remember(data) { DeleteRequestClick(data, itemToDelete) }
        // ItemSwipeContent receives the same itemToDelete state, plus this row's scope and index.
        SwipeToDeleteContainer(
            onDelete = onDelete,
            content = ItemSwipeContent(
                data = data,
                onNavigateToDetail = onNavigateToDetail,
                onNavigateToEdit = onNavigateToEdit,
                scope = scope,
                index = index,
                itemToDelete = itemToDelete,
            ),
        )
    }
}
