/*
 * Draws one row of a pairing list for import items. Tapping the row passes the item's original
 * position to a callback and then closes the dialog through the shared state flag.
 */
package com.galnetor.app.ui.screen.import_

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import kotlin.text.isNotBlank

@Composable
internal fun LazyItemScope.renderItem(
    index: Int,
    items: List<Pair<Int, ImportItemState>>,
    onManualPair: (Int) -> Unit,
    showPairDialog: MutableState<Boolean>,
) {
    // Each pair holds an original position and its state, so this list may be a subset: index
    // picks the row here, while origIdx points back into the full list; (4, s) shows as "#5".
    val (origIdx, state) = items[index]
    // The callback runs before the dialog flag is cleared.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onManualPair(origIdx); showPairDialog.value = false }
            .padding(horizontal = 4.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "#${origIdx + 1} ${state.name}",
            style = MaterialTheme.typography.bodyMedium,
            fontWeight = FontWeight.Medium,
            maxLines = 1, overflow = TextOverflow.Ellipsis
        )
        // A blank or whitespace-only styleSpec drops this line, so row heights differ.
        if (state.styleSpec.isNotBlank()) {
            Text(
                state.styleSpec,
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                maxLines = 1, overflow = TextOverflow.Ellipsis
            )
        }
        // Two decimals in the default locale, so 12.5 shows as "¥12.50".
        Text(
            "¥${"%.2f".format(state.price)}  ${state.originalItem.shopName}",
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
    // Every row gets a divider below it, including the last.
    HorizontalDivider()

}
