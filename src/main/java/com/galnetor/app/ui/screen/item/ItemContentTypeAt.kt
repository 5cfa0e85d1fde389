/*
 * Adapts a content-type function over card data to an index lookup into items.
 */
package com.galnetor.app.ui.screen.item

private class ItemContentTypeAt(
    private val contentType: (ItemCardData) -> Any?,
    private val items: List<ItemCardData>,
) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
