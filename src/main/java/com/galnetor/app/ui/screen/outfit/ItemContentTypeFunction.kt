package com.galnetor.app.ui.screen.outfit

// Maps an item index to the content type of the item at that position
class ItemContentTypeFunction(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    /**
     * index must lie within items. Unlike the key, a null content type is allowed.
     */
    override fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}
