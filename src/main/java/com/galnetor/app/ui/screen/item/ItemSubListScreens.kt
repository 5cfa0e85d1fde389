/*
 * Builds the plain item lists: wishlist, statistic drill-down, outfit-based recommendations and
 * one storage location. Each screen pairs with an ItemRowsViewModel subclass that chooses an item
 * flow and calls show, which joins the items with brand names into ItemRow values. ItemRowsScreen
 * draws those rows: nothing while they are still null, an empty state for an empty list, otherwise
 * cards with an optional trailing slot. The screens that take arguments start loading from
 * LaunchedEffect keyed on those arguments.
 */
package com.galnetor.app.ui.screen.item

import android.app.Application
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Checkroom
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galnetor.app.R
import com.galnetor.app.data.local.entity.Item
import com.galnetor.app.data.local.entity.ItemStatus
import com.galnetor.app.lolitaApp
import com.galnetor.app.ui.screen.common.ActionIcon
import com.galnetor.app.ui.screen.common.EmptyState
import com.galnetor.app.ui.screen.common.GradientTopAppBar
import com.galnetor.app.ui.theme.skin.animation.SkinCardAnimation
import com.galnetor.app.ui.theme.skin.animation.SkinClickableCard
import com.galnetor.app.ui.theme.skin.icon.IconKey
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** One row of a plain item list: the item and a line under its name. */
data class ItemRow(val item: Item, val subtitle: String)

/** A plain list of items (with loading flag) for the wishlist, filtered, matching and location screens. */
abstract class ItemRowsViewModel(application: Application) : AndroidViewModel(application) {
    protected val database = application.lolitaApp.database
    /**
     * Null until the first result arrives, which ItemRowsScreen treats as still loading; an empty
     * list means nothing matched.
     */
    private val _rows = MutableStateFlow<List<ItemRow>?>(null)
    val rows: StateFlow<List<ItemRow>?> = _rows

    /** Shows [items] with their brand names; [subtitle] may add to the line under each name. */
    protected fun show(items: Flow<List<Item>>, subtitle: (Item, String) -> String = { _, brand -> brand }) {
        // Each call starts another collector in viewModelScope. Rows are rebuilt when either the
        // items or the brands change, and an unknown brand gives an empty name.
        viewModelScope.launch {
            combine(items, database.brandDao().getAllBrands()) { list, brands ->
                val names = brands.associate { it.id to it.name }
                list.map { ItemRow(it, subtitle(it, names[it.brandId].orEmpty())) }
            }.collect { _rows.value = it }
        }
    }
}

/**
 * Shared list layout for the screens below; onBack null removes the back icon.
 */
@Composable
private fun ItemRowsScreen(
    title: String,
    rows: List<ItemRow>?,
    onBack: (() -> Unit)?,
    emptyTitle: String,
    onItemClick: (Long) -> Unit,
    trailing: @Composable (Item) -> Unit = {}
) {
    Scaffold(
        containerColor = Color.Transparent,
        topBar = {
            GradientTopAppBar(
                title = { Text(title) },
                navigationIcon = { if (onBack != null) ActionIcon(IconKey.Back, "返回", onBack) }
            )
        }
    ) { padding ->
        when {
            // Draws no body while rows are still loading.
            rows == null -> Unit
            rows.isEmpty() -> EmptyState(Icons.Default.Checkroom, emptyTitle, "", Modifier.padding(padding).fillMaxSize())
            else -> LazyColumn(Modifier.padding(padding), contentPadding = PaddingValues(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Keyed by item id, so ids must be unique within rows; the index only staggers the
                // card animation.
                itemsIndexed(rows, key = { _, row -> row.item.id }) { index, row ->
                    SkinCardAnimation(index) {
                        SkinClickableCard({ onItemClick(row.item.id) }, Modifier.fillMaxWidth()) {
                            Row(Modifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                                ItemThumbnail(row.item, Modifier.size(56.dp))
                                Column(Modifier.weight(1f).padding(horizontal = 12.dp)) {
                                    Text(row.item.name, style = MaterialTheme.typography.titleMedium)
                                    if (row.subtitle.isNotEmpty()) {
                                        Text(row.subtitle, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                                    }
                                }
                                // Screen-specific content at the end of the row, such as the
                                // wishlist's priority and button.
                                trailing(row.item)
                            }
                        }
                    }
                }
            }
        }
    }
}

class WishlistViewModel(application: Application) : ItemRowsViewModel(application) {
    init {
        // Only WISHED items, ordered by the declaration order of ItemPriority.
        show(database.itemDao().getItemsByStatus(ItemStatus.WISHED).map { items -> items.sortedBy { it.priority.ordinal } })
    }
}

/** The wished items, highest priority first. */
@Composable
fun WishlistScreen(onItemClick: (Long) -> Unit, onMarkAsBought: (Long) -> Unit) {
    val viewModel: WishlistViewModel = viewModel()
    val rows by viewModel.rows.collectAsState()
    // No back action, so the top bar shows no navigation icon.
    ItemRowsScreen(stringResource(R.string.wished), rows, null, "愿望单是空的", onItemClick) { item ->
        Column(horizontalAlignment = Alignment.End) {
            Text(priorityLabel(item.priority), style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.primary)
            TextButton(onClick = { onMarkAsBought(item.id) }) { Text("已购买") }
        }
    }
}

class FilteredItemListViewModel(application: Application) : ItemRowsViewModel(application) {
    fun load(filterType: String, filterValue: String) {
        // "brand" and "category" filter the full item list in memory. An unknown type, a
        // non-numeric id or an invalid month gives null and therefore an empty list.
        val items = when (filterType) {
            "month" -> monthRange(filterValue)?.let { (start, end) -> database.itemDao().getItemsPaidBetween(start, end) }
            "brand" -> filterValue.toLongOrNull()?.let { id -> database.itemDao().getAllItems().map { all -> all.filter { it.brandId == id } } }
            "category" -> filterValue.toLongOrNull()?.let { id -> database.itemDao().getAllItems().map { all -> all.filter { it.categoryId == id } } }
            else -> null
        }
        show(items ?: flowOf(emptyList()))
    }
}

/** First and last millisecond of a "yyyy-MM" month in local time; null if it isn't one. */
internal fun monthRange(yearMonth: String): Pair<Long, Long>? {
    // Strict parsing rejects values such as a month of 13, and any parse failure returns null. The
    // result uses the default time zone.
    val date = runCatching { SimpleDateFormat("yyyy-MM", Locale.US).apply { isLenient = false }.parse(yearMonth) }.getOrNull() ?: return null
    val calendar = Calendar.getInstance().apply { time = date }
    val start = calendar.timeInMillis
    calendar.add(Calendar.MONTH, 1)
    // Adding one month handles every month length and rolls December into the next year, and
    // subtracting 1 makes the end inclusive.
    return start to calendar.timeInMillis - 1
}

/** The items behind a statistic: a month's spending ("month", "yyyy-MM"), a brand or a category (by id). */
@Composable
fun FilteredItemListScreen(filterType: String, filterValue: String, title: String, onBack: () -> Unit, onItemClick: (Long) -> Unit) {
    val viewModel: FilteredItemListViewModel = viewModel()
    val rows by viewModel.rows.collectAsState()
    // Reloads when the filter arguments change; each load calls show again.
    LaunchedEffect(filterType, filterValue) { viewModel.load(filterType, filterValue) }
    ItemRowsScreen(title, rows, onBack, "没有符合条件的服饰", onItemClick)
}

class RecommendationViewModel(application: Application) : ItemRowsViewModel(application) {
    /** Items worn with [itemId], ordered by how many outfit logs they share with it. */
    fun load(itemId: Long) {
        // ids comes from the DAO, while counts are rebuilt from every cross-reference: logs is the
        // set of logs containing itemId, and counts tallies each item across those logs. An item
        // sharing logs 1 and 2 scores 2, and ids without a tally sort last with 0.
        viewModelScope.launch {
            val ids = database.outfitLogDao().getCoOccurringItemIds(itemId)
            val refs = database.outfitLogDao().getAllOutfitItemCrossRefsList()
            val logs = refs.filter { it.itemId == itemId }.map { it.outfitLogId }.toSet()
            val counts = refs.filter { it.outfitLogId in logs }.groupingBy { it.itemId }.eachCount()
            val items = database.itemDao().getItemsByIds(ids).sortedByDescending { counts[it.id] ?: 0 }
            // The subtitle is "brand · 一起穿过 N 次", with the brand part left out when it is empty.
            show(flowOf(items)) { item, brand -> listOf(brand, "一起穿过 ${counts[item.id] ?: 0} 次").filter { it.isNotEmpty() }.joinToString(" · ") }
        }
    }
}

/** What goes with an item: the items worn together with it in outfit logs, most often first. */
@Composable
fun RecommendationScreen(itemId: Long, onBack: () -> Unit, onItemClick: (Long) -> Unit) {
    val viewModel: RecommendationViewModel = viewModel()
    val rows by viewModel.rows.collectAsState()
    LaunchedEffect(itemId) { viewModel.load(itemId) }
    ItemRowsScreen("搭配推荐", rows, onBack, "还没有一起穿过的服饰", onItemClick)
}

class LocationDetailViewModel(application: Application) : ItemRowsViewModel(application) {
    private val _name = MutableStateFlow("")
    val name: StateFlow<String> = _name

    /**
     * Shows the location's items and keeps the title in sync with the location list; an unknown id
     * leaves the title empty.
     */
    fun load(locationId: Long) {
        show(database.itemDao().getItemsByLocation(locationId))
        viewModelScope.launch {
            database.locationDao().getAllLocations().collect { all -> _name.value = all.firstOrNull { it.id == locationId }?.name.orEmpty() }
        }
    }
}

/** The items stored at one location. */
@Composable
fun LocationDetailScreen(locationId: Long, onBack: () -> Unit, onItemClick: (Long) -> Unit) {
    val viewModel: LocationDetailViewModel = viewModel()
    val rows by viewModel.rows.collectAsState()
    val name by viewModel.name.collectAsState()
    // Reloads when locationId changes; the title starts empty until the location list arrives.
    LaunchedEffect(locationId) { viewModel.load(locationId) }
    ItemRowsScreen(name, rows, onBack, "这里还没有服饰", onItemClick)
}
