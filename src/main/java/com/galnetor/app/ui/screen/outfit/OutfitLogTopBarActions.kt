/*
 * Provides the save button for the edit screen's top bar row. A tap launches a coroutine in the
 * given scope that runs OutfitLogSaveCoroutine. The button's enabled flag and its icon both follow
 * the shared UI state.
 */
package com.galnetor.app.ui.screen.outfit

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class OutfitLogTopBarActions(
    private val coroutineScope: CoroutineScope,
    private val viewModel: OutfitLogEditViewModel,
    private val onSaveSuccess: () -> Unit,
    private val uiState: State<OutfitLogEditUiState>,
) {
    @Composable
    fun RowScope.Content() {
            // Remembered on all three captured values, so a new scope, view model or callback
            // gives a fresh handler rather than a stale one.
            val onAction: () -> Unit = remember(coroutineScope, viewModel, onSaveSuccess) {
                {
                    // The job belongs to the caller's scope, so cancelling that scope also cancels
                    // an unfinished save.
                    coroutineScope.launch {
                        OutfitLogSaveCoroutine(viewModel, onSaveSuccess).execute()
                    }
                }
            }
            // Saving needs a date and is blocked while a save is running
            IconButton(
                onClick = onAction,
                enabled = uiState.value.date != null && !uiState.value.isSaving,
            ) {
                OutfitLogSaveIconContent(uiState).Content()
            }
        }
}
