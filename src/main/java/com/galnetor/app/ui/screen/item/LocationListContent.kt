/*
 * Renders the location page as a lazy list of cards, one per location, followed by a final line
 * with the count of items that have no location. Each card shows the location's name, its item
 * count and a row of stored photos. The counts and photo paths arrive as maps keyed by location id
 * and are looked up per card. A tap reports the location's id through onLocationClick. When there
 * are no locations, an empty state replaces the whole list.
 */
package com.galnetor.app.ui.screen.item

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.galnetor.app.data.local.entity.Location
import com.galnetor.app.ui.screen.common.EmptyState
import com.galnetor.app.ui.screen.common.StoredImage

/** Page 0 of the item list: each location with its item count and up to four photos. */
@Composable
fun LocationListContent(
    locations: List<Location>,
    locationItemCounts: Map<Long, Int>,
    locationItemImages: Map<Long, List<String>>,
    unassignedItemCount: Int,
    onLocationClick: (Long) -> Unit
) {
    // The empty state replaces the whole list, so the unassigned-items line is not shown either,
    // even when unassignedItemCount is above zero.
    if (locations.isEmpty()) {
        EmptyState(Icons.Default.LocationOn, "暂无位置", "在 设置 → 属性管理 → 位置 中添加", Modifier.fillMaxSize())
        return
    }
    LazyColumn(contentPadding = PaddingValues(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Cards are keyed by location id, so each id must appear only once in locations; the key
        // lets a card keep its place when the list changes.
        items(locations, key = { it.id }) { location ->
            Card(Modifier.fillMaxWidth().clickable { onLocationClick(location.id) }) {
                Column(Modifier.padding(12.dp)) {
                    Text(location.name, style = MaterialTheme.typography.titleMedium)
                    // A location with no entry in the count map shows 0; for example, an empty map
                    // gives "0 件" on every card.
                    Text("${locationItemCounts[location.id] ?: 0} 件", style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.primary)
                    Row(Modifier.padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                        // A location with no entry in the image map gets an empty row; every path
                        // in its list is drawn as a 56dp tile, so the number of photos is whatever
                        // the map holds.
                        locationItemImages[location.id].orEmpty().forEach { path ->
                            StoredImage(path, null, Modifier.size(56.dp).clip(RoundedCornerShape(6.dp)))
                        }
                    }
                }
            }
        }
        // This item sits outside the keyed items, so it always comes after the last location card.
        item {
            Text("未分配位置: $unassignedItemCount 件", Modifier.padding(8.dp), color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}
