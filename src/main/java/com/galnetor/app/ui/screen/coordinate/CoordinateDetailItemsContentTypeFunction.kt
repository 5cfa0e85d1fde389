package com.galnetor.app.ui.screen.coordinate

// Maps a lazy-list index to the content type of the item at that index.
internal class CoordinateDetailItemsContentTypeFunction(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // As with keys, index must lie within items or this throws.
        return contentType(items[index])
    }
}
