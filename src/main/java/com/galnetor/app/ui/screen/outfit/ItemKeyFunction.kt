package com.galnetor.app.ui.screen.outfit

// Maps an item index to the key of the item at that position
class ItemKeyFunction(
    private val key: Function1<Any?, Any>,
    private val items: List<Any?>
) : Function1<Int, Any> {
    /**
     * index must lie within items. The key function must return a non-null key.
     */
    override fun invoke(index: Int): Any {
        return key.invoke(items[index])
    }
}
