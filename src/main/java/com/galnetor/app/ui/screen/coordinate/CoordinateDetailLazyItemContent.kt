/*
 * Draws one row of the lazy item list by index. Clicking the row opens the item, and the remove
 * action records the item in itemToRemove rather than removing it directly.
 */
package com.galnetor.app.ui.screen.coordinate

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.galnetor.app.data.local.entity.Item

internal class CoordinateDetailLazyItemContent(
    private val items: List<Item>,
    private val onNavigateToItem: Function1<Item, Unit>,
    private val itemToRemove: MutableState<Item?>
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // The index must be within the bounds of items, or this throws.
        val item = items[index]
        CoordinateItemCard(
            item = item,
            onClick = { onNavigateToItem(item) },
            onRemove = { itemToRemove.value = item }
        )
    }
}
