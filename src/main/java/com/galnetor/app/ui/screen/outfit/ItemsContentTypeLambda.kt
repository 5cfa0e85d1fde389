package com.galnetor.app.ui.screen.outfit

/** Maps a list index to the content type of the item at that index. */
class ItemsContentTypeLambda(
    private val contentType: Function1<OutfitLogListItem, Any?>,
    private val items: List<OutfitLogListItem>
) : Function1<Int, Any?> {
    /**
     * Indexes items directly, so an index outside items throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
