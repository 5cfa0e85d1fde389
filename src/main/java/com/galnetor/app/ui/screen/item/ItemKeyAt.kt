/*
 * Computes a lazy-list key for an index by applying key to items[index].
 */
package com.galnetor.app.ui.screen.item

private class ItemKeyAt(
    private val key: (ItemCardData) -> Any,
    private val items: List<ItemCardData>,
) : (Int) -> Any {
    override fun invoke(index: Int) = key(items[index])
}
