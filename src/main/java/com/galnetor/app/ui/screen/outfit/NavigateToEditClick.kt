/*
 * Click callback that passes the bound log's id to the edit navigation function.
 */
package com.galnetor.app.ui.screen.outfit

internal class NavigateToEditClick(
    private val onNavigateToEdit: Function1<Long, Unit>,
    private val log: OutfitLogListItem
) : Function0<Unit> {
    override fun invoke() {
        onNavigateToEdit(log.id)
    }
}
