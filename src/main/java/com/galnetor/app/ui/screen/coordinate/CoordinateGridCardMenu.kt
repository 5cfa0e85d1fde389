/*
 * Supplies the edit and delete entries of a grid card's dropdown menu. Both share one showMenu
 * state.
 */
package com.galnetor.app.ui.screen.coordinate

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class CoordinateGridCardMenu(
    private val onEdit: () -> Unit,
    private val onDelete: () -> Unit,
    private val showMenu: MutableState<Boolean>,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // Each entry first sets showMenu to false and then calls its callback. The menu closes
        // before the edit or delete flow starts, and it stays closed even if that callback fails.
        DropdownMenuItem(
            text = coordinateGridEditText(),
            onClick = {
                showMenu.value = false
                onEdit()
            },
        )
        DropdownMenuItem(
            text = coordinateGridDeleteText(),
            onClick = {
                showMenu.value = false
                onDelete()
            },
        )
    }
}
