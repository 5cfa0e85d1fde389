/*
 * Click handler that passes the card item's id to the detail navigation callback.
 */
package com.galnetor.app.ui.screen.item

internal class NavigateToDetailClick(
    private val onNavigateToDetail: (Long) -> Unit,
    private val data: ItemCardData,
) : () -> Unit {
    override fun invoke() = onNavigateToDetail(data.item.id)
}
