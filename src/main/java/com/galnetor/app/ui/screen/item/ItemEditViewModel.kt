/*
 * Holds the add/edit item form as a single ItemEditUiState flow and turns it into an Item row on
 * save. loadItem fills the form from the database and remembers the row in existing, and startNew
 * only sets the initial status while no row is loaded. After loading, save updates that row
 * instead of inserting, and deleteItem removes it. Every edit goes through update, which clears
 * the last error, and save clears isSaving whether the write succeeds or fails.
 */
package com.galnetor.app.ui.screen.item

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.galnetor.app.data.local.entity.Brand
import com.galnetor.app.data.local.entity.Category
import com.galnetor.app.data.local.entity.Item
import com.galnetor.app.data.local.entity.ItemPriority
import com.galnetor.app.data.local.entity.ItemStatus
import com.galnetor.app.data.local.entity.Location
import com.galnetor.app.data.local.entity.Season
import com.galnetor.app.data.local.entity.Source
import com.galnetor.app.data.local.entity.Style
import com.galnetor.app.lolitaApp
import com.galnetor.app.ui.screen.common.toggled
import com.galnetor.app.ui.screen.common.colorsToJson
import com.galnetor.app.ui.screen.common.parseColorsJson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Form values kept in their editable shape: colors as one typed string, seasons as a set, and
 * optional text fields as empty strings until save maps blanks to null.
 */
data class ItemEditUiState(
    val name: String = "",
    val brandId: Long? = null,
    val categoryId: Long? = null,
    val status: ItemStatus = ItemStatus.OWNED,
    val priority: ItemPriority = ItemPriority.MEDIUM,
    /** Comma-separated as typed; stored as a JSON list. */
    val colors: String = "",
    val seasons: Set<String> = emptySet(),
    val style: String? = null,
    val size: String = "",
    val locationId: Long? = null,
    val source: String? = null,
    val description: String = "",
    val imageUrl: String? = null,
    val sizeChartImageUrl: String? = null,
    val isSaving: Boolean = false,
    val error: String? = null
)

class ItemEditViewModel(application: Application) : AndroidViewModel(application) {
    private val database = application.lolitaApp.database
    private val _uiState = MutableStateFlow(ItemEditUiState())
    val uiState: StateFlow<ItemEditUiState> = _uiState.asStateFlow()
    /**
     * Null means the form describes a new item; once loadItem finds a row it decides insert versus
     * update in save and is the row deleteItem removes.
     */
    private var existing: Item? = null

    val brands: Flow<List<Brand>> = database.brandDao().getAllBrands()
    val categories: Flow<List<Category>> = database.categoryDao().getAllCategories()
    val styles: Flow<List<Style>> = database.styleDao().getAllStyles()
    val seasons: Flow<List<Season>> = database.seasonDao().getAllSeasons()
    val locations: Flow<List<Location>> = database.locationDao().getAllLocations()
    val sources: Flow<List<Source>> = database.sourceDao().getAllSources()

    /** A new item starts with [status] (e.g. WISHED from the wishlist). */
    fun startNew(status: ItemStatus?) {
        // Ignored once an item is loaded, so a late call cannot overwrite a loaded item's status.
        if (existing == null && status != null) _uiState.update { it.copy(status = status) }
    }

    suspend fun loadItem(itemId: Long) {
        // An unknown id leaves the form and existing untouched, so a later save inserts a new
        // item.
        val item = database.itemDao().getItemById(itemId) ?: return
        existing = item
        // The state is replaced rather than copied, so isSaving and error return to their
        // defaults; a stored season "春, 夏," becomes the set {春, 夏}.
        _uiState.value = ItemEditUiState(
            name = item.name, brandId = item.brandId, categoryId = item.categoryId, status = item.status,
            priority = item.priority, colors = parseColorsJson(item.colors).joinToString(", "),
            seasons = item.season?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() }?.toSet().orEmpty(),
            style = item.style, size = item.size.orEmpty(), locationId = item.locationId, source = item.source,
            description = item.description.orEmpty(), imageUrl = item.imageUrl, sizeChartImageUrl = item.sizeChartImageUrl
        )
    }

    /**
     * Every edit clears the previous error, so a validation message disappears as soon as the user
     * changes something.
     */
    fun update(change: (ItemEditUiState) -> ItemEditUiState) = _uiState.update { change(it).copy(error = null) }

    fun toggleSeason(season: String) = update { it.copy(seasons = it.seasons.toggled(season)) }

    /** Saves the item; name, brand and category are required. */
    suspend fun save(): Result<Long> {
        val s = _uiState.value
        // Only name, brand and category are checked; the message goes into the state and also into
        // the returned failure.
        if (s.name.isBlank() || s.brandId == null || s.categoryId == null) {
            val message = "请填写名称、品牌和类型"
            _uiState.update { it.copy(error = message) }
            return Result.failure(IllegalArgumentException(message))
        }
        _uiState.update { it.copy(isSaving = true) }
        // Splits on both the ASCII comma and the full-width comma, so "白，粉, " becomes [白, 粉];
        // empty pieces are dropped.
        val colors = s.colors.split(",", "，").map { it.trim() }.filter { it.isNotEmpty() }
        // Copying from the loaded row keeps the fields this form never edits, such as id.
        val base = existing ?: Item(brandId = s.brandId, categoryId = s.categoryId, name = s.name)
        val item = base.copy(
            brandId = s.brandId, categoryId = s.categoryId, name = s.name.trim(), status = s.status, priority = s.priority,
            colors = if (colors.isEmpty()) null else colorsToJson(colors),
            season = s.seasons.sorted().joinToString(",").ifEmpty { null }, style = s.style,
            size = s.size.ifBlank { null }, locationId = s.locationId, source = s.source,
            description = s.description.ifBlank { null }, imageUrl = s.imageUrl, sizeChartImageUrl = s.sizeChartImageUrl,
            updatedAt = System.currentTimeMillis()
        )
        // Insert returns the new row's id, while update returns the loaded item's id, so the
        // caller gets an id either way.
        return runCatching {
            if (existing == null) database.itemDao().insertItem(item) else item.id.also { database.itemDao().updateItem(item) }
        }.onFailure { e -> _uiState.update { it.copy(error = "保存失败: ${e.message}") } }
            .also { _uiState.update { it.copy(isSaving = false) } }
    }

    /**
     * Without a loaded item, error() throws inside runCatching and the call returns a failure
     * instead of crashing.
     */
    suspend fun deleteItem(): Result<Unit> = runCatching {
        database.itemDao().deleteItem(existing ?: error("服饰不存在"))
    }
}
