package com.galnetor.app.ui.screen.coordinate

// 默认的内容类型，始终为 null
internal object GridItemsDefaultKey : (Any?) -> Any? {
    /**
     * Yields null for any item, the same as ItemsDefaultKey.
     */
    override fun invoke(item: Any?) = null
}
