package com.galnetor.app.ui.screen.coordinate

import com.galnetor.app.data.local.entity.Item

/**
 * Fits (Boolean) -> Unit handlers such as onCheckedChange; the resulting state comes from the view
 * model.
 */
internal class ToggleItemSelectionCallback(
    private val viewModel: CoordinateEditViewModel,
    private val item: Item
) : (Boolean) -> Unit {
    // The new checked value is ignored; the selection is simply toggled.
    override operator fun invoke(
        @Suppress("UNUSED_PARAMETER")
        checked: Boolean
    ) {
        viewModel.toggleItemSelection(item.id)
    }
}
