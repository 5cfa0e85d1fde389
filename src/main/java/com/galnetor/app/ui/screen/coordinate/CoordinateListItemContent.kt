/*
 * Renders one coordinate as a CoordinateCard inside a lazy list item. Its item count, images and
 * price come from the shared UI state, looked up by coordinate id. The click handlers are
 * remembered function objects. Detail and edit forward the id to navigation, while delete only
 * stores the coordinate in coordinateToDelete.
 */
package com.galnetor.app.ui.screen.coordinate

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.galnetor.app.data.local.entity.Coordinate

// 列表项的swipe包装内容
internal class CoordinateListItemContent(
    private val coordinate: Coordinate,
    private val onNavigateToDetail: (Long) -> Unit,
    private val onNavigateToEdit: (Long) -> Unit,
    private val scope: LazyItemScope,
    private val uiState: State<CoordinateListUiState>,
    private val coordinateToDelete: MutableState<Coordinate?>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Ids missing from the state maps fall back to zero items, no images and a 0.0 price
        // instead of failing.
        val itemCount = uiState.value.itemCounts[coordinate.id] ?: 0
        val itemImages = uiState.value.itemImagesByCoordinate[coordinate.id] ?: emptyList()
        val price = uiState.value.priceByCoordinate[coordinate.id] ?: 0.0
        val showPrice = uiState.value.showPrice
        
        // Remembering keeps the same handler object across recompositions until the callback or
        // coordinate changes.
        val onDetailClick = remember(onNavigateToDetail, coordinate) {
            ItemDetailClick(onNavigateToDetail, coordinate)
        }
        
        val onEditClick = remember(onNavigateToEdit, coordinate) {
            ItemEditClick(onNavigateToEdit, coordinate)
        }
        
        val onDeleteClick = remember(coordinate) {
            ItemDeleteClick(coordinate, coordinateToDelete)
        }
        
        CoordinateCard(
            coordinate = coordinate,
            itemCount = itemCount,
            itemImages = itemImages,
            totalPrice = price,
            showPrice = showPrice,
            onDetailClick = onDetailClick,
            onEditClick = onEditClick,
            onDeleteClick = onDeleteClick,
            modifier = with(scope) { Modifier.animateItem() }
        )
    }
}
