/*
 * Replaces _locationItemCounts with a map from location id to count; if an id repeats, the last
 * row's count wins, and locations with no row have no entry.
 */
package com.galnetor.app.ui.screen.item

import com.galnetor.app.data.local.dao.LocationItemCount
import kotlinx.coroutines.flow.FlowCollector

internal class LocationItemCountCollector(
    private val viewModel: ItemListViewModel
) : FlowCollector<List<LocationItemCount>> {
    override suspend fun emit(value: List<LocationItemCount>) {
        viewModel._locationItemCounts.value = value.associate { it.locationId to it.count }
    }
}
