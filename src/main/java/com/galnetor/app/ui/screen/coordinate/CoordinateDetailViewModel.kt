package com.galnetor.app.ui.screen.coordinate

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.galnetor.app.data.local.entity.Coordinate
import com.galnetor.app.data.local.entity.Item
import com.galnetor.app.lolitaApp
import com.galnetor.app.ui.screen.common.toggled
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

data class CoordinateDetailUiState(
    val coordinate: Coordinate? = null,
    val items: List<Item> = emptyList(),
    val allItems: List<Item> = emptyList(),
    val coordinateNames: Map<Long, String> = emptyMap(),
    val pickerSelectedItemIds: Set<Long> = emptySet(),
    val pickerSearchQuery: String = ""
)

class CoordinateDetailViewModel(application: Application) : AndroidViewModel(application) {
    private val database = application.lolitaApp.database
    private val _uiState = MutableStateFlow(CoordinateDetailUiState())
    val uiState: StateFlow<CoordinateDetailUiState> = _uiState.asStateFlow()
    private var coordinateId = 0L

    fun load(id: Long) {
        coordinateId = id
        viewModelScope.launch {
            combine(database.coordinateDao().getAllCoordinates(), database.itemDao().getAllItems()) { coordinates, items ->
                Triple(coordinates, items, coordinates.firstOrNull { it.id == id })
            }.collect { (coordinates, items, coordinate) ->
                _uiState.update {
                    it.copy(
                        coordinate = coordinate,
                        items = items.filter { item -> item.coordinateId == id },
                        allItems = items,
                        coordinateNames = coordinates.associate { c -> c.id to c.name }
                    )
                }
            }
        }
    }

    fun updatePickerSearchQuery(query: String) = _uiState.update { it.copy(pickerSearchQuery = query) }

    /** Starts the picker with nothing ticked. */
    fun openPicker() = _uiState.update { it.copy(pickerSelectedItemIds = emptySet(), pickerSearchQuery = "") }

    fun togglePickerItemSelection(itemId: Long) = _uiState.update {
        it.copy(pickerSelectedItemIds = it.pickerSelectedItemIds.toggled(itemId))
    }

    /** Links every ticked item to this coordinate (moving it from another), then calls [onDone]. */
    fun confirmPickerSelection(onDone: () -> Unit) {
        val selected = _uiState.value.pickerSelectedItemIds
        viewModelScope.launch {
            val now = System.currentTimeMillis()
            database.itemDao().getItemsByIds(selected.toList())
                .filter { it.coordinateId != coordinateId }
                .forEach { database.itemDao().updateItem(it.copy(coordinateId = coordinateId, updatedAt = now)) }
            onDone()
        }
    }

    fun removeItemFromCoordinate(item: Item) {
        viewModelScope.launch { database.itemDao().updateItem(item.copy(coordinateId = null, updatedAt = System.currentTimeMillis())) }
    }

    /** Deletes the coordinate (its items stay, unlinked), then calls [onDone]. */
    fun deleteCoordinate(onDone: () -> Unit) {
        val coordinate = _uiState.value.coordinate ?: return
        viewModelScope.launch {
            database.coordinateDao().deleteCoordinate(coordinate)
            onDone()
        }
    }
}
