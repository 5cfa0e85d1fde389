package com.galnetor.app.data.repository

import androidx.room.withTransaction
import com.galnetor.app.data.AppDatabase
import com.galnetor.app.data.local.entity.ItemStatus
import com.galnetor.app.data.local.entity.Payment
import kotlinx.coroutines.flow.Flow

class PaymentRepository(private val database: AppDatabase) {
    private val paymentDao = database.paymentDao()

    fun getPaymentsByPrice(priceId: Long): Flow<List<Payment>> = paymentDao.getPaymentsByPrice(priceId)

    suspend fun getPaymentById(id: Long): Payment? = paymentDao.getPaymentById(id)

    /**
     * [itemName] is the name of the item the payment is for, when the caller has it at hand; the
     * reminders read it from the item itself.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun insertPayment(payment: Payment, itemName: String? = null): Long = paymentDao.insertPayment(payment)

    suspend fun updatePayment(payment: Payment) = paymentDao.updatePayment(payment)

    suspend fun deletePayment(payment: Payment) = paymentDao.deletePayment(payment)

    /**
     * Marks the payment paid on [paidDate]. When its item then has no unpaid deposit/balance
     * payment left, an item still PENDING_BALANCE becomes OWNED.
     */
    suspend fun payPayment(paymentId: Long, paidDate: Long = System.currentTimeMillis()) = database.withTransaction {
        val payment = paymentDao.getPaymentById(paymentId) ?: return@withTransaction
        paymentDao.updatePayment(payment.copy(isPaid = true, paidDate = paidDate))
        val itemId = paymentDao.getItemIdByPaymentId(paymentId) ?: return@withTransaction
        val itemDao = database.itemDao()
        val item = itemDao.getItemById(itemId) ?: return@withTransaction
        if (item.status == ItemStatus.PENDING_BALANCE && paymentDao.countUnpaidBalancePaymentsForItem(itemId) == 0) {
            itemDao.updateItemStatus(itemId, ItemStatus.OWNED, System.currentTimeMillis())
        }
    }
}
