package com.galnetor.app.ui.screen.coordinate

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Checkroom
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galnetor.app.data.local.entity.Coordinate
import com.galnetor.app.ui.screen.common.ConfirmDialog
import com.galnetor.app.ui.screen.common.EmptyState
import com.galnetor.app.ui.theme.skin.animation.SkinCardAnimation

/** Page 2 of the item list: the coordinates, as a list or (with more than one column) a grid. */
@Composable
fun CoordinateListContent(
    onNavigateToDetail: (Long) -> Unit,
    onNavigateToEdit: (Long) -> Unit,
    viewModel: CoordinateListViewModel
) {
    val uiState = viewModel.uiState.collectAsState()
    val state = uiState.value
    val coordinateToDelete = remember { mutableStateOf<Coordinate?>(null) }
    val coordinateLeaving = remember { mutableStateOf<Coordinate?>(null) }
    val deleteLeaving = {
        coordinateLeaving.value?.let(viewModel::deleteCoordinate)
        coordinateLeaving.value = null
    }
    val coordinates = state.coordinates
    when {
        state.isLoading -> Unit
        coordinates.isEmpty() -> EmptyState(Icons.Default.Checkroom, "暂无套装", "点击右下角 + 添加套装", Modifier.fillMaxSize())
        state.columns == 1 -> LazyColumn(contentPadding = PaddingValues(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            items(
                count = coordinates.size,
                key = ItemKeyFunction({ it.id }, coordinates),
                contentType = ItemContentTypeFunction(ItemsDefaultContentType, coordinates),
            ) { index ->
                SkinCardAnimation(index, leaving = coordinates[index].id == coordinateLeaving.value?.id, onExited = deleteLeaving) {
                    CoordinateListItemRenderer(coordinates, coordinateToDelete, onNavigateToDetail, onNavigateToEdit, uiState)(this, index)
                }
            }
        }
        else -> LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            contentPadding = PaddingValues(12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            items(
                count = coordinates.size,
                key = GridItemKeyFunction({ it.id }, coordinates),
                span = GridItemSpanFunction({ _, _ -> GridItemSpan(1) }, coordinates),
                contentType = GridItemContentTypeFunction(GridItemsDefaultContentType, coordinates),
            ) { index ->
                val coordinate = coordinates[index]
                SkinCardAnimation(index, leaving = coordinate.id == coordinateLeaving.value?.id, onExited = deleteLeaving) {
                    CoordinateGridCard(
                        coordinate = coordinate,
                        itemCount = state.itemCounts[coordinate.id] ?: 0,
                        itemImages = state.itemImagesByCoordinate[coordinate.id].orEmpty(),
                        totalPrice = state.priceByCoordinate[coordinate.id] ?: 0.0,
                        showPrice = state.showPrice,
                        onDetailClick = OpenDetailAction(onNavigateToDetail, coordinate),
                        onEditClick = OpenEditAction(onNavigateToEdit, coordinate),
                        onDeleteClick = CoordinateDeleteAction(coordinate, coordinateToDelete)
                    )
                }
            }
        }
    }
    coordinateToDelete.value?.let { coordinate ->
        ConfirmDialog(
            title = "删除套装",
            text = "确定删除套装「${coordinate.name}」吗？其中的服饰会保留。",
            onConfirm = { coordinateLeaving.value = coordinate; coordinateToDelete.value = null },
            onDismiss = { coordinateToDelete.value = null }
        )
    }
}
