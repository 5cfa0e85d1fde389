/*
 * Click handler that passes this coordinate's id to the edit navigation callback when invoked.
 */
package com.galnetor.app.ui.screen.coordinate

import com.galnetor.app.data.local.entity.Coordinate

internal class ItemEditClick(
    private val onNavigateToEdit: (Long) -> Unit,
    private val coordinate: Coordinate
) : () -> Unit {
    override fun invoke() = onNavigateToEdit(coordinate.id)
}
