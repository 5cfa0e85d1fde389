package com.galnetor.app.ui.screen.coordinate

import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.room.withTransaction
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.galnetor.app.data.file.ImageFileHelper
import com.galnetor.app.data.local.entity.Coordinate
import com.galnetor.app.data.local.entity.Item
import com.galnetor.app.lolitaApp
import com.galnetor.app.ui.screen.common.toggled
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

data class CoordinateEditUiState(
    val name: String = "",
    val description: String = "",
    val imageUrl: String? = null,
    val allItems: List<Item> = emptyList(),
    val selectedItemIds: Set<Long> = emptySet(),
    val isSaving: Boolean = false
)

class CoordinateEditViewModel(application: Application) : AndroidViewModel(application) {
    private val database = application.lolitaApp.database
    private val _uiState = MutableStateFlow(CoordinateEditUiState())
    val uiState: StateFlow<CoordinateEditUiState> = _uiState.asStateFlow()
    private var existing: Coordinate? = null

    fun load(coordinateId: Long?) {
        viewModelScope.launch {
            val items = database.itemDao().getAllItems().first()
            val coordinate = coordinateId?.let { database.coordinateDao().getCoordinateById(it) }
            existing = coordinate
            _uiState.update {
                it.copy(
                    allItems = items,
                    name = coordinate?.name ?: it.name,
                    description = coordinate?.description ?: it.description,
                    imageUrl = coordinate?.imageUrl ?: it.imageUrl,
                    selectedItemIds = if (coordinate == null) it.selectedItemIds
                    else items.filter { item -> item.coordinateId == coordinate.id }.map(Item::id).toSet()
                )
            }
        }
    }

    fun updateName(name: String) = _uiState.update { it.copy(name = name) }
    fun updateDescription(description: String) = _uiState.update { it.copy(description = description) }
    fun updateImageUrl(path: String) = _uiState.update { it.copy(imageUrl = path) }

    fun toggleItemSelection(itemId: Long) = _uiState.update {
        it.copy(selectedItemIds = it.selectedItemIds.toggled(itemId))
    }

    /** Stores the coordinate and links exactly the selected items to it. */
    suspend fun save(): Result<Long> {
        val state = _uiState.value
        if (state.name.isBlank()) return Result.failure(IllegalArgumentException("请输入套装名称"))
        _uiState.update { it.copy(isSaving = true) }
        return runCatching {
            database.withTransaction {
                val now = System.currentTimeMillis()
                val id = existing?.let { old ->
                    database.coordinateDao().updateCoordinate(old.copy(name = state.name.trim(), description = state.description, imageUrl = state.imageUrl, updatedAt = now))
                    old.id
                } ?: database.coordinateDao().insertCoordinate(Coordinate(name = state.name.trim(), description = state.description, imageUrl = state.imageUrl))
                database.itemDao().getAllItemsList().forEach { item ->
                    val linked = item.id in state.selectedItemIds
                    if (linked && item.coordinateId != id) database.itemDao().updateItem(item.copy(coordinateId = id, updatedAt = now))
                    if (!linked && item.coordinateId == id) database.itemDao().updateItem(item.copy(coordinateId = null, updatedAt = now))
                }
                id
            }
        }.also { _uiState.update { it.copy(isSaving = false) } }
    }
}

/** Copies a picked cover image into app storage; null when it can't be read. */
internal suspend fun resolvePath(context: Context, uri: Uri): String? =
    runCatching { ImageFileHelper.copyToInternalStorage(context, uri) }.getOrNull()

/** Saves, then leaves the screen, or shows why it failed. */
internal suspend fun saveCoordinate(
    coordinateId: Long?,
    viewModel: CoordinateEditViewModel,
    onSaveSuccess: () -> Unit,
    showError: androidx.compose.runtime.MutableState<String?>
) {
    viewModel.save()
        .onSuccess { onSaveSuccess() }
        .onFailure { showError.value = (if (coordinateId == null) "创建失败: " else "保存失败: ") + it.message }
}
