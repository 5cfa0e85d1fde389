/*
 * Adapts a span function that takes card data into the index-based form a lazy grid's span
 * parameter expects, by looking up items[index].
 */
package com.galnetor.app.ui.screen.item

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

private class GridItemSpanAt(
    private val span: (LazyGridItemSpanScope, ItemCardData) -> GridItemSpan,
    private val items: List<ItemCardData>,
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int) = span(scope, items[index])
}
