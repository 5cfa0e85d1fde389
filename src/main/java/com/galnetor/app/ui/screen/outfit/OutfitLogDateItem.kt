/*
 * Renders the date cell of the edit grid, showing the date from the shared UI state and passing
 * picked dates as Long values to the view model.
 */
package com.galnetor.app.ui.screen.outfit

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

internal class OutfitLogDateItem(
    private val viewModel: OutfitLogEditViewModel,
    private val uiState: State<OutfitLogEditUiState>,
) {
    @Composable
    fun LazyGridItemScope.Content() {
            // Reading uiState.value here makes this cell recompose whenever the state's date
            // changes.
            val date = uiState.value.date
            val onDateChange: (Long) -> Unit = remember(viewModel) { { viewModel.updateDate(it) } }
            DatePickerCard(date = date, onDateChange = onDateChange)
        }
}
