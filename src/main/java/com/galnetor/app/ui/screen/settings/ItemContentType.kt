/*
 * Maps a list index to a content type by applying contentType to that item.
 */
package com.galnetor.app.ui.screen.settings

class ItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
