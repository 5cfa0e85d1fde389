/*
 * Turns a per-coordinate content type lambda into the index-based form a lazy grid requests.
 */
package com.galnetor.app.ui.screen.coordinate

import com.galnetor.app.data.local.entity.Coordinate

internal class GridItemContentTypeFunction(
    private val contentType: (Coordinate) -> Any?,
    private val items: List<Coordinate>
) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
