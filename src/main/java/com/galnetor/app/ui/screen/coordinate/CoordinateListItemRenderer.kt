/*
 * Builds each lazy list row from its index. It looks up the coordinate and wraps a
 * CoordinateListItemContent in SwipeToDeleteContainer. The swipe gets the same delete action as
 * the card's button, which sets coordinateToDelete.
 */
package com.galnetor.app.ui.screen.coordinate

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.galnetor.app.data.local.entity.Coordinate
import com.galnetor.app.ui.screen.common.SwipeToDeleteContainer

// 列表项渲染
internal class CoordinateListItemRenderer(
    private val items: List<Coordinate>,
    private val coordinateToDelete: MutableState<Coordinate?>,
    private val onNavigateToDetail: (Long) -> Unit,
    private val onNavigateToEdit: (Long) -> Unit,
    private val uiState: State<CoordinateListUiState>
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must fall within items, or this lookup throws.
        val coordinate = items[index]
        
        val onDelete = remember(coordinate) {
            ItemDeleteClick(coordinate, coordinateToDelete)
        }
        
        SwipeToDeleteContainer(
            onDelete = onDelete,
            content = { CoordinateListItemContent(
                coordinate = coordinate,
                onNavigateToDetail = onNavigateToDetail,
                onNavigateToEdit = onNavigateToEdit,
                scope = scope,
                uiState = uiState,
                coordinateToDelete = coordinateToDelete
            )() }
        )
    }
}
