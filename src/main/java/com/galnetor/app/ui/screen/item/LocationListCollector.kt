/*
 * Copies each emitted location list straight into _locations, replacing the previous value without
 * any filtering or sorting.
 */
package com.galnetor.app.ui.screen.item

import com.galnetor.app.data.local.entity.Location
import kotlinx.coroutines.flow.FlowCollector

internal class LocationListCollector(
    private val viewModel: ItemListViewModel
) : FlowCollector<List<Location>> {
    override suspend fun emit(value: List<Location>) {
        viewModel._locations.value = value
    }
}
