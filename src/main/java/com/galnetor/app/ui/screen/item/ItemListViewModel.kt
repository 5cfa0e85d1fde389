/*
 * Keeps the item list's state for the wardrobe screen. Four database flows (items, brands,
 * categories, price sums) are combined into one ItemListData, cached in latestData and passed to
 * ItemListDataCollector. Every filter or sort change updates the state and replays the cached data
 * through that same collector, so results refresh without waiting for the database. Separate
 * collectors feed the location, count, image and preference flows. applyFilters, applySorting,
 * buildItemCardDataList and updateTotalPrice are the pure steps the collector can chain.
 */
package com.galnetor.app.ui.screen.item

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.galnetor.app.data.local.entity.CategoryGroup
import com.galnetor.app.data.local.entity.Item
import com.galnetor.app.data.local.entity.ItemStatus
import com.galnetor.app.data.local.entity.Location
import com.galnetor.app.lolitaApp
import com.galnetor.app.ui.screen.common.parseColorsJson
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Each label is the text shown in the sort menu.
 */
enum class SortOption(val label: String) {
    UPDATED_DESC("最近更新"),
    UPDATED_ASC("最早更新"),
    PRICE_ASC("价格从低到高"),
    PRICE_DESC("价格从高到低")
}

/** One card of the item list: the item with its brand, category and price. */
data class ItemCardData(
    val item: Item,
    val brandName: String,
    val brandLogoUrl: String?,
    val categoryName: String,
    val price: Double?,
    val showPrice: Boolean
)

/**
 * Holds loaded lookups, the derived list, and the filter values. filterStatus and filterStatuses
 * are both applied, so an item must pass each.
 */
data class ItemListUiState(
    val allItems: List<Item> = emptyList(),
    val filteredItems: List<Item> = emptyList(),
    val itemCardDataList: List<ItemCardData> = emptyList(),
    val isLoading: Boolean = true,
    val brandNames: Map<Long, String> = emptyMap(),
    val brandLogoUrls: Map<Long, String?> = emptyMap(),
    val categoryNames: Map<Long, String> = emptyMap(),
    val categoryGroups: Map<Long, CategoryGroup> = emptyMap(),
    val itemPrices: Map<Long, Double> = emptyMap(),
    val availableSeasons: List<String> = emptyList(),
    val availableStyles: List<String> = emptyList(),
    val availableColors: List<String> = emptyList(),
    val showTotalPrice: Boolean = true,
    val columnsPerRow: Int = 1,
    val totalPrice: Double = 0.0,
    val searchQuery: String = "",
    val filterStatus: ItemStatus? = null,
    val filterStatuses: Set<ItemStatus> = emptySet(),
    val filterGroup: CategoryGroup? = null,
    val filterSeason: String? = null,
    val filterStyle: String? = null,
    val filterColor: String? = null,
    val filterBrandId: Long? = null,
    val filterPendingBalanceOnly: Boolean = false,
    val sortOption: SortOption = SortOption.UPDATED_DESC
)

class ItemListViewModel(application: Application) : AndroidViewModel(application) {
    private val app = application.lolitaApp
    private val database = app.database

    /**
     * Internal so the collector classes in this module can write to it.
     */
    internal val _uiState = MutableStateFlow(ItemListUiState())
    val uiState: StateFlow<ItemListUiState> = _uiState.asStateFlow()

    internal val _locations = MutableStateFlow<List<Location>>(emptyList())
    val locations: StateFlow<List<Location>> = _locations.asStateFlow()
    internal val _locationItemCounts = MutableStateFlow<Map<Long, Int>>(emptyMap())
    val locationItemCounts: StateFlow<Map<Long, Int>> = _locationItemCounts.asStateFlow()
    internal val _locationItemImages = MutableStateFlow<Map<Long, List<String>>>(emptyMap())
    val locationItemImages: StateFlow<Map<Long, List<String>>> = _locationItemImages.asStateFlow()
    internal val _unassignedItemCount = MutableStateFlow(0)
    val unassignedItemCount: StateFlow<Int> = _unassignedItemCount.asStateFlow()

    /** The latest data, so that a filter change can be applied without waiting for new rows. */
    private var latestData: ItemListData? = null
    /**
     * Both fresh database rows and filter changes reach the UI through this one emit.
     */
    private val dataCollector = ItemListDataCollector(this)

    data class ItemListData(
        val items: List<Item>,
        val brandMap: Map<Long, String>,
        val brandLogoMap: Map<Long, String?>,
        val categoryMap: Map<Long, String>,
        val groupMap: Map<Long, CategoryGroup>,
        val priceMap: Map<Long, Double>,
        val seasonOpts: List<String>,
        val styleOpts: List<String>,
        val colorOpts: List<String>
    )

    init {
        viewModelScope.launch {
            // combine emits again whenever any of the four sources changes, so a price edit
            // recomputes the list just like an item edit.
            combine(
                database.itemDao().getAllItems(),
                database.brandDao().getAllBrands(),
                database.categoryDao().getAllCategories(),
                database.priceDao().getItemPriceSums(),
                ::buildItemListData
            ).collect {
                // Cached before emitting so a filter change made while emit runs still has data to
                // replay.
                latestData = it
                dataCollector.emit(it)
            }
        }
        // These flows each update their own slice of state, independent of the combined item data.
        viewModelScope.launch { app.preferences.showTotalPrice.collect(ShowTotalPriceCollector(this@ItemListViewModel)) }
        viewModelScope.launch { app.preferences.columnsPerRow.collect { n -> _uiState.update { it.copy(columnsPerRow = n) } } }
        viewModelScope.launch { database.locationDao().getAllLocations().collect(LocationListCollector(this@ItemListViewModel)) }
        viewModelScope.launch { database.itemDao().getLocationItemCounts().collect(LocationItemCountCollector(this@ItemListViewModel)) }
        viewModelScope.launch { database.itemDao().getLocationItemImages().collect(LocationImagesCollector(this@ItemListViewModel)) }
        viewModelScope.launch { database.itemDao().getUnassignedItemCount().collect(UnassignedItemCountCollector(this@ItemListViewModel)) }
    }

    /**
     * The state is updated first so the replay sees the new filters. Before the first data arrives
     * only the state changes, and filtering happens when rows come in.
     */
    private fun refilter(change: (ItemListUiState) -> ItemListUiState) {
        _uiState.update(change)
        latestData?.let { viewModelScope.launch { dataCollector.emit(it) } }
    }

    fun updateSearchQuery(query: String) = refilter { it.copy(searchQuery = query) }
    fun updateFilterStatus(status: ItemStatus?) = refilter { it.copy(filterStatus = status) }
    fun updateFilterGroup(group: CategoryGroup?) = refilter { it.copy(filterGroup = group) }
    fun updateFilterSeason(season: String?) = refilter { it.copy(filterSeason = season) }
    fun updateFilterStyle(style: String?) = refilter { it.copy(filterStyle = style) }
    fun updateFilterColor(color: String?) = refilter { it.copy(filterColor = color) }
    fun updateFilterBrand(brandId: Long?) = refilter { it.copy(filterBrandId = brandId) }
    fun updatePendingBalanceOnly(only: Boolean) = refilter { it.copy(filterPendingBalanceOnly = only) }
    fun updateSortOption(option: SortOption) = refilter { it.copy(sortOption = option) }
    /**
     * Keeps the search query and sort option; only the filter values reset.
     */
    fun clearFilters() = refilter {
        it.copy(
            filterStatus = null, filterStatuses = emptySet(), filterGroup = null, filterSeason = null,
            filterStyle = null, filterColor = null, filterBrandId = null, filterPendingBalanceOnly = false
        )
    }

    /** Cycles the list through one, two and three columns (stored in the preferences). */
    fun toggleColumns() = app.preferences.setColumnsPerRow(_uiState.value.columnsPerRow % 3 + 1)

    /**
     * The deletion runs in the background and nothing is reported back; the item list refreshes
     * through the items flow.
     */
    fun deleteItem(item: Item) {
        viewModelScope.launch { database.itemDao().deleteItem(item) }
    }

    /**
     * Every condition must hold, and a null, empty or blank filter imposes nothing. Search is
     * trimmed and case-insensitive over name or description. Season matches one comma-separated
     * entry exactly, so "春,夏" matches 夏 but not 春夏. Color must be in the parsed JSON list.
     */
    fun applyFilters(
        items: List<Item>,
        filterStatus: ItemStatus?,
        searchQuery: String,
        filterGroup: CategoryGroup?,
        groupMap: Map<Long, CategoryGroup>,
        filterSeason: String?,
        filterStyle: String?,
        filterColor: String?,
        filterBrandId: Long?,
        filterStatuses: Set<ItemStatus>,
        filterPendingBalanceOnly: Boolean
    ): List<Item> = items.filter { item ->
        (filterStatus == null || item.status == filterStatus) &&
            (filterStatuses.isEmpty() || item.status in filterStatuses) &&
            (searchQuery.isBlank() || item.name.contains(searchQuery.trim(), ignoreCase = true) ||
                item.description?.contains(searchQuery.trim(), ignoreCase = true) == true) &&
            (filterGroup == null || groupMap[item.categoryId] == filterGroup) &&
            (filterSeason == null || item.season?.split(",")?.map { it.trim() }?.contains(filterSeason) == true) &&
            (filterStyle == null || item.style == filterStyle) &&
            (filterColor == null || filterColor in parseColorsJson(item.colors)) &&
            (filterBrandId == null || item.brandId == filterBrandId) &&
            (!filterPendingBalanceOnly || item.status == ItemStatus.PENDING_BALANCE)
    }

    /**
     * Returns a new sorted list; price order depends on the given priceMap.
     */
    fun applySorting(list: List<Item>, sortOption: SortOption, priceMap: Map<Long, Double>): List<Item> = when (sortOption) {
        SortOption.UPDATED_DESC -> list.sortedWith(ItemsByUpdatedAtDescending())
        SortOption.UPDATED_ASC -> list.sortedWith(ItemsByUpdatedAtAscending())
        SortOption.PRICE_ASC -> list.sortedWith(ItemsByPriceAscending(priceMap))
        SortOption.PRICE_DESC -> list.sortedWith(ItemsByPriceDescending(priceMap))
    }

    /**
     * A missing brand or category gives an empty name; an item with no entry in itemPrices gets a
     * null price.
     */
    fun buildItemCardDataList(
        filtered: List<Item>,
        brandNames: Map<Long, String>,
        brandLogoUrls: Map<Long, String?>,
        categoryNames: Map<Long, String>,
        itemPrices: Map<Long, Double>,
        showPrice: Boolean
    ): List<ItemCardData> = filtered.map {
        ItemCardData(
            item = it,
            brandName = brandNames[it.brandId] ?: "",
            brandLogoUrl = brandLogoUrls[it.brandId],
            categoryName = categoryNames[it.categoryId] ?: "",
            price = itemPrices[it.id],
            showPrice = showPrice
        )
    }

    /**
     * Reads itemPrices from the state at update time, so prices must already be in the state;
     * items without a price count as 0, so prices 10.0 and none total 10.0.
     */
    fun updateTotalPrice(items: List<Item>) {
        _uiState.update { state -> state.copy(totalPrice = items.sumOf { state.itemPrices[it.id] ?: 0.0 }) }
    }
}
