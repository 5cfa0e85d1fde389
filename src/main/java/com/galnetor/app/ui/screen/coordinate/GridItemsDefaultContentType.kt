package com.galnetor.app.ui.screen.coordinate

// 默认的内容类型，始终为 null
internal object GridItemsDefaultContentType : (Any?) -> Any? {
    /**
     * Yields null for any item, the same as ItemsDefaultContentType.
     */
    override fun invoke(item: Any?) = null
}
