/*
 * Draws the payment calendar tab. PaymentCalendarContent collects the view model's uiState and
 * builds one lazy list: a year header, a month grid, a title row once a month is selected, and one
 * row per payment of that month, each opening its item on tap. YearHeader, MonthCardGrid and
 * PaymentInfoCard take ready values and callbacks.
 */
package com.galnetor.app.ui.screen.calendar

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galnetor.app.data.local.entity.PaymentWithItemInfo
import com.galnetor.app.ui.screen.common.ActionIcon
import com.galnetor.app.ui.theme.skin.icon.IconKey
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Totals arrive precomputed; amounts print with two decimals, so 1234.5 shows as ¥1234.50, and the
 * overdue line appears only when its amount is above zero.
 */
@Composable
internal fun YearHeader(
    currentYear: Int,
    yearPaidTotal: Double,
    yearPaidCount: Int,
    yearUnpaidTotal: Double,
    yearUnpaidCount: Int,
    yearOverdueAmount: Double,
    onPrev: () -> Unit,
    onNext: () -> Unit
) {
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(12.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The arrows only fire callbacks; the shown year changes when the caller passes a
                // new currentYear.
                ActionIcon(IconKey.KeyboardArrowLeft, "上一年", onPrev)
                Text("${currentYear}年", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
                ActionIcon(IconKey.KeyboardArrowRight, "下一年", onNext)
            }
            Text("已付 ¥%.2f（%d 笔）".format(yearPaidTotal, yearPaidCount), color = MaterialTheme.colorScheme.primary)
            Text("待付 ¥%.2f（%d 笔）".format(yearUnpaidTotal, yearUnpaidCount))
            if (yearOverdueAmount > 0) Text("逾期 ¥%.2f".format(yearOverdueAmount), color = MaterialTheme.colorScheme.error)
        }
    }
}

@Composable
internal fun MonthCardGrid(monthStatsMap: Map<Int, MonthStats>, selectedMonth: Int?, currentYear: Int, onMonthClick: (Int) -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        (0 until 12).chunked(4).forEach { row ->
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                row.forEach { month ->
                    val stats = monthStatsMap[month]
                    // Clicks report the 0-based month, and a month equal to selectedMonth gets the
                    // 2dp primary border.
                    Card(
                        Modifier.weight(1f).clickable { onMonthClick(month) },
                        border = if (month == selectedMonth) BorderStroke(2.dp, MaterialTheme.colorScheme.primary) else null
                    ) {
                        Column(Modifier.padding(6.dp)) {
                            Text("${month + 1}月", fontWeight = FontWeight.Bold)
                            // A month with no map entry shows a dash instead of a count.
                            Text(stats?.let { "${it.count} 笔" } ?: "-", style = MaterialTheme.typography.labelSmall)
                        }
                    }
                }
            }
        }
    }
}

@Composable
internal fun PaymentInfoCard(payment: PaymentWithItemInfo, onMarkAsPaid: (() -> Unit)?) {
    // Overdue means unpaid with a due time before now: unpaid and due yesterday is overdue, while
    // a paid payment never is.
    val isOverdue = !payment.isPaid && payment.dueDate < System.currentTimeMillis()
    Card(Modifier.fillMaxWidth()) {
        Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(payment.itemName.orEmpty(), style = MaterialTheme.typography.titleSmall)
                // The due date prints as MM-dd in the device's time zone.
                Text("¥%.2f · 到期 %s".format(payment.amount, SimpleDateFormat("MM-dd", Locale.US).format(Date(payment.dueDate))))
                PaymentStatusLabel(payment, isOverdue).Content()
            }
            // Passing null for onMarkAsPaid hides the button.
            if (onMarkAsPaid != null) OutlinedButton(onClick = onMarkAsPaid) { Text("标记已付") }
        }
    }
}

/** The payment calendar tab: year totals, month grid, and the chosen month's payments. */
@Composable
fun PaymentCalendarContent(onItemClick: (Long) -> Unit, viewModel: PaymentCalendarViewModel = viewModel()) {
    val uiState = viewModel.uiState.collectAsState()
    // Read once per composition; the row lambdas index into this list, and count is its size, so
    // indexes stay in range.
    val payments = uiState.value.monthPayments
    LazyColumn(contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        item { YearHeaderItem(viewModel, uiState).Content(this) }
        item { MonthGridItem(viewModel, uiState).Content(this) }
        if (uiState.value.selectedMonth != null) item { MonthTitleItem(uiState).Content(this) }
        // Rows are keyed by paymentId, which Compose requires to be unique within the list;
        // NullContentType gives every row the same null content type.
        items(
            count = payments.size,
            key = ItemKeyLookup({ it.paymentId }, payments),
            contentType = ItemContentTypeLookup(NullContentType, payments)
        ) { index ->
            Column(Modifier.clickable { onItemClick(payments[index].itemId) }) { PaymentItemContent(payments, viewModel).Content(this@items, index) }
        }
    }
}
