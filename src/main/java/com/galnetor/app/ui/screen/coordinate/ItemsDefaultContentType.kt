/*
 * Content type lambda that yields null for every item it receives.
 */
package com.galnetor.app.ui.screen.coordinate

// 默认的内容类型，始终为 null
internal object ItemsDefaultContentType : (Any?) -> Any? {
    override fun invoke(item: Any?) = null
}
