/*
 * Renders the category section header of a lazy list as the type text followed by the count of
 * missing categories, so three items show 3 in parentheses.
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

internal class CategoryHeaderItem(
    private val missingCategories: List<MissingDataItem>,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(
        @Suppress("UNUSED_PARAMETER") scope: LazyItemScope,
    ) {
        // Only top padding is applied, which separates the header from the rows above it.
        Text(
            "类型 (${missingCategories.size})",
            modifier = Modifier.padding(top = 8.dp),
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleSmall,
        )
    }
}
