package com.galnetor.app.ui.screen.import_

/**
 * An out-of-range index still throws here because the item is read first.
 */
internal class BrandItemContentType(private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The item is read, but no content type is used.
        items[index]
        return null
    }
}
