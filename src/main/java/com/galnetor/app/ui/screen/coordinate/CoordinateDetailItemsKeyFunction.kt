package com.galnetor.app.ui.screen.coordinate

// Maps a lazy-list index to the key of the item at that index.
internal class CoordinateDetailItemsKeyFunction(
    private val key: Function1<Any?, Any>,
    private val items: List<Any?>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        // index must lie within items, otherwise this throws IndexOutOfBoundsException.
        return key(items[index])
    }
}
