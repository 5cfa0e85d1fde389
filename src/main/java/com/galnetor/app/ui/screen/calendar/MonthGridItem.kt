/*
 * Shows the month card grid for the current year inside a lazy list item, and sends each month
 * click to the view model's selectMonth.
 */
package com.galnetor.app.ui.screen.calendar

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

// 月份卡片网格 item，点击月份时选中该月
internal class MonthGridItem(
    private val viewModel: PaymentCalendarViewModel,
    private val uiState: State<PaymentCalendarUiState>
) {
    @Composable
    fun Content(listScope: LazyItemScope) {
        // Reading value here makes the grid recompose when the UI state changes.
        val state = uiState.value
        MonthCardGrid(
            monthStatsMap = state.monthStatsMap,
            selectedMonth = state.selectedMonth,
            currentYear = state.currentYear,
            onMonthClick = { month -> viewModel.selectMonth(month) }
        )
    }
}
