/*
 * Builds the coordinate edit screen's top bar by giving GradientTopAppBar three slots: a title
 * from TitleContent, a back button from BackNavigationContent, and a save action from
 * TopBarSaveAction. Its constructor values are kept and passed on unchanged.
 */
package com.galnetor.app.ui.screen.coordinate

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.galnetor.app.ui.screen.common.GradientTopAppBar

import kotlinx.coroutines.CoroutineScope

internal class CoordinateEditTopAppBar(
    private val coordinateId: Long?,
    private val onBack: () -> Unit,
    private val coroutineScope: CoroutineScope,
    private val viewModel: CoordinateEditViewModel,
    private val onSaveSuccess: () -> Unit,
    private val showError: MutableState<String?>,
    private val uiState: State<CoordinateEditUiState>
) {
    @Composable
    operator fun invoke() {
        // Each recomposition builds fresh TitleContent, BackNavigationContent and TopBarSaveAction
        // objects and invokes them at once, so only their composed output lasts.
        GradientTopAppBar(
            title = { TitleContent(coordinateId = coordinateId)() },
            navigationIcon = { BackNavigationContent(onBack = onBack)() },
            actions = {
                // The RowScope receiver of this lambda is passed on to the member extension.
                with(
                    TopBarSaveAction(
                        coroutineScope = coroutineScope,
                        coordinateId = coordinateId,
                        viewModel = viewModel,
                        onSaveSuccess = onSaveSuccess,
                        showError = showError,
                        uiState = uiState
                    )
                ) {
                    invoke()
                }
            }
        )
    }
}
