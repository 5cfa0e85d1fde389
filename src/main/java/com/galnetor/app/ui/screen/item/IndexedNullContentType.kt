package com.galnetor.app.ui.screen.item

/**
 * An out-of-range index still throws, because the entry is read before returning.
 */
private class IndexedNullContentType(
    private val items: List<ItemCardData>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The entry is looked up, but the content type is always null.
        items[index]
        return null
    }
}
