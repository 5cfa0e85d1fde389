/*
 * Draws the top bar's save button. A click launches saveCoordinate in the given scope with the id,
 * view model, success callback and error holder, and the button shows SaveIconContent.
 */
package com.galnetor.app.ui.screen.coordinate

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class TopBarSaveAction(
    private val coroutineScope: CoroutineScope,
    private val coordinateId: Long?,
    private val viewModel: CoordinateEditViewModel,
    private val onSaveSuccess: () -> Unit,
    private val showError: MutableState<String?>,
    private val uiState: State<CoordinateEditUiState>
) {
    @Composable
    operator fun RowScope.invoke() {
        // Remembered with scope, id, view model and success callback as keys, so the click lambda
        // is rebuilt only when one of those four changes.
        val onClick =
            remember(coroutineScope, coordinateId, viewModel, onSaveSuccess) {
                {
                    coroutineScope.launch {
                        saveCoordinate(
                            coordinateId = coordinateId,
                            viewModel = viewModel,
                            onSaveSuccess = onSaveSuccess,
                            showError = showError
                        )
                    }
                    // launch returns a Job, so this trailing Unit gives the lambda the () -> Unit
                    // type that onClick takes.
                    Unit
                }
            }
        IconButton(
            onClick = onClick,
            enabled = uiState.value.name.isNotBlank() && !uiState.value.isSaving,
            content = { SaveIconContent(uiState = uiState)() }
        )
    }
}
