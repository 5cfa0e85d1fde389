/*
 * Builds the compact top app bar for the outfit log edit screen. The title is chosen from the
 * optional log id, and the navigation slot calls onBack. The actions slot passes the save scope,
 * view model, success callback and state to OutfitLogTopBarActions.
 */
package com.galnetor.app.ui.screen.outfit

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.galnetor.app.ui.screen.common.GradientTopAppBar

import kotlinx.coroutines.CoroutineScope

internal class OutfitLogEditTopBarContent(
    private val logId: Long?,
    private val onBack: () -> Unit,
    private val coroutineScope: CoroutineScope,
    private val viewModel: OutfitLogEditViewModel,
    private val onSaveSuccess: () -> Unit,
    private val uiState: State<OutfitLogEditUiState>,
) {
    @Composable
    fun Content() {
        // A new OutfitLogTopBarActions is made each time the actions slot composes, which is cheap
        // because it keeps no state of its own.
        GradientTopAppBar(
            title = { OutfitLogEditTitle(logId = logId) },
            compact = true,
            navigationIcon = {
                OutfitLogEditNavigation(onBack = onBack)
            },
            actions = {
                with(
                    OutfitLogTopBarActions(
                        coroutineScope = coroutineScope,
                        viewModel = viewModel,
                        onSaveSuccess = onSaveSuccess,
                        uiState = uiState,
                    )
                ) { Content() }
            }
        )
    }
}
