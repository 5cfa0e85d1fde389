/*
 * Chooses what each pager page draws from two view models and passes clicks back through
 * navigation callbacks. On the item page, uiState picks a spinner, an empty message, a
 * single-column list or a fixed-column grid, and the list or grid reports its scrolling into
 * LocalIsListScrolling. Deleting a card takes two steps that share itemLeaving: the card whose
 * item id matches it plays its exit animation, then its onExited calls deleteLeaving, which asks
 * the view model to delete the item and clears the state. itemToDelete is only passed on to the
 * cell builders here.
 */
package com.galnetor.app.ui.screen.item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galnetor.app.data.local.entity.Item
import com.galnetor.app.ui.screen.common.EmptyState
import com.galnetor.app.ui.screen.coordinate.CoordinateListContent
import com.galnetor.app.ui.screen.coordinate.CoordinateListViewModel
import com.galnetor.app.ui.theme.skin.animation.LocalIsListScrolling
import com.galnetor.app.ui.theme.skin.animation.SkinCardAnimation
import com.galnetor.app.ui.theme.skin.animation.rememberSkinFlingBehavior

/**
 * Pager page content of the item list screen:
 * page 0 shows locations, page 1 the items, page 2 the coordinates.
 */
@Composable
internal fun PagerScope.ItemListPagerContent(
    page: Int,
    viewModel: ItemListViewModel,
    onNavigateToLocationDetail: (Long) -> Unit,
    onNavigateToCoordinateDetail: (Long) -> Unit,
    onNavigateToCoordinateEdit: (Long) -> Unit,
    coordinateViewModel: CoordinateListViewModel,
    uiState: State<ItemListUiState>,
    onNavigateToDetail: (Long) -> Unit,
    onNavigateToEdit: (Long) -> Unit,
    itemToDelete: MutableState<Item?>,
    itemLeaving: MutableState<Item?>
) {
    // There is no else branch, so a page index outside 0 to 2 draws nothing.
    when (page) {
        0 -> {
            // Each flow is collected on its own, so an emission from any one of them recomposes
            // this page with its latest value.
            val locations by viewModel.locations.collectAsState()
            val locationItemCounts by viewModel.locationItemCounts.collectAsState()
            val locationItemImages by viewModel.locationItemImages.collectAsState()
            val unassignedItemCount by viewModel.unassignedItemCount.collectAsState()
            LocationListContent(
                locations = locations,
                locationItemCounts = locationItemCounts,
                locationItemImages = locationItemImages,
                unassignedItemCount = unassignedItemCount,
                onLocationClick = { id -> onNavigateToLocationDetail(id) }
            )
        }
        1 -> {
            // The branch order below matters. Loading wins over empty, so an empty list shows the
            // spinner while loading. After that, columnsPerRow 1 picks the LazyColumn, and any
            // other value, for example 3, picks the grid.
            val state = uiState.value
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The spacer sits above the spinner, the empty state and the cards alike.
                Spacer(modifier = Modifier.height(8.dp))

                when {
                    state.isLoading -> {
                        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
                        }
                    }
                    state.filteredItems.isEmpty() -> {
                        EmptyState(
                            icon = Icons.Default.Home,
                            title = "暂无服饰",
                            subtitle = "点击右下角 + 添加新服饰",
                            modifier = Modifier.fillMaxSize()
                        )
                    }
                    state.columnsPerRow == 1 -> {
                        // Only the single-column list gets the skin fling behavior. The grid below
                        // keeps the default fling.
                        val flingBehavior = rememberSkinFlingBehavior()
                        val listState = rememberLazyListState()
                        val isListScrolling = LocalIsListScrolling.current
                        // The key includes isScrollInProgress, so the effect restarts each time
                        // the flag flips. The new snapshotFlow first emits the current value and
                        // then every change, and it writes that value into the shared state that
                        // other composables read.
                        LaunchedEffect(listState.isScrollInProgress, isListScrolling) {
                            snapshotFlow { listState.isScrollInProgress }
                                .collect { isListScrolling.value = it }
                        }
                        LazyColumn(
                            state = listState,
                            contentPadding = PaddingValues(horizontal = 12.dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp),
                            flingBehavior = flingBehavior
                        ) {
                            // Cards are keyed by item id, so a card keeps its identity, and any
                            // running exit animation, when the items around it shift. Lazy layouts
                            // require these keys to be unique.
                            val itemCardDataList = uiState.value.itemCardDataList
                            itemsIndexed(
                                items = itemCardDataList,
                                key = { _, data -> data.item.id }
                            ) { index, data ->
                                // skinItemAppear already brings these cards in, so they only leave here.
                                SkinCardAnimation(index, leaving = data.item.id == itemLeaving.value?.id, onExited = { deleteLeaving(viewModel, itemLeaving) }, appear = false) {
                                    // IndexedItemCell returns a function, which is then called
                                    // with this item scope and the index so it draws the card for
                                    // that position.
                                    IndexedItemCell(itemCardDataList, itemToDelete, onNavigateToDetail, onNavigateToEdit)(this, index)
                                }
                            }
                        }
                    }
                    else -> {
                        val gridState = rememberLazyGridState()
                        val isListScrolling = LocalIsListScrolling.current
                        // This works the same way as the list branch, but it watches the grid
                        // state instead.
                        LaunchedEffect(gridState.isScrollInProgress, isListScrolling) {
                            snapshotFlow { gridState.isScrollInProgress }
                                .collect { isListScrolling.value = it }
                        }
                        // GridCells.Fixed(3) splits the width into three equal columns, with 8.dp
                        // gaps both across and down.
                        LazyVerticalGrid(
                            columns = GridCells.Fixed(state.columnsPerRow),
                            state = gridState,
                            contentPadding = PaddingValues(horizontal = 12.dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp),
                            horizontalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            val itemCardDataList = uiState.value.itemCardDataList
                            itemsIndexed(
                                items = itemCardDataList,
                                key = { _, data -> data.item.id }
                            ) { index, data ->
                                SkinCardAnimation(index, leaving = data.item.id == itemLeaving.value?.id, onExited = { deleteLeaving(viewModel, itemLeaving) }) {
                                    // Grid cards keep SkinCardAnimation's default appear setting,
                                    // unlike the list cards. Note that GridItemCell takes
                                    // itemToDelete last, while IndexedItemCell takes it second.
                                    GridItemCell(itemCardDataList, onNavigateToDetail, onNavigateToEdit, itemToDelete)(this, index)
                                }
                            }
                        }
                    }
                }
            }
        }
        2 -> {
            // The coordinate page draws from its own view model and navigates through the
            // coordinate callbacks, not the item ones.
            CoordinateListContent(
                onNavigateToDetail = onNavigateToCoordinateDetail,
                onNavigateToEdit = onNavigateToCoordinateEdit,
                viewModel = coordinateViewModel
            )
        }
    }
}

/** Deletes the item whose card has just left, once its exit has played. */
private fun deleteLeaving(viewModel: ItemListViewModel, itemLeaving: MutableState<Item?>) {
    // let skips the delete when nothing is leaving, so a repeated onExited after the state has
    // been cleared does nothing.
    itemLeaving.value?.let(viewModel::deleteItem)
    // Clearing the state means no card matches leaving any more, so no card starts another exit
    // for an item that is already deleted.
    itemLeaving.value = null
}
