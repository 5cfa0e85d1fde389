/*
 * Passes the item that is pending removal to the view model, which takes it off the coordinate.
 */
package com.galnetor.app.ui.screen.coordinate

import androidx.compose.runtime.MutableState
import com.galnetor.app.data.local.entity.Item

internal fun CoordinateDetailRemoveItem(
    viewModel: CoordinateDetailViewModel,
    itemToRemove: MutableState<Item?>
) {
    // Throws if itemToRemove is still null.
    val item = itemToRemove.value!!
    viewModel.removeItemFromCoordinate(item)
}
