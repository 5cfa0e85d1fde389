/*
 * Shows the heading above the selected month's payment records, taken from the shared UI state.
 */
package com.galnetor.app.ui.screen.calendar

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.text.font.FontWeight

// 选中月份的付款记录标题
internal class MonthTitleItem(
    private val uiState: State<PaymentCalendarUiState>
) {
    @Composable
    fun Content(listScope: LazyItemScope) {
        // Throws if no month is selected, so this item may only be emitted while selectedMonth is
        // set.
        val selectedMonth = uiState.value.selectedMonth!!
        // selectedMonth counts from zero, so 0 is shown as 1月.
        Text(
            "${selectedMonth + 1}月 付款记录",
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.SemiBold
        )
    }
}
