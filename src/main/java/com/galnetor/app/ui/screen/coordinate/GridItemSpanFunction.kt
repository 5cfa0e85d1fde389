/*
 * Lets a lazy grid ask for a span by index. The index selects a coordinate from items, which the
 * span lambda sizes within the grid's span scope.
 */
package com.galnetor.app.ui.screen.coordinate

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.galnetor.app.data.local.entity.Coordinate

internal class GridItemSpanFunction(
    private val span: (LazyGridItemSpanScope, Coordinate) -> GridItemSpan,
    private val items: List<Coordinate>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int) =
        span(scope, items[index])
}
