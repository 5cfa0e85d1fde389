/*
 * Renders the note cell of the edit grid, showing the note text from the shared UI state and
 * sending every edit to the view model's updateNote.
 */
package com.galnetor.app.ui.screen.outfit

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

internal class OutfitLogNoteItem(
    private val viewModel: OutfitLogEditViewModel,
    private val uiState: State<OutfitLogEditUiState>,
) {
    @Composable
    fun LazyGridItemScope.Content() {
            // Reading uiState.value here makes the cell recompose whenever the stored note
            // changes.
            val note = uiState.value.note
            val onNoteChange: (String) -> Unit = remember(viewModel) { { viewModel.updateNote(it) } }
            NoteInputCard(note = note, onNoteChange = onNoteChange)
        }
}
