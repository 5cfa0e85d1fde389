/*
 * Maps a grid index to the key the given lambda derives from that coordinate.
 */
package com.galnetor.app.ui.screen.coordinate

import com.galnetor.app.data.local.entity.Coordinate

internal class GridItemKeyFunction(
    private val key: (Coordinate) -> Any,
    private val items: List<Coordinate>
) : (Int) -> Any {
    override fun invoke(index: Int) = key(items[index])
}
