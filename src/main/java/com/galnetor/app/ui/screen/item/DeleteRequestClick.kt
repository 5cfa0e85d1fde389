/*
 * Click handler that marks the card's item as pending deletion by writing it into the shared
 * itemToDelete state.
 */
package com.galnetor.app.ui.screen.item

import androidx.compose.runtime.MutableState
import com.galnetor.app.data.local.entity.Item

internal class DeleteRequestClick(
    private val data: ItemCardData,
    private val itemToDelete: MutableState<Item?>,
) : () -> Unit {
    override fun invoke() {
        itemToDelete.value = data.item
    }
}
