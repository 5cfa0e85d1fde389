/*
 * Renders the select-all button text, showing the deselect-all wording when allSelected is true
 * and the select-all wording otherwise, in the primary color.
 */
package com.galnetor.app.ui.screen.import_

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class SelectAllButtonLabel(
    private val allSelected: Boolean,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(
        @Suppress("UNUSED_PARAMETER") scope: RowScope,
    ) {
        Text(
            text = if (allSelected) "取消全选" else "全选",
            color = MaterialTheme.colorScheme.primary,
        )
    }
}
