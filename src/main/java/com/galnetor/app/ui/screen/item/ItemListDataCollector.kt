/*
 * Receives each rebuilt ItemListData and turns it into UI state. The items are filtered with the
 * current filter values, then sorted by the current sort option using the price map. The result is
 * written into _uiState together with the lookup maps, filter options and card data, and the total
 * price is then recomputed from the same sorted list.
 */
package com.galnetor.app.ui.screen.item

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class ItemListDataCollector(
    private val viewModel: ItemListViewModel
) : FlowCollector<ItemListViewModel.ItemListData> {
    /**
     * groupMap and priceMap come from the new bundle, not from state, so filtering and sorting use
     * data that matches value.items. isLoading is cleared on every emission. showPrice is read
     * from the state inside update, so it follows the latest showTotalPrice rather than a value
     * read before the update.
     */
    override suspend fun emit(value: ItemListViewModel.ItemListData) {
        // Filters are read from the state at emit time; new data and each filter or sort change (refilter) rerun this.
        val filtered = viewModel.applyFilters(
            value.items,
            viewModel._uiState.value.filterStatus,
            viewModel._uiState.value.searchQuery,
            viewModel._uiState.value.filterGroup,
            value.groupMap,
            viewModel._uiState.value.filterSeason,
            viewModel._uiState.value.filterStyle,
            viewModel._uiState.value.filterColor,
            viewModel._uiState.value.filterBrandId,
            viewModel._uiState.value.filterStatuses,
            viewModel._uiState.value.filterPendingBalanceOnly
        )
        // The sort uses value.priceMap, the same map stored below as itemPrices, so the displayed
        // prices and the price order come from one source.
        val sorted = viewModel.applySorting(filtered, viewModel._uiState.value.sortOption, value.priceMap)
        // allItems keeps the unfiltered list, while itemCardDataList is built from sorted so card order
        // matches filteredItems.
        viewModel._uiState.update { state ->
            state.copy(
                allItems = value.items,
                filteredItems = sorted,
                isLoading = false,
                brandNames = value.brandMap,
                brandLogoUrls = value.brandLogoMap,
                categoryNames = value.categoryMap,
                categoryGroups = value.groupMap,
                itemPrices = value.priceMap,
                availableSeasons = value.seasonOpts,
                availableStyles = value.styleOpts,
                availableColors = value.colorOpts,
                itemCardDataList = viewModel.buildItemCardDataList(
                    filtered = sorted,
                    brandNames = value.brandMap,
                    brandLogoUrls = value.brandLogoMap,
                    categoryNames = value.categoryMap,
                    itemPrices = value.priceMap,
                    showPrice = state.showTotalPrice
                )
            )
        }
        // Receives the same filtered and sorted list that was written to filteredItems, and runs
        // only after the state update has been applied.
        viewModel.updateTotalPrice(sorted)
    }
}
