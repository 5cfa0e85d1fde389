/*
 * Click handler that passes the card item's id to the edit navigation callback.
 */
package com.galnetor.app.ui.screen.item

internal class NavigateToEditClick(
    private val onNavigateToEdit: (Long) -> Unit,
    private val data: ItemCardData,
) : () -> Unit {
    override fun invoke() = onNavigateToEdit(data.item.id)
}
