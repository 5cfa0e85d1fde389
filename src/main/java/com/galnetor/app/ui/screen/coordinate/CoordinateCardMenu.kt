/*
 * Supplies the two entries of a card's dropdown menu, edit and delete, as a composable that runs
 * inside the menu's column. Both entries use the same showMenu state that opens and closes the
 * menu.
 */
package com.galnetor.app.ui.screen.coordinate

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class CoordinateCardMenu(
    private val onEdit: () -> Unit,
    private val onDelete: () -> Unit,
    private val showMenu: MutableState<Boolean>,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // Each entry sets showMenu to false before calling its callback. The menu is therefore
        // dismissed even if the callback navigates away or throws.
        DropdownMenuItem(
            text = coordinateCardEditText(),
            onClick = {
                showMenu.value = false
                onEdit()
            },
        )
        DropdownMenuItem(
            text = coordinateCardDeleteText(),
            onClick = {
                showMenu.value = false
                onDelete()
            },
        )
    }
}
