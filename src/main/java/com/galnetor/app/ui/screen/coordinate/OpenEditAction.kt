/*
 * Opens the edit screen by passing the coordinate's id to the navigation callback.
 */
package com.galnetor.app.ui.screen.coordinate

import com.galnetor.app.data.local.entity.Coordinate

internal class OpenEditAction(
    private val onNavigateToEdit: (Long) -> Unit,
    private val coordinate: Coordinate,
) : () -> Unit {
    override fun invoke() {
        onNavigateToEdit(coordinate.id)
    }
}
