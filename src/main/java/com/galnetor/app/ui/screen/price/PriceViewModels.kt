/*
 * View models behind the price and payment screens. Each keeps a MutableStateFlow that the screens
 * read as a read-only StateFlow, and each editor validates text input in a suspend save that
 * returns a Result instead of throwing. The price editor writes through the Room DAOs inside one
 * transaction. The payment screens go through the app's payment repository, and a payment becomes
 * paid through its pay call rather than by setting the flag directly. The two list view models
 * keep collecting database flows, so their sums update whenever payments change.
 */
package com.galnetor.app.ui.screen.price

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.withTransaction
import com.galnetor.app.data.local.entity.ItemStatus
import com.galnetor.app.data.local.entity.Payment
import com.galnetor.app.data.local.entity.Price
import com.galnetor.app.data.local.entity.PriceType
import com.galnetor.app.lolitaApp
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.Date

/**
 * Form state for a price. Amounts stay as typed text until save parses them, and paymentDate
 * defaults to the moment the state is created.
 */
data class PriceEditUiState(
    val priceType: PriceType = PriceType.FULL,
    val totalPrice: String = "",
    val deposit: String = "",
    val balance: String = "",
    val paymentDate: Long? = System.currentTimeMillis(),
    val isSaving: Boolean = false,
    val error: String? = null
)

class PriceEditViewModel(application: Application) : AndroidViewModel(application) {
    private val database = application.lolitaApp.database
    private val _uiState = MutableStateFlow(PriceEditUiState())
    val uiState: StateFlow<PriceEditUiState> = _uiState.asStateFlow()
    /**
     * The price being edited, set by load. While it is null, save inserts a new price together
     * with its payments.
     */
    private var existing: Price? = null

    fun load(priceId: Long?) {
        if (priceId == null) return
        viewModelScope.launch {
            // An unknown id leaves the form unchanged and existing null, so save would then insert
            // a new price.
            val price = database.priceDao().getPriceById(priceId) ?: return@launch
            existing = price
            _uiState.update {
                it.copy(
                    priceType = price.priceType,
                    totalPrice = price.basePrice.toPlain(),
                    deposit = price.depositAmount?.toPlain().orEmpty(),
                    balance = price.balanceAmount?.toPlain().orEmpty()
                )
            }
        }
    }

    /**
     * Each field edit clears the shown error; updatePaymentDate does not.
     */
    fun updatePriceType(type: PriceType) = _uiState.update { it.copy(priceType = type, error = null) }
    fun updateTotalPrice(value: String) = _uiState.update { it.copy(totalPrice = value, error = null) }
    fun updateDeposit(value: String) = _uiState.update { it.copy(deposit = value, error = null) }
    fun updateBalance(value: String) = _uiState.update { it.copy(balance = value, error = null) }
    fun updatePaymentDate(date: Long?) = _uiState.update { it.copy(paymentDate = date) }

    /**
     * Saves the price. A new FULL price gets one payment paid on the payment date; a new
     * DEPOSIT_BALANCE price gets a paid deposit and an unpaid balance, and its item waits for the
     * balance (PENDING_BALANCE).
     */
    suspend fun save(itemId: Long): Result<Unit> {
        // One snapshot of the state, so edits made while save runs are not part of this save.
        val s = _uiState.value
        val total = s.totalPrice.toDoubleOrNull()
        val deposit = s.deposit.toDoubleOrNull()
        val balance = s.balance.toDoubleOrNull()
        // Total "0" or "abc" fails the first check. A DEPOSIT_BALANCE price with deposit "100" and
        // an empty balance fails the second. Deposit and balance are not compared with the total,
        // and for FULL they are not checked at all.
        val message = when {
            total == null || total <= 0.0 -> "请输入有效的总价"
            s.priceType == PriceType.DEPOSIT_BALANCE && (deposit == null || balance == null) -> "请输入有效的定金和尾款"
            else -> null
        }
        if (message != null) {
            _uiState.update { it.copy(error = message) }
            return Result.failure(IllegalArgumentException(message))
        }
        val isFull = s.priceType == PriceType.FULL
        // Starts from the loaded price when there is one, so its id and other fields carry over;
        // copy then overwrites type, total and the two parts. FULL clears deposit and balance.
        val price = (existing ?: Price(itemId = itemId, priceType = s.priceType, basePrice = total!!)).copy(
            priceType = s.priceType,
            basePrice = total!!,
            depositAmount = if (isFull) null else deposit,
            balanceAmount = if (isFull) null else balance
        )
        // Used only for the payments of a new price.
        val date = s.paymentDate ?: System.currentTimeMillis()
        // Set before the transaction; the also block below resets it whether the save succeeded or
        // failed, and turns an exception into the shown error.
        _uiState.update { it.copy(isSaving = true) }
        return runCatching {
            database.withTransaction {
                // Editing an existing price updates the price row only. No payments are added or
                // changed, and the item's status stays as it is.
                if (existing != null) {
                    database.priceDao().updatePrice(price)
                    return@withTransaction
                }
                // The returned id links the new payments to the new price. All writes share one
                // transaction, so if any of them fails, none is kept.
                val priceId = database.priceDao().insertPrice(price)
                val payments = database.paymentDao()
                if (isFull) {
                    // FULL with total 300 gives one payment of 300, paid and due on the chosen
                    // date.
                    payments.insertPayment(Payment(amount = total, dueDate = date, isPaid = true, paidDate = date, priceId = priceId))
                } else {
                    // Deposit 100 and balance 200 give a paid payment of 100 and an unpaid one of
                    // 200, both due on the chosen date.
                    payments.insertPayment(Payment(amount = deposit!!, dueDate = date, isPaid = true, paidDate = date, priceId = priceId))
                    payments.insertPayment(Payment(amount = balance!!, dueDate = date, isPaid = false, priceId = priceId))
                    database.itemDao().updateItemStatus(itemId, ItemStatus.PENDING_BALANCE, System.currentTimeMillis())
                }
            }
        }.also { result -> _uiState.update { it.copy(isSaving = false, error = result.exceptionOrNull()?.let { e -> "保存失败: ${e.message}" }) } }
    }
}

/**
 * Whole numbers lose their decimal part for editing: 120.0 becomes "120", while 120.5 stays
 * "120.5".
 */
private fun Double.toPlain(): String = if (this % 1.0 == 0.0) toLong().toString() else toString()

/** A price with what has been paid on it. */
data class PriceSummary(val price: Price, val paid: Double, val unpaid: Double)

class PriceManageViewModel(application: Application) : AndroidViewModel(application) {
    private val database = application.lolitaApp.database
    private val _prices = MutableStateFlow<List<PriceSummary>>(emptyList())
    val prices: StateFlow<List<PriceSummary>> = _prices.asStateFlow()

    fun load(itemId: Long) {
        viewModelScope.launch {
            // Re-emits when the item's prices or any payment changes, and each price keeps only
            // payments whose priceId matches. Payments of 100 paid and 200 unpaid on one price
            // give PriceSummary(price, 100.0, 200.0); a price with no payments gets 0.0 and 0.0.
            combine(database.priceDao().getPricesByItem(itemId), database.paymentDao().getAllPayments()) { prices, payments ->
                prices.map { price ->
                    val own = payments.filter { it.priceId == price.id }
                    PriceSummary(price, own.filter { it.isPaid }.sumOf { it.amount }, own.filterNot { it.isPaid }.sumOf { it.amount })
                }
            }.collect { _prices.value = it }
        }
    }

    fun deletePrice(price: Price) {
        // Deletes the price row; the list updates through the combined flow.
        viewModelScope.launch { database.priceDao().deletePrice(price) }
    }
}

class PaymentManageViewModel(application: Application) : AndroidViewModel(application) {
    private val app = application.lolitaApp
    private val _uiState = MutableStateFlow(PaymentManageUiState())
    val uiState: StateFlow<PaymentManageUiState> = _uiState.asStateFlow()

    fun load(priceId: Long) {
        viewModelScope.launch {
            // The price is read once, not observed, so a later change to it is not reflected here.
            val price = app.database.priceDao().getPriceById(priceId)
            // Each emission rebuilds the whole state: payments sorted by due date, the total from
            // the price or, if the price is missing, the sum of all payments, and an error text
            // when the price was not found.
            app.paymentRepository.getPaymentsByPrice(priceId).collect { payments ->
                _uiState.value = PaymentManageUiState(
                    payments = payments.sortedBy { it.dueDate },
                    totalPrice = price?.basePrice ?: payments.sumOf { it.amount },
                    paidAmount = payments.filter { it.isPaid }.sumOf { it.amount },
                    unpaidAmount = payments.filterNot { it.isPaid }.sumOf { it.amount },
                    isLoading = false,
                    errorMessage = if (price == null) "价格不存在" else null
                )
            }
        }
    }

    /** Pays through the repository, so the item's status follows. */
    suspend fun markAsPaid(payment: Payment) = app.paymentRepository.payPayment(payment.id)

    suspend fun deletePayment(payment: Payment) = app.paymentRepository.deletePayment(payment)
}

/**
 * Form state for a payment. The due date is text in DAY_FORMAT, defaulting to today when the state
 * is created.
 */
data class PaymentEditUiState(
    val amount: String = "",
    val dueDate: String = DAY_FORMAT.format(Date()),
    val isPaid: Boolean = false,
    val paidDate: Long? = null,
    val reminderSet: Boolean = false,
    val reminderDays: String = "",
    val error: String? = null
)

class PaymentEditViewModel(application: Application) : AndroidViewModel(application) {
    private val app = application.lolitaApp
    private val _uiState = MutableStateFlow(PaymentEditUiState())
    val uiState: StateFlow<PaymentEditUiState> = _uiState.asStateFlow()
    /**
     * The loaded payment; null means save inserts a new one.
     */
    private var existing: Payment? = null

    fun load(paymentId: Long?) {
        if (paymentId == null) return
        viewModelScope.launch {
            val payment = app.paymentRepository.getPaymentById(paymentId) ?: return@launch
            existing = payment
            // Replaces the whole state, which also clears any error.
            _uiState.value = PaymentEditUiState(
                amount = payment.amount.toPlain(), dueDate = DAY_FORMAT.format(Date(payment.dueDate)), isPaid = payment.isPaid, paidDate = payment.paidDate,
                reminderSet = payment.reminderSet, reminderDays = payment.customReminderDays?.toString().orEmpty()
            )
        }
    }

    /**
     * Applies the change and then always clears the error, so any field edit hides the last
     * message.
     */
    fun update(change: (PaymentEditUiState) -> PaymentEditUiState) = _uiState.update { change(it).copy(error = null) }

    /** Saves the payment; the amount must be a number and the due date a yyyy-MM-dd date. Paying goes through the repository's pay call. */
    suspend fun save(priceId: Long): Result<Unit> {
        val s = _uiState.value
        val amount = s.amount.toDoubleOrNull()
        // Same rule as the price total: text that is not a number, or a number at or below zero,
        // is refused.
        if (amount == null || amount <= 0.0) {
            _uiState.update { it.copy(error = "请输入有效的金额") }
            return Result.failure(IllegalArgumentException("请输入有效的金额"))
        }
        // A parse failure throws and becomes null through runCatching. Because DAY_FORMAT is not
        // lenient, an out-of-range day or month is refused rather than rolled over.
        val dueDate = runCatching { DAY_FORMAT.parse(s.dueDate)!!.time }.getOrNull()
        if (dueDate == null) {
            _uiState.update { it.copy(error = "请输入有效的到期日 (yyyy-MM-dd)") }
            return Result.failure(IllegalArgumentException("请输入有效的到期日"))
        }
        // A new payment starts unpaid, and becomes paid only through payPayment below.
        // customReminderDays is kept only while reminders are on.
        val payment = (existing ?: Payment(amount = amount, dueDate = dueDate, isPaid = false, priceId = priceId)).copy(
            amount = amount, dueDate = dueDate, reminderSet = s.reminderSet,
            customReminderDays = if (s.reminderSet) s.reminderDays.toIntOrNull() else null
        )
        return runCatching {
            // Insert returns the new id; an update keeps the existing one. When the form says
            // unpaid, the update also clears isPaid and paidDate.
            val id = if (existing == null) app.paymentRepository.insertPayment(payment)
            else payment.id.also { app.paymentRepository.updatePayment(if (s.isPaid) payment else payment.copy(isPaid = false, paidDate = null)) }
            // Pays only a new payment marked paid or one going from unpaid to paid. An already
            // paid payment is not paid again, so its stored paid date stays.
            if (s.isPaid && existing?.isPaid != true) app.paymentRepository.payPayment(id, s.paidDate ?: System.currentTimeMillis())
            Unit
        }.onFailure { e -> _uiState.update { it.copy(error = "保存失败: ${e.message}") } }
    }
}
