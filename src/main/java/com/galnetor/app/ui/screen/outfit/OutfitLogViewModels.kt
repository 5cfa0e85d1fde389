/*
 * Holds the state and storage logic behind the outfit log screens. Each view model keeps a private
 * MutableStateFlow and exposes it read-only, and every change replaces the immutable state with a
 * copy through update. The list and detail view models follow DAO flows for as long as
 * viewModelScope lives. The edit and quick view models read their data and then write through
 * saveOutfitLog, which inserts or updates a log and its item links in one transaction.
 */
package com.galnetor.app.ui.screen.outfit

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.withTransaction
import com.galnetor.app.data.local.dao.OutfitLogWithItems
import com.galnetor.app.data.local.entity.Item
import com.galnetor.app.data.local.entity.OutfitItemCrossRef
import com.galnetor.app.data.local.entity.OutfitLog
import com.galnetor.app.lolitaApp
import com.galnetor.app.ui.screen.common.toggled
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** One card of the outfit log list. */
data class OutfitLogListItem(
    val id: Long,
    val dateString: String,
    val imageUrl: String?,
    val note: String?,
    val itemCount: Int
)

/**
 * isLoading starts true and turns false with the first combined emission, even when that emission
 * holds no logs.
 */
data class OutfitLogListUiState(val logs: List<OutfitLogListItem> = emptyList(), val isLoading: Boolean = true)

class OutfitLogListViewModel(application: Application) : AndroidViewModel(application) {
    private val dao = application.lolitaApp.database.outfitLogDao()
    private val _uiState = MutableStateFlow(OutfitLogListUiState())
    val uiState: StateFlow<OutfitLogListUiState> = _uiState.asStateFlow()

    init {
        // Built once and used only inside the collecting coroutine; the pattern gives the full
        // date with a short weekday name in the Chinese locale.
        val format = SimpleDateFormat("yyyy年M月d日 EEE", Locale.CHINA)
        viewModelScope.launch {
            // combine emits again whenever either the logs or the counts change, so the list stays
            // in step with both sources.
            combine(dao.getAllOutfitLogs(), dao.getItemCountsByOutfitLog()) { logs, counts ->
                val countMap = counts.associate { it.outfitLogId to it.itemCount }
                // The card gets only the first image path, or null for a log with no images; a log
                // missing from the count map gets 0 items.
                logs.map { OutfitLogListItem(it.id, format.format(Date(it.date)), it.imageUrls.firstOrNull(), it.note, countMap[it.id] ?: 0) }
            }.collect { _uiState.value = OutfitLogListUiState(it, isLoading = false) }
        }
    }

    /** Deletes the log; its item links go with it. */
    fun deleteLog(id: Long) {
        viewModelScope.launch { dao.deleteOutfitLogById(id) }
    }
}

data class OutfitLogEditUiState(
    val date: Long? = null,
    val note: String = "",
    val imageUrls: List<String> = emptyList(),
    val availableItems: List<Item> = emptyList(),
    val selectedItemIds: Set<Long> = emptySet(),
    val isSaving: Boolean = false,
    val error: String? = null
)

class OutfitLogEditViewModel(application: Application) : AndroidViewModel(application) {
    private val database = application.lolitaApp.database
    private val _uiState = MutableStateFlow(OutfitLogEditUiState())
    val uiState: StateFlow<OutfitLogEditUiState> = _uiState.asStateFlow()
    /**
     * Set by load; save uses it to choose between update and insert, so calling save before load
     * has finished inserts a new log.
     */
    private var existing: OutfitLog? = null

    fun load(logId: Long?) {
        viewModelScope.launch {
            // Only the first emission of items is taken, so items added while the form is open do
            // not appear.
            val items = database.itemDao().getAllItems().first()
            val log = logId?.let { database.outfitLogDao().getOutfitLogById(it) }
            existing = log
            val selected = logId?.let { id -> database.outfitLogDao().getOutfitItemCrossRefsByLogId(id).map { it.itemId }.toSet() }
            _uiState.update {
                // When no log is found, either for a new log or for an id with no row, only the
                // item list is set and the other fields keep their values.
                if (log == null) it.copy(availableItems = items)
                else it.copy(availableItems = items, date = log.date, note = log.note.orEmpty(), imageUrls = log.imageUrls, selectedItemIds = selected.orEmpty())
            }
        }
    }

    fun updateNote(note: String) = _uiState.update { it.copy(note = note) }
    fun updateDate(date: Long) = _uiState.update { it.copy(date = date) }
    /**
     * Paths are appended in order; removeImage drops only the first occurrence of a matching path.
     */
    fun addImage(path: String) = _uiState.update { it.copy(imageUrls = it.imageUrls + path) }
    fun removeImage(path: String) = _uiState.update { it.copy(imageUrls = it.imageUrls - path) }
    fun toggleItemSelection(itemId: Long) = _uiState.update {
        it.copy(selectedItemIds = it.selectedItemIds.toggled(itemId))
    }

    /** Stores the log with exactly the selected items; a failure is kept in the state to be shown. */
    suspend fun save(): Result<Long> {
        val state = _uiState.value
        // Without a date nothing is written: a failure is returned, its message goes into error,
        // and isSaving is left as it was.
        val date = state.date ?: return Result.failure<Long>(IllegalStateException("请选择日期")).also { r -> _uiState.update { it.copy(error = r.exceptionOrNull()?.message) } }
        // Any previous error is cleared as soon as saving starts.
        _uiState.update { it.copy(isSaving = true, error = null) }
        // A blank note is stored as null; an exception from the write becomes a failed Result
        // whose message is shown with a prefix, and isSaving returns to false in both cases.
        return runCatching {
            saveOutfitLog(database, existing, date, state.note.ifBlank { null }, state.imageUrls, state.selectedItemIds)
        }.also { result -> _uiState.update { it.copy(isSaving = false, error = result.exceptionOrNull()?.let { e -> "保存失败: ${e.message}" }) } }
    }
}

/** Inserts or updates a log and replaces its item links, in one transaction; returns its id. */
internal suspend fun saveOutfitLog(
    database: com.galnetor.app.data.AppDatabase,
    existing: OutfitLog?,
    date: Long,
    note: String?,
    imageUrls: List<String>,
    itemIds: Set<Long>
): Long = database.withTransaction {
    val dao = database.outfitLogDao()
    val id = if (existing == null) {
        // A new log takes the id returned by the insert, and the links below are written against
        // that id.
        dao.insertOutfitLog(OutfitLog(date = date, note = note, imageUrls = imageUrls))
    } else {
        // The update keeps the existing row's other fields and sets updatedAt to the current time.
        dao.updateOutfitLog(existing.copy(date = date, note = note, imageUrls = imageUrls, updatedAt = System.currentTimeMillis()))
        // All old links are removed before the new set is written, so the stored links end up
        // equal to itemIds, and an empty set leaves none; inside the transaction, a failure rolls
        // back both the log change and the links.
        dao.getOutfitItemCrossRefsByLogId(existing.id).forEach { dao.deleteOutfitItemCrossRef(it) }
        existing.id
    }
    itemIds.forEach { dao.insertOutfitItemCrossRef(OutfitItemCrossRef(itemId = it, outfitLogId = id)) }
    id
}

class OutfitLogDetailViewModel(application: Application) : AndroidViewModel(application) {
    private val dao = application.lolitaApp.database.outfitLogDao()
    private val _log = MutableStateFlow<OutfitLogWithItems?>(null)
    val log: StateFlow<OutfitLogWithItems?> = _log.asStateFlow()

    fun load(logId: Long) {
        // Each call starts a new collection that keeps writing to log until viewModelScope is
        // cleared; log stays null until the first emission.
        viewModelScope.launch { dao.getOutfitLogWithItems(logId).collect { _log.value = it } }
    }
}

data class QuickOutfitLogUiState(
    val items: List<Item> = emptyList(),
    val selectedItemIds: Set<Long> = emptySet(),
    val note: String = "",
    val isSaving: Boolean = false
)

/** Today's log in one step; a log already saved today is updated instead of duplicated. */
class QuickOutfitLogViewModel(application: Application) : AndroidViewModel(application) {
    private val database = application.lolitaApp.database
    private val _uiState = MutableStateFlow(QuickOutfitLogUiState())
    val uiState: StateFlow<QuickOutfitLogUiState> = _uiState.asStateFlow()

    init {
        // Items are followed for the whole life of the view model, so the choices update as items
        // change.
        viewModelScope.launch { database.itemDao().getAllItems().collect { items -> _uiState.update { it.copy(items = items) } } }
    }

    fun toggleItem(itemId: Long) = _uiState.update {
        it.copy(selectedItemIds = it.selectedItemIds.toggled(itemId))
    }

    fun updateNote(note: String) = _uiState.update { it.copy(note = note) }

    fun save(onDone: () -> Unit) {
        // The state is read before the launch, so changes made after the tap are not part of this
        // save.
        val state = _uiState.value
        _uiState.update { it.copy(isSaving = true) }
        viewModelScope.launch {
            val now = System.currentTimeMillis()
            // Gets the start of the current day in the device's default time zone by zeroing the
            // hour, minute, second and millisecond fields.
            val day = Calendar.getInstance().apply {
                timeInMillis = now
                set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
            }.timeInMillis
            // The window runs from day to day + 86,399,999 ms (24*60*60*1000 minus one), so it
            // covers the whole day, last millisecond included.
            val today = database.outfitLogDao().getOutfitLogByDay(day, day + 24 * 60 * 60 * 1000L - 1)?.outfitLog
            // If a log already falls in today's window it is updated, keeping its date and photos
            // and also its note when the new note is blank; otherwise a new log is stamped with
            // the current time. Either way the item links are replaced with the selection.
            saveOutfitLog(database, today, today?.date ?: now, state.note.ifBlank { today?.note }, today?.imageUrls.orEmpty(), state.selectedItemIds)
            // The selection and note are cleared for the next entry before onDone runs.
            _uiState.update { it.copy(isSaving = false, selectedItemIds = emptySet(), note = "") }
            onDone()
        }
    }
}
