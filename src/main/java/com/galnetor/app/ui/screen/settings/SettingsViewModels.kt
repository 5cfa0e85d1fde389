/*
 * Backs the settings screens with four view models. BrandManageViewModel and
 * CategoryManageViewModel copy a repository flow into one StateFlow of UI state. That state also
 * records which add, edit or delete dialog is open, and a new name is checked against the cached
 * list before it is written. AttributeListViewModel serves one of four DAO-backed tables chosen by
 * the kind passed to load, which must run before save or delete. BackupRestoreViewModel hands a
 * picked Uri to the backup manager and publishes the outcome as a message.
 */
package com.galnetor.app.ui.screen.settings

import android.app.Application
import android.database.sqlite.SQLiteConstraintException
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.galnetor.app.data.local.entity.Brand
import com.galnetor.app.data.local.entity.Category
import com.galnetor.app.data.local.entity.CategoryGroup
import com.galnetor.app.data.local.entity.Location
import com.galnetor.app.data.local.entity.Season
import com.galnetor.app.data.local.entity.Source
import com.galnetor.app.data.local.entity.Style
import com.galnetor.app.lolitaApp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Dialog state for the brand screen: showAddDialog opens the add form, and a non-null editingBrand
 * opens the edit form for that brand. A non-null showDeleteConfirm names the brand waiting for
 * confirmation, and errorMessage is cleared whenever a form opens or everything is dismissed.
 */
data class BrandManageUiState(
    val brands: List<Brand> = emptyList(),
    val showAddDialog: Boolean = false,
    val editingBrand: Brand? = null,
    val showDeleteConfirm: Brand? = null,
    val errorMessage: String? = null
)

class BrandManageViewModel(application: Application) : AndroidViewModel(application) {
    private val repository = application.lolitaApp.brandRepository
    private val _uiState = MutableStateFlow(BrandManageUiState())
    val uiState: StateFlow<BrandManageUiState> = _uiState.asStateFlow()

    init {
        // Keeps brands in step with the repository for the life of viewModelScope; saveBrand's
        // duplicate check reads this cached list.
        viewModelScope.launch { repository.allBrands.collect { brands -> _uiState.update { it.copy(brands = brands) } } }
    }

    fun showAddDialog() = _uiState.update { it.copy(showAddDialog = true, errorMessage = null) }
    fun showEditDialog(brand: Brand) = _uiState.update { it.copy(editingBrand = brand, errorMessage = null) }
    fun showDeleteConfirm(brand: Brand) = _uiState.update { it.copy(showDeleteConfirm = brand) }
    /**
     * Resets every dialog flag together, so neither form stays open after a save or delete.
     */
    fun dismissDialogs() = _uiState.update { it.copy(showAddDialog = false, editingBrand = null, showDeleteConfirm = null, errorMessage = null) }

    /** Adds or renames; names are unique, so a taken name is refused with a message. */
    fun saveBrand(name: String, logoUrl: String?) {
        val trimmed = name.trim()
        // Read before the coroutine starts, so the row being edited is fixed even if the dialogs
        // change while the write is pending.
        val editing = _uiState.value.editingBrand
        viewModelScope.launch {
            when {
                trimmed.isEmpty() -> _uiState.update { it.copy(errorMessage = "请输入品牌名称") }
                // The edited row is excluded by id: editing brand 5 and saving its own name again
                // matches only id 5, so it passes. For a new brand, editing is null and any equal
                // name is refused.
                _uiState.value.brands.any { it.name == trimmed && it.id != editing?.id } -> _uiState.update { it.copy(errorMessage = "品牌「$trimmed」已存在") }
                else -> runCatching {
                    // A null editingBrand means the add form, so a new Brand is inserted;
                    // otherwise the copy keeps its id and is updated. The cached list can lag the
                    // database, so a unique-constraint failure still maps to the same duplicate
                    // message, and any other failure shows the exception's own message.
                    if (editing == null) repository.insertBrand(Brand(name = trimmed, logoUrl = logoUrl))
                    else repository.updateBrand(editing.copy(name = trimmed, logoUrl = logoUrl))
                }.onSuccess { dismissDialogs() }
                    .onFailure { e -> _uiState.update { it.copy(errorMessage = if (e is SQLiteConstraintException) "品牌「$trimmed」已存在" else e.message) } }
            }
        }
    }

    fun deleteBrand(brand: Brand) {
        viewModelScope.launch {
            // runCatching keeps a failing delete from escaping the coroutine, and the dialogs
            // close whether or not the delete succeeded.
            runCatching { repository.deleteBrand(brand) }
            dismissDialogs()
        }
    }
}

/**
 * Same dialog flow as BrandManageViewModel, applied to categories, with isLoading true until the
 * first list arrives from the repository.
 */
class CategoryManageViewModel(application: Application) : AndroidViewModel(application) {
    private val repository = application.lolitaApp.categoryRepository
    private val _uiState = MutableStateFlow(CategoryManageUiState(isLoading = true))
    val uiState: StateFlow<CategoryManageUiState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch { repository.allCategories.collect { list -> _uiState.update { it.copy(categories = list, isLoading = false) } } }
    }

    fun showAddDialog() = _uiState.update { it.copy(showAddDialog = true, errorMessage = null) }
    fun showEditDialog(category: Category) = _uiState.update { it.copy(editingCategory = category, errorMessage = null) }
    fun showDeleteConfirm(category: Category) = _uiState.update { it.copy(showDeleteConfirm = category) }
    fun dismissDialogs() = _uiState.update { it.copy(showAddDialog = false, editingCategory = null, showDeleteConfirm = null, errorMessage = null) }

    /** Adds or edits; a name is unique within its group, so a taken one is refused with a message. */
    fun saveCategory(name: String, group: CategoryGroup) {
        val trimmed = name.trim()
        val editing = _uiState.value.editingCategory
        viewModelScope.launch {
            when {
                trimmed.isEmpty() -> _uiState.update { it.copy(errorMessage = "请输入类型名称") }
                // Uniqueness is per group: a "Skirt" in two different groups is allowed, but a
                // second "Skirt" in the same group is refused unless it is the row being edited.
                _uiState.value.categories.any { it.name == trimmed && it.group == group && it.id != editing?.id } ->
                    _uiState.update { it.copy(errorMessage = "该分组已有类型「$trimmed」") }
                else -> runCatching {
                    if (editing == null) repository.insertCategory(Category(name = trimmed, group = group))
                    else repository.updateCategory(editing.copy(name = trimmed, group = group))
                }.onSuccess { dismissDialogs() }.onFailure { e -> _uiState.update { it.copy(errorMessage = e.message) } }
            }
        }
    }

    fun deleteCategory(category: Category) {
        viewModelScope.launch {
            runCatching { repository.deleteCategory(category) }
            dismissDialogs()
        }
    }
}

/** Which simple attribute table a NamedListScreen edits. */
enum class AttributeKind(val title: String) { STYLE("风格"), SEASON("季节"), LOCATION("位置"), SOURCE("来源") }

/** One row of a simple attribute table. */
data class NamedEntry(val id: Long, val name: String)

/** Lists, adds, renames and deletes the rows of one simple attribute table (style, season, location, source). */
class AttributeListViewModel(application: Application) : AndroidViewModel(application) {
    private val db = application.lolitaApp.database
    private val _entries = MutableStateFlow<List<NamedEntry>>(emptyList())
    val entries: StateFlow<List<NamedEntry>> = _entries.asStateFlow()
    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()
    /**
     * Set by load; calling save or delete before load throws UninitializedPropertyAccessException.
     */
    private lateinit var kind: AttributeKind

    /**
     * Maps the chosen table's rows to NamedEntry, so the screen handles all four kinds the same
     * way, then mirrors them into entries.
     */
    fun load(kind: AttributeKind) {
        this.kind = kind
        val flow: Flow<List<NamedEntry>> = when (kind) {
            AttributeKind.STYLE -> db.styleDao().getAllStyles().map { l -> l.map { NamedEntry(it.id, it.name) } }
            AttributeKind.SEASON -> db.seasonDao().getAllSeasons().map { l -> l.map { NamedEntry(it.id, it.name) } }
            AttributeKind.LOCATION -> db.locationDao().getAllLocations().map { l -> l.map { NamedEntry(it.id, it.name) } }
            AttributeKind.SOURCE -> db.sourceDao().getAllSources().map { l -> l.map { NamedEntry(it.id, it.name) } }
        }
        viewModelScope.launch { flow.collect { _entries.value = it } }
    }

    /** Adds ([id] 0) or renames a row; an empty name is refused. Returns whether it was saved. */
    fun save(id: Long, name: String): Boolean {
        val trimmed = name.trim()
        if (trimmed.isEmpty()) {
            _error.value = "名称不能为空"
            return false
        }
        _error.value = null
        // The write runs asynchronously, so a true result means the name passed validation and the
        // write was launched, not that it finished.
        viewModelScope.launch {
            when (kind) {
                // An id of 0 inserts a new row; any other id rebuilds the entity with that id and
                // the new name, so the update targets the existing row.
                AttributeKind.STYLE -> if (id == 0L) db.styleDao().insertStyle(Style(name = trimmed)) else db.styleDao().updateStyle(Style(id, trimmed))
                AttributeKind.SEASON -> if (id == 0L) db.seasonDao().insertSeason(Season(name = trimmed)) else db.seasonDao().updateSeason(Season(id, trimmed))
                AttributeKind.LOCATION -> if (id == 0L) db.locationDao().insertLocation(Location(name = trimmed)) else db.locationDao().updateLocation(Location(id, trimmed))
                AttributeKind.SOURCE -> if (id == 0L) db.sourceDao().insertSource(Source(name = trimmed)) else db.sourceDao().updateSource(Source(id, trimmed))
            }
        }
        return true
    }

    fun delete(entry: NamedEntry) {
        viewModelScope.launch {
            // Each entity is rebuilt from the entry's id and name, the only two fields NamedEntry
            // keeps.
            when (kind) {
                AttributeKind.STYLE -> db.styleDao().deleteStyle(Style(entry.id, entry.name))
                AttributeKind.SEASON -> db.seasonDao().deleteSeason(Season(entry.id, entry.name))
                AttributeKind.LOCATION -> db.locationDao().deleteLocation(Location(entry.id, entry.name))
                AttributeKind.SOURCE -> db.sourceDao().deleteSource(Source(entry.id, entry.name))
            }
        }
    }
}

/** Backup to and restore from a file the user picks; the last result is shown. */
class BackupRestoreViewModel(application: Application) : AndroidViewModel(application) {
    private val manager = application.lolitaApp.backupManager
    private val _message = MutableStateFlow<String?>(null)
    val message: StateFlow<String?> = _message.asStateFlow()

    fun backup(uri: Uri) {
        viewModelScope.launch {
            // Any exception from the export becomes the failure text instead of propagating; on
            // success, the value returned by exportToUri is put into the message.
            _message.value = runCatching { manager.exportToUri(uri) }
                .fold({ "备份完成：$it 条记录" }, { "备份失败：${it.message}" })
        }
    }

    fun restore(uri: Uri) {
        viewModelScope.launch {
            // Same pattern as backup, using the value returned by importFromUri.
            _message.value = runCatching { manager.importFromUri(uri) }
                .fold({ "恢复完成：$it 条记录" }, { "恢复失败：${it.message}" })
        }
    }
}
