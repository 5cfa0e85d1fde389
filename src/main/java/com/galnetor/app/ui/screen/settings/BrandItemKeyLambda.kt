/*
 * Adapts a per-Brand key function to an index lookup, resolving each index against items when
 * called.
 */
package com.galnetor.app.ui.screen.settings

import com.galnetor.app.data.local.entity.Brand

internal class BrandItemKeyLambda(
    private val key: (Brand) -> Any,
    private val items: List<Brand>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
