/*
 * Shows the year header with that year's paid, unpaid and overdue figures from the shared UI
 * state, and sends the previous and next arrows to the view model.
 */
package com.galnetor.app.ui.screen.calendar

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

// 年份标题 item：显示全年统计，并可切换到上一年/下一年
internal class YearHeaderItem(
    private val viewModel: PaymentCalendarViewModel,
    private val uiState: State<PaymentCalendarUiState>
) {
    @Composable
    fun Content(listScope: LazyItemScope) {
        val state = uiState.value
        // Arguments are positional (year, paid total and count, unpaid total and count, overdue
        // amount, then the previous and next callbacks), so they must match YearHeader's parameter
        // order.
        YearHeader(state.currentYear, state.yearPaidTotal, state.yearPaidCount, state.yearUnpaidTotal, state.yearUnpaidCount,
            state.yearOverdueAmount, { viewModel.previousYear() }, { viewModel.nextYear() })
    }
}
