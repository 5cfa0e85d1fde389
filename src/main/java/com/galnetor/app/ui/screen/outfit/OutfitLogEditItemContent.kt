/*
 * Reads the available items and selected ids from the shared UI state on each composition, and
 * renders them in a selection card that reports toggles to the view model.
 */
package com.galnetor.app.ui.screen.outfit

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

// Grid item showing the selectable items of an outfit log.
internal class OutfitLogEditItemContent(
    private val viewModel: OutfitLogEditViewModel,
    private val uiState: State<OutfitLogEditUiState>,
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope) {
        val items = uiState.value.availableItems
        val selectedIds = uiState.value.selectedItemIds
        // Keyed on the view model, so recompositions keep the same lambda instance until the view
        // model changes.
        val onToggle = remember(viewModel) {
            { itemId: Long ->
                viewModel.toggleItemSelection(itemId)
            }
        }
        ItemSelectionCard(
            items,
            selectedIds,
            onToggle,
        )
    }
}
