/*
 * Applies the show-total-price setting to UI state and rebuilds the item cards with the new flag.
 * The cards are built from the already filtered and sorted items and the stored maps, so nothing
 * is refiltered or re-sorted.
 */
package com.galnetor.app.ui.screen.item

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class ShowTotalPriceCollector(
    private val viewModel: ItemListViewModel
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        viewModel._uiState.update { state ->
            state.copy(
                showTotalPrice = value,
                itemCardDataList = viewModel.buildItemCardDataList(
                    filtered = state.filteredItems,
                    brandNames = state.brandNames,
                    brandLogoUrls = state.brandLogoUrls,
                    categoryNames = state.categoryNames,
                    itemPrices = state.itemPrices,
                    showPrice = value
                )
            )
        }
    }
}
