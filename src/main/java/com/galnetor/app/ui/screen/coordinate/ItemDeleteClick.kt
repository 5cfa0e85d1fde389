/*
 * Deletes nothing itself. Invoking it only stores this coordinate in the shared coordinateToDelete
 * state, replacing any earlier value.
 */
package com.galnetor.app.ui.screen.coordinate

import androidx.compose.runtime.MutableState
import com.galnetor.app.data.local.entity.Coordinate

internal class ItemDeleteClick(
    private val coordinate: Coordinate,
    private val coordinateToDelete: MutableState<Coordinate?>
) : () -> Unit {
    override fun invoke() {
        coordinateToDelete.value = coordinate
    }
}
