/*
 * Picks the save button's icon from the edit state: a small progress spinner while a save runs,
 * otherwise the skin's save icon.
 */
package com.galnetor.app.ui.screen.coordinate

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.galnetor.app.ui.theme.skin.icon.IconKey
import com.galnetor.app.ui.theme.skin.icon.SkinIcon

internal class SaveIconContent(
    private val uiState: State<CoordinateEditUiState>
) {
    @Composable
    operator fun invoke() {
        // Reading uiState.value during composition makes this recompose whenever isSaving changes,
        // which swaps the icon.
        if (uiState.value.isSaving) {
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                strokeWidth = 2.dp
            )
        } else {
            SkinIcon(IconKey.Save)
        }
    }
}
