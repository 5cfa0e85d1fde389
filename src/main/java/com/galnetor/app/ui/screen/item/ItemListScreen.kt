/*
 * Builds the wardrobe screen as a three-page pager with tabs, a top bar and a floating add button.
 * The bar's search, filter, sort and column actions all write to ItemListViewModel, and every page
 * reads the same collected state. A CoordinateListViewModel is passed along for the coordinate
 * page. Deleting takes two steps: the page content sets itemToDelete, the confirm dialog here
 * moves it to itemLeaving, and that state goes back into the pager content.
 */
package com.galnetor.app.ui.screen.item

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galnetor.app.data.local.entity.Item
import com.galnetor.app.ui.screen.common.ActionIcon
import com.galnetor.app.ui.screen.common.ConfirmDialog
import com.galnetor.app.ui.screen.common.GradientTopAppBar
import com.galnetor.app.ui.screen.coordinate.CoordinateListViewModel
import com.galnetor.app.ui.theme.skin.icon.IconKey
import com.galnetor.app.ui.theme.skin.icon.SkinIcon
import kotlinx.coroutines.launch

/**
 * The list order fixes the page indexes used below: 0 locations, 1 items, 2 coordinates.
 */
private val PAGE_TITLES = listOf("位置", "服饰", "套装")

/** The wardrobe: locations, items and coordinates on three pages, items first. */
@Composable
fun ItemListScreen(
    onItemClick: (Long) -> Unit,
    onEditItem: (Long) -> Unit,
    onViewCoordinate: (Long) -> Unit,
    onAddCoordinate: () -> Unit,
    onEditCoordinate: (Long) -> Unit,
    onQuickLog: () -> Unit,
    onLocationClick: (Long) -> Unit,
    onNavigateToFilteredList: (String, String, String) -> Unit
) {
    val viewModel: ItemListViewModel = viewModel()
    val coordinateViewModel: CoordinateListViewModel = viewModel()
    val uiState = viewModel.uiState.collectAsState()
    val state = uiState.value
    // Page 1 is the items page, so the screen opens on items.
    val pagerState = rememberPagerState(initialPage = 1) { PAGE_TITLES.size }
    val scope = rememberCoroutineScope()
    // Holds the item whose delete confirmation is showing; null means no dialog.
    val itemToDelete = remember { mutableStateOf<Item?>(null) }
    // Receives the item once deletion is confirmed and is shared with the pager content.
    val itemLeaving = remember { mutableStateOf<Item?>(null) }
    var searching by remember { mutableStateOf(false) }
    var showFilters by remember { mutableStateOf(false) }
    var showSort by remember { mutableStateOf(false) }

    Scaffold(
        containerColor = Color.Transparent,
        topBar = {
            GradientTopAppBar(
                title = {
                    if (searching) {
                        OutlinedTextField(
                            value = state.searchQuery,
                            onValueChange = viewModel::updateSearchQuery,
                            placeholder = { Text("搜索服饰") },
                            singleLine = true,
                            modifier = Modifier.testTag("search")
                        )
                    } else {
                        Text("我的衣橱")
                    }
                },
                actions = {
                    ActionIcon(IconKey.Search, "搜索", {
                        // Closing the search box clears the query, so the list is not left
                        // filtered by text the user can no longer see.
                        if (searching) viewModel.updateSearchQuery("")
                        searching = !searching
                    })
                    ActionIcon(IconKey.FilterList, "筛选", { showFilters = true })
                    Box {
                        ActionIcon(IconKey.Sort, "排序", { showSort = true })
                        // Lives in the same Box as the sort icon so the menu is anchored to it;
                        // the current option gets a check mark.
                        DropdownMenu(expanded = showSort, onDismissRequest = { showSort = false }) {
                            SortOption.entries.forEach { option ->
                                DropdownMenuItem(
                                    text = { Text(option.label) },
                                    onClick = { viewModel.updateSortOption(option); showSort = false },
                                    trailingIcon = { if (option == state.sortOption) SkinIcon(IconKey.CheckCircle) }
                                )
                            }
                        }
                    }
                    ActionIcon(if (state.columnsPerRow == 1) IconKey.GridView else IconKey.ViewAgenda, "切换列数", viewModel::toggleColumns)
                    ActionIcon(IconKey.CalendarMonth, "快速记录穿搭", onQuickLog)
                },
                compact = true
            )
        },
        floatingActionButton = {
            if (pagerState.currentPage != 0) {
                // No add button on the locations page; page 2 adds a coordinate and any other page
                // opens item editing.
                FloatingActionButton(
                    onClick = { if (pagerState.currentPage == 2) onAddCoordinate() else onEditItem(0L) },
                    modifier = Modifier.semantics { contentDescription = "添加" }
                ) { SkinIcon(IconKey.Add) }
            }
        }
    ) { padding ->
        Column(Modifier.padding(padding).fillMaxSize()) {
            // The tab selection follows the pager's current page, and a tab click animates the
            // pager to that index.
            TabRow(selectedTabIndex = pagerState.currentPage, containerColor = Color.Transparent) {
                PAGE_TITLES.forEachIndexed { index, title ->
                    Tab(
                        selected = pagerState.currentPage == index,
                        onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                        text = { Text(title) }
                    )
                }
            }
            // Shown only on the items page when the preference is on. Three items summing to 120.5
            // read "共 3 件 · 合计 ¥120.50", formatted in the default locale.
            if (pagerState.currentPage == 1 && state.showTotalPrice) {
                Text(
                    "共 ${state.filteredItems.size} 件 · 合计 ¥%.2f".format(state.totalPrice),
                    Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
                    style = MaterialTheme.typography.labelLarge,
                    color = MaterialTheme.colorScheme.primary
                )
            }
            // Every page gets both view models and the shared delete state; the page index selects
            // what ItemListPagerContent draws.
            HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
                ItemListPagerContent(
                    page = page,
                    viewModel = viewModel,
                    onNavigateToLocationDetail = onLocationClick,
                    onNavigateToCoordinateDetail = onViewCoordinate,
                    onNavigateToCoordinateEdit = onEditCoordinate,
                    coordinateViewModel = coordinateViewModel,
                    uiState = uiState,
                    onNavigateToDetail = onItemClick,
                    onNavigateToEdit = onEditItem,
                    itemToDelete = itemToDelete,
                    itemLeaving = itemLeaving
                )
            }
        }
    }

    // The dialog reads the state snapshot from this composition and reports changes through the
    // view model.
    if (showFilters) {
        ItemFilterDialog(state, viewModel, onNavigateToFilteredList, onDismiss = { showFilters = false })
    }
    // Confirming moves the item into itemLeaving and closes the dialog, while dismissing only
    // closes it.
    itemToDelete.value?.let { item ->
        ConfirmDialog(
            title = "删除服饰",
            text = "确定删除「${item.name}」吗？其价格和付款记录也会一并删除。",
            onConfirm = { itemLeaving.value = item; itemToDelete.value = null },
            onDismiss = { itemToDelete.value = null }
        )
    }
}
