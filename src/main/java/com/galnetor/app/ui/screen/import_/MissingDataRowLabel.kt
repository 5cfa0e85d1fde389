/*
 * Renders the small tag on a missing-data row: the brand text when the item's type is BRAND,
 * otherwise the type text, in label-small style with horizontal and vertical padding.
 */
package com.galnetor.app.ui.screen.import_

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class MissingDataRowLabel(
    private val item: MissingDataItem,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Any type other than BRAND falls through to the type text, not only the category type.
        Text(
            if (item.type == MissingDataType.BRAND) {
                "品牌"
            } else {
                "类型"
            },
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
            color =
                if (item.type == MissingDataType.BRAND) {
                    MaterialTheme.colorScheme.primary
                } else {
                    MaterialTheme.colorScheme.primary
                },
            style = MaterialTheme.typography.labelSmall,
        )
    }
}
