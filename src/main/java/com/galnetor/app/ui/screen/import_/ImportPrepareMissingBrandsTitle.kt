/*
 * Renders the bold section heading for missing brands inside a lazy list, with the brand count in
 * parentheses.
 */
package com.galnetor.app.ui.screen.import_

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/** Brands section header with the number of missing brands. */
internal class ImportPrepareMissingBrandsTitle(private val missingBrands: List<MissingDataItem>) :
    @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
        // The count is missingBrands.size, so three brands give 品牌 (3) and an empty list gives 品牌
        // (0).
        Text(
            "品牌 (${missingBrands.size})",
            modifier = Modifier.padding(top = 8.dp),
            style = MaterialTheme.typography.titleSmall,
            fontWeight = FontWeight.SemiBold,
        )
    }
}
