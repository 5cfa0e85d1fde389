/*
 * Maps a list index to a key by applying key to that item.
 */
package com.galnetor.app.ui.screen.settings

class ItemKey(
    private val key: (Any?) -> Any,
    private val items: List<*>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
