/*
 * List counterpart of the grid adapter, which resolves a content type by index through
 * items[index].
 */
package com.galnetor.app.ui.screen.coordinate

import com.galnetor.app.data.local.entity.Coordinate

internal class ItemContentTypeFunction(
    private val contentType: (Coordinate) -> Any?,
    private val items: List<Coordinate>
) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
