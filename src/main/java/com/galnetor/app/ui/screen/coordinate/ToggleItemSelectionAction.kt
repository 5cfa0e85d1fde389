/*
 * A no-argument callback object that toggles the bound item's selection in the view model by its
 * id.
 */
package com.galnetor.app.ui.screen.coordinate

import com.galnetor.app.data.local.entity.Item

internal class ToggleItemSelectionAction(
    private val viewModel: CoordinateEditViewModel,
    private val item: Item
) : () -> Unit {
    override operator fun invoke() {
        viewModel.toggleItemSelection(item.id)
    }
}
