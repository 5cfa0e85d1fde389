/*
 * Click handler that passes this coordinate's id to the detail navigation callback when invoked.
 */
package com.galnetor.app.ui.screen.coordinate

import com.galnetor.app.data.local.entity.Coordinate

internal class ItemDetailClick(
    private val onNavigateToDetail: (Long) -> Unit,
    private val coordinate: Coordinate
) : () -> Unit {
    override fun invoke() = onNavigateToDetail(coordinate.id)
}
