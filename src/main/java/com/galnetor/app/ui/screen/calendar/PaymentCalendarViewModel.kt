package com.galnetor.app.ui.screen.calendar

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.galnetor.app.data.local.entity.PaymentWithItemInfo
import com.galnetor.app.lolitaApp
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.Calendar

/** Payments of one month in the calendar. */
data class MonthStats(val paidTotal: Double, val unpaidTotal: Double, val count: Int)

data class PaymentCalendarUiState(
    val currentYear: Int = Calendar.getInstance().get(Calendar.YEAR),
    val selectedMonth: Int? = Calendar.getInstance().get(Calendar.MONTH),
    val monthStatsMap: Map<Int, MonthStats> = emptyMap(),
    val yearPaidTotal: Double = 0.0,
    val yearPaidCount: Int = 0,
    val yearUnpaidTotal: Double = 0.0,
    val yearUnpaidCount: Int = 0,
    val yearOverdueAmount: Double = 0.0,
    val monthPayments: List<PaymentWithItemInfo> = emptyList()
)

/** The payments of a year by due date, month by month (months are 0-based). */
class PaymentCalendarViewModel(application: Application) : AndroidViewModel(application) {
    private val app = application.lolitaApp
    private val _uiState = MutableStateFlow(PaymentCalendarUiState())
    val uiState: StateFlow<PaymentCalendarUiState> = _uiState.asStateFlow()
    private var job: Job? = null

    init { load() }

    private fun load() {
        job?.cancel()
        val year = _uiState.value.currentYear
        val start = Calendar.getInstance().apply { clear(); set(year, 0, 1) }.timeInMillis
        val end = Calendar.getInstance().apply { clear(); set(year + 1, 0, 1) }.timeInMillis - 1
        job = viewModelScope.launch {
            app.database.paymentDao().getPaymentsWithItemInfoByDateRange(start, end).collect { payments ->
                val now = System.currentTimeMillis()
                val cal = Calendar.getInstance()
                val byMonth = payments.groupBy { cal.timeInMillis = it.dueDate; cal.get(Calendar.MONTH) }
                _uiState.update { state ->
                    state.copy(
                        monthStatsMap = byMonth.mapValues { (_, list) ->
                            MonthStats(list.filter { it.isPaid }.sumOf { it.amount }, list.filterNot { it.isPaid }.sumOf { it.amount }, list.size)
                        },
                        yearPaidTotal = payments.filter { it.isPaid }.sumOf { it.amount },
                        yearPaidCount = payments.count { it.isPaid },
                        yearUnpaidTotal = payments.filterNot { it.isPaid }.sumOf { it.amount },
                        yearUnpaidCount = payments.count { !it.isPaid },
                        yearOverdueAmount = payments.filter { !it.isPaid && it.dueDate < now }.sumOf { it.amount },
                        monthPayments = state.selectedMonth?.let { byMonth[it] }.orEmpty()
                    )
                }
            }
        }
    }

    fun selectMonth(month: Int) {
        _uiState.update { it.copy(selectedMonth = month) }
        load()
    }

    fun previousYear() { _uiState.update { it.copy(currentYear = it.currentYear - 1) }; load() }
    fun nextYear() { _uiState.update { it.copy(currentYear = it.currentYear + 1) }; load() }

    /** Pays through the repository, so the item's status follows. */
    fun markAsPaid(payment: PaymentWithItemInfo) {
        viewModelScope.launch { app.paymentRepository.payPayment(payment.paymentId) }
    }
}

