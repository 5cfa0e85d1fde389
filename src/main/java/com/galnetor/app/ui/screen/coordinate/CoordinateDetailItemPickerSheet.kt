/*
 * Renders the item picker inside a sheet: it reads the current detail UI state and sends search,
 * toggle and confirm events back to the view model. Confirming passes the view model a callback
 * that hides the sheet by setting showItemPicker to false.
 */
package com.galnetor.app.ui.screen.coordinate

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal class CoordinateDetailItemPickerSheet(
    private val coordinateId: Long,
    private val viewModel: CoordinateDetailViewModel,
    private val uiState: State<CoordinateDetailUiState>,
    private val showItemPicker: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // Reading uiState.value inside the composable subscribes it to the state, so the picker
        // recomposes whenever the list, selection or query changes.
        val allItems = uiState.value.allItems
        val pickerSelectedItemIds = uiState.value.pickerSelectedItemIds
        val coordinateNames = uiState.value.coordinateNames
        val pickerSearchQuery = uiState.value.pickerSearchQuery
        ItemPickerContent(
            items = allItems,
            selectedItemIds = pickerSelectedItemIds,
            coordinateNames = coordinateNames,
            currentCoordinateId = coordinateId,
            searchQuery = pickerSearchQuery,
            onSearchChange = { viewModel.updatePickerSearchQuery(it) },
            onToggleItem = { viewModel.togglePickerItemSelection(it) },
            onConfirm = { confirmItemPicker(viewModel, showItemPicker) }
        )
    }

    // Confirms the picked items and closes the picker sheet once done.
    private fun confirmItemPicker(
        viewModel: CoordinateDetailViewModel,
        showItemPicker: MutableState<Boolean>
    ) {
        // The sheet closes only if the view model runs this callback. If it never does, the sheet
        // stays open.
        viewModel.confirmPickerSelection {
            showItemPicker.value = false
        }
    }
}
