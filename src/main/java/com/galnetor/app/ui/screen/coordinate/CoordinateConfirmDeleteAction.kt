/*
 * Marks one coordinate as the deletion candidate by storing it in a shared nullable state.
 */
package com.galnetor.app.ui.screen.coordinate

import androidx.compose.runtime.MutableState
import com.galnetor.app.data.local.entity.Coordinate

internal class CoordinateConfirmDeleteAction(
    private val coordinate: Coordinate,
    private val coordinateToDelete: MutableState<Coordinate?>,
) : () -> Unit {
    override fun invoke() {
        // Replaces any candidate stored earlier. Only the latest call counts.
        coordinateToDelete.value = coordinate
    }
}
