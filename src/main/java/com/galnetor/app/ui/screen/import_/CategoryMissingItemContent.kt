/*
 * Draws one missing-category row, mapping its local index into the view model's shared index by
 * adding catStartIdx.
 */
package com.galnetor.app.ui.screen.import_

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal class CategoryMissingItemContent(
    private val items: List<MissingDataItem>,
    private val viewModel: TaobaoImportViewModel,
    private val catStartIdx: Int,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        @Suppress("UNUSED_PARAMETER") scope: LazyItemScope,
        index: Int,
    ) {
        val item = items[index]
        // Remembered per view model, offset and index; catStartIdx 4 with index 1 toggles entry 5.
        val toggle =
            remember(viewModel, catStartIdx, index) {
                { viewModel.toggleMissingItem(catStartIdx + index) }
            }
        MissingDataRow(item, toggle)
    }
}
