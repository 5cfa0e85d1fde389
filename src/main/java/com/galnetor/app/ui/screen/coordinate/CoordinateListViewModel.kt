package com.galnetor.app.ui.screen.coordinate

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.galnetor.app.data.local.entity.Coordinate
import com.galnetor.app.lolitaApp
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

data class CoordinateListUiState(
    val coordinates: List<Coordinate> = emptyList(),
    val itemCounts: Map<Long, Int> = emptyMap(),
    val itemImagesByCoordinate: Map<Long, List<String>> = emptyMap(),
    val priceByCoordinate: Map<Long, Double> = emptyMap(),
    val showPrice: Boolean = true,
    val columns: Int = 1,
    val isLoading: Boolean = true
)

class CoordinateListViewModel(application: Application) : AndroidViewModel(application) {
    private val app = application.lolitaApp
    private val _uiState = MutableStateFlow(CoordinateListUiState())
    val uiState: StateFlow<CoordinateListUiState> = _uiState.asStateFlow()

    init {
        val db = app.database
        viewModelScope.launch {
            combine(
                db.coordinateDao().getAllCoordinates(),
                db.itemDao().getAllItems(),
                db.priceDao().getItemPriceSums(),
                app.preferences.showTotalPrice,
                app.preferences.columnsPerRow
            ) { coordinates, items, prices, showPrice, columns ->
                val priceMap = prices.associate { it.itemId to it.totalPrice }
                val members = items.filter { it.coordinateId != null }.groupBy { it.coordinateId!! }
                CoordinateListUiState(
                    coordinates = coordinates,
                    itemCounts = members.mapValues { it.value.size },
                    itemImagesByCoordinate = members.mapValues { (_, list) -> list.mapNotNull { it.imageUrl?.takeIf(String::isNotEmpty) }.take(4) },
                    priceByCoordinate = members.mapValues { (_, list) -> list.sumOf { priceMap[it.id] ?: 0.0 } },
                    showPrice = showPrice,
                    columns = columns,
                    isLoading = false
                )
            }.collect { _uiState.value = it }
        }
    }

    /** Deletes the coordinate; its items stay and lose the link. */
    fun deleteCoordinate(coordinate: Coordinate) {
        viewModelScope.launch { app.database.coordinateDao().deleteCoordinate(coordinate) }
    }
}
