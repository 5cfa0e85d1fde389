/*
 * Draws one missing-brand row in a lazy list and toggles the view model's entry at brandStartIdx
 * plus the row's local index.
 */
package com.galnetor.app.ui.screen.import_

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal class BrandMissingItemContent(
    private val items: List<MissingDataItem>,
    private val viewModel: TaobaoImportViewModel,
    private val brandStartIdx: Int,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        @Suppress("UNUSED_PARAMETER") scope: LazyItemScope,
        index: Int,
    ) {
        // NOTE: `index` here is local to the item block. The global index is computed inside.
        val item = items[index]
        // The lambda is remembered per view model, offset and index, so recomposition reuses it;
        // brandStartIdx 3 with index 2 toggles entry 5.
        val toggle =
            remember(viewModel, brandStartIdx, index) {
                { viewModel.toggleMissingItem(brandStartIdx + index) }
            }
        MissingDataRow(item, toggle)
    }
}
