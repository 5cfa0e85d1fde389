/*
 * Turns a key function over index and card data into the index-only form lazy lists take.
 */
package com.galnetor.app.ui.screen.item

private class IndexedItemKey(
    private val key: (Int, ItemCardData) -> Any,
    private val items: List<ItemCardData>,
) : (Int) -> Any {
    override fun invoke(index: Int) = key(index, items[index])
}
