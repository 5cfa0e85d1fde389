/*
 * Renders, as a lazy list item, a note saying that checked brands and types missing from the
 * database will be created automatically. Below the note, two text buttons check or uncheck every
 * missing item at once through the view model.
 */
package com.galnetor.app.ui.screen.import_

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Select/deselect controls for missing items. */
internal class ImportPrepareMissingActions(private val viewModel: TaobaoImportViewModel) :
    @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
        Text(
            "以下品牌和类型在数据库中不存在，勾选后将自动创建。",
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Spacer(Modifier.height(4.dp))
        // The two buttons sit side by side 8 dp apart and are aligned to their tops.
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Passing true makes toggleAllMissingItems check every missing item, and the label
            // comes from the shared button content.
            TextButton(
                onClick = { viewModel.toggleAllMissingItems(true) },
                content = TaobaoImportButtonContent.selectAllText,
            )
            // Passing false clears the checked state of every missing item in one call.
            TextButton(
                onClick = { viewModel.toggleAllMissingItems(false) },
                content = TaobaoImportButtonContent.deselectAllText,
            )
        }
    }
}
