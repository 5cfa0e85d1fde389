/*
 * Opens the detail screen by passing the coordinate's id to the navigation callback.
 */
package com.galnetor.app.ui.screen.coordinate

import com.galnetor.app.data.local.entity.Coordinate

internal class OpenDetailAction(
    private val onNavigateToDetail: (Long) -> Unit,
    private val coordinate: Coordinate,
) : () -> Unit {
    override fun invoke() {
        onNavigateToDetail(coordinate.id)
    }
}
