/*
 * Payment data contract without Room annotations, implemented by the class AppDatabase creates
 * lazily. It covers single payments, payments per price, unpaid and pending-reminder queries,
 * observed totals and counts, and payments joined with item details for display and reminders.
 */
package com.galnetor.app.data.local.dao

import com.galnetor.app.data.local.entity.Payment
import com.galnetor.app.data.local.entity.PaymentWithItemInfo
import kotlinx.coroutines.flow.Flow

/** Implemented by PaymentDao_Impl (no @Dao: Room must not generate a second one). */
interface PaymentDao {
    suspend fun insertPayment(payment: Payment): Long
    suspend fun deletePayment(payment: Payment)
    suspend fun updatePayment(payment: Payment)
    fun getAllPayments(): Flow<List<Payment>>
    suspend fun getPaymentById(id: Long): Payment?
    fun getPaymentsByPrice(priceId: Long): Flow<List<Payment>>
    suspend fun getPaymentsByPriceList(priceId: Long): List<Payment>
    fun getUnpaidPayments(): Flow<List<Payment>>
    fun getPendingReminderPayments(): Flow<List<Payment>>
    /**
     * PaymentReminders reads this list and the with-item-info list in two separate calls and joins
     * them by payment id to get each reminder's day offset.
     */
    suspend fun getPendingReminderPaymentsList(): List<Payment>
    suspend fun getPendingReminderPaymentsWithItemInfoList(): List<PaymentWithItemInfo>
    suspend fun getAllPaymentsList(): List<Payment>
    fun getPaymentsWithItemInfoByDateRange(startDate: Long, endDate: Long): Flow<List<PaymentWithItemInfo>>
    fun getMonthUnpaidTotal(monthStart: Long, monthEnd: Long): Flow<Double>
    fun getTotalUnpaidAmount(): Flow<Double>
    fun getOverdueAmount(now: Long): Flow<Double>
    fun getTotalUnpaidCount(): Flow<Int>
    suspend fun countUnpaidBalancePaymentsForItem(itemId: Long): Int
    suspend fun getItemIdByPaymentId(paymentId: Long): Long?
    suspend fun updateCalendarEventId(paymentId: Long, calendarEventId: Long?)
    suspend fun deleteAllPayments()
}
