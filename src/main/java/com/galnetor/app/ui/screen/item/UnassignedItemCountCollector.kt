/*
 * Stores each emitted unassigned-item count in _unassignedItemCount, replacing the previous value.
 */
package com.galnetor.app.ui.screen.item

import kotlinx.coroutines.flow.FlowCollector

internal class UnassignedItemCountCollector(
    private val viewModel: ItemListViewModel
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        viewModel._unassignedItemCount.value = value
    }
}
