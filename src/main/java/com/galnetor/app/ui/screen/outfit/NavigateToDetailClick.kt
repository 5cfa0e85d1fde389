/*
 * Click callback that passes the bound log's id to the detail navigation function.
 */
package com.galnetor.app.ui.screen.outfit

internal class NavigateToDetailClick(
    private val onNavigateToDetail: Function1<Long, Unit>,
    private val log: OutfitLogListItem
) : Function0<Unit> {
    override fun invoke() {
        onNavigateToDetail(log.id)
    }
}
