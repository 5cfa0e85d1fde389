/*
 * Adapts a per-Brand content-type function to the index-based form a lazy list asks for.
 */
package com.galnetor.app.ui.screen.settings

import com.galnetor.app.data.local.entity.Brand

internal class BrandItemContentTypeLambda(
    private val contentType: (Brand) -> Any?,
    private val items: List<Brand>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
