/*
 * Computes the figures for the statistics tabs. SpendingTrendViewModel combines every payment, the
 * chosen year and a display preference. It sums paid amounts into twelve monthly buckets and
 * publishes them, while previousYear and nextYear move the year and clear the month selection.
 * StatsBreakdownViewModel combines three item aggregates with the brand and category lists. It
 * also builds name-to-id maps, so the screen can link rows to filters.
 */
package com.galnetor.app.ui.screen.stats

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.galnetor.app.data.local.entity.BrandItemCount
import com.galnetor.app.data.local.entity.BrandSpending
import com.galnetor.app.data.local.entity.CategorySpending
import com.galnetor.app.lolitaApp
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.Calendar

/** One month of the trend: its label ("3月"), what was paid in it, and whether it is this month. */
data class MonthlyDetail(val month: String, val amount: Double, val isCurrentMonth: Boolean)

/**
 * monthlyData starts as twelve zeros, so every month exists before payments load;
 * selectedMonthIndex is 0-based.
 */
data class SpendingTrendUiState(
    val showTotalPrice: Boolean = true,
    val selectedYear: Int = Calendar.getInstance().get(Calendar.YEAR),
    val yearTotal: Double = 0.0,
    val monthlyData: List<Double> = List(12) { 0.0 },
    val monthlyDetails: List<MonthlyDetail> = emptyList(),
    val selectedMonthIndex: Int? = null
)

/** A month's amount is what was paid in it: paid payments by their paid date. */
class SpendingTrendViewModel(application: Application) : AndroidViewModel(application) {
    private val app = application.lolitaApp
    // Changing this flow re-runs the combine below for the new year.
    private val year = MutableStateFlow(Calendar.getInstance().get(Calendar.YEAR))
    private val _uiState = MutableStateFlow(SpendingTrendUiState())
    val uiState: StateFlow<SpendingTrendUiState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            combine(app.database.paymentDao().getAllPayments(), year, app.preferences.showTotalPrice) { payments, y, show ->
                val now = Calendar.getInstance()
                val amounts = DoubleArray(12)
                val cal = Calendar.getInstance()
                // Only paid payments that have a paid date count, bucketed by when they were paid.
                payments.filter { it.isPaid && it.paidDate != null }.forEach {
                    cal.timeInMillis = it.paidDate!!
                    // Calendar.MONTH is 0-based, so a payment paid in March of the selected year
                    // adds to amounts[2], labelled "3月" below; payments from other years are
                    // skipped.
                    if (cal.get(Calendar.YEAR) == y) amounts[cal.get(Calendar.MONTH)] += it.amount
                }
                // Copies the current state rather than building a new one, so selectedMonthIndex
                // survives a recompute. isCurrentMonth is true only for the present month when the
                // selected year is the present year, so in any other year no month is marked.
                _uiState.value.copy(
                    showTotalPrice = show,
                    selectedYear = y,
                    yearTotal = amounts.sum(),
                    monthlyData = amounts.toList(),
                    monthlyDetails = amounts.mapIndexed { i, a ->
                        MonthlyDetail("${i + 1}月", a, y == now.get(Calendar.YEAR) && i == now.get(Calendar.MONTH))
                    }
                )
            }.collect { _uiState.value = it }
        }
    }

    // Clears the month selection because the index belonged to the previous year's data.
    fun previousYear() { year.value -= 1; _uiState.update { it.copy(selectedMonthIndex = null) } }
    fun nextYear() { year.value += 1; _uiState.update { it.copy(selectedMonthIndex = null) } }
    fun selectMonth(index: Int) = _uiState.update { it.copy(selectedMonthIndex = index) }
}

data class BreakdownUiState(
    val brandSpending: List<BrandSpending> = emptyList(),
    val categorySpending: List<CategorySpending> = emptyList(),
    val brandItemCounts: List<BrandItemCount> = emptyList(),
    val brandIds: Map<String, Long> = emptyMap(),
    val categoryIds: Map<String, Long> = emptyMap()
)

/** Paid spending per brand and per category, and item count per brand. */
class StatsBreakdownViewModel(application: Application) : AndroidViewModel(application) {
    private val db = application.lolitaApp.database
    private val _uiState = MutableStateFlow(BreakdownUiState())
    val uiState: StateFlow<BreakdownUiState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            // Brand names map straight to ids. The category list is reversed first, and associate
            // keeps the last value for each key, so the earliest category of a name wins: Skirt id
            // 1 followed by Skirt id 2 gives Skirt → 1.
            combine(
                db.itemDao().getBrandSpending(), db.itemDao().getCategorySpending(), db.itemDao().getBrandItemCounts(),
                db.brandDao().getAllBrands(), db.categoryDao().getAllCategories()
            ) { brandSpending, categorySpending, counts, brands, categories ->
                BreakdownUiState(
                    brandSpending, categorySpending, counts,
                    brands.associate { it.name to it.id }, categories.reversed().associate { it.name to it.id }
                )
            }.collect { _uiState.value = it }
        }
    }
}
