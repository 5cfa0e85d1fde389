/*
 * Tests payment queries and PaymentRepository.payPayment on a fresh in-memory database each test.
 * setUp creates one item in PENDING_BALANCE with a DEPOSIT_BALANCE price of 500, split into 100
 * deposit and 400 balance. add attaches payments to that price, with paidDate equal to the due
 * date when paid. The tests cover lookups, unpaid and overdue sums, reminder rows joined to item
 * data, counting balance payments, and the status change once nothing is left to pay.
 */
package com.galnetor.app.data

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.galnetor.app.data.local.entity.Brand
import com.galnetor.app.data.local.entity.Category
import com.galnetor.app.data.local.entity.Item
import com.galnetor.app.data.local.entity.ItemStatus
import com.galnetor.app.data.local.entity.Payment
import com.galnetor.app.data.local.entity.Price
import com.galnetor.app.data.local.entity.PriceType
import com.galnetor.app.data.repository.PaymentRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class PaymentDaoTest {
    private lateinit var db: AppDatabase
    private val dao get() = db.paymentDao()
    /**
     * Both ids are set in setUp and reused by add and the assertions.
     */
    private var itemId = 0L
    private var priceId = 0L

    @Before
    fun setUp() = runBlocking {
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java).build()
        val brandId = db.brandDao().insertBrand(Brand(name = "Angelic"))
        val categoryId = db.categoryDao().insertCategory(Category(name = "JSK"))
        itemId = db.itemDao().insertItem(Item(brandId = brandId, categoryId = categoryId, name = "Dress", status = ItemStatus.PENDING_BALANCE))
        priceId = db.priceDao().insertPrice(Price(itemId = itemId, priceType = PriceType.DEPOSIT_BALANCE, basePrice = 500.0, depositAmount = 100.0, balanceAmount = 400.0))
    }

    @After
    fun tearDown() = db.close()

    private suspend fun add(amount: Double, due: Long, paid: Boolean, reminder: Boolean = false) =
        dao.insertPayment(Payment(amount = amount, dueDate = due, isPaid = paid, paidDate = if (paid) due else null, priceId = priceId, reminderSet = reminder))

    @Test
    fun insertReturnsIdAndFlowsByPrice() = runBlocking {
        val id = add(100.0, 1_000, paid = true)
        add(400.0, 5_000, paid = false)
        assertEquals(100.0, dao.getPaymentById(id)!!.amount, 0.0)
        // Amounts come back in insert order, deposit then balance.
        assertEquals(listOf(100.0, 400.0), dao.getPaymentsByPrice(priceId).first().map { it.amount })
        assertEquals(2, dao.getPaymentsByPriceList(priceId).size)
    }

    @Test
    fun unpaidTotalsAndOverdueAmount() = runBlocking {
        add(100.0, 1_000, paid = true)
        add(150.0, 2_000, paid = false)
        add(250.0, 9_000, paid = false)
        // Unpaid are 150 and 250: total 400, count 2. Only 150 is due before 5000, so overdue is
        // 150, and only 250 falls between 8000 and 10000.
        assertEquals(400.0, dao.getTotalUnpaidAmount().first(), 0.0)
        assertEquals(2, dao.getTotalUnpaidCount().first())
        assertEquals(150.0, dao.getOverdueAmount(5_000).first(), 0.0)
        assertEquals(250.0, dao.getMonthUnpaidTotal(8_000, 10_000).first(), 0.0)
    }

    @Test
    fun pendingRemindersCarryItemInfo() = runBlocking {
        add(100.0, 1_000, paid = true, reminder = true)
        val due = add(400.0, 5_000, paid = false, reminder = true)
        add(50.0, 6_000, paid = false, reminder = false)
        // Of three payments only one is both unpaid and has a reminder set, so the paid one and
        // the one without a reminder drop out.
        val reminders = dao.getPendingReminderPaymentsWithItemInfoList()
        assertEquals(1, reminders.size)
        with(reminders.single()) {
            assertEquals(due, paymentId)
            assertEquals("Dress", itemName)
            assertEquals(itemId, this.itemId)
            assertEquals(PriceType.DEPOSIT_BALANCE, priceType)
        }
    }

    @Test
    fun countsUnpaidBalancePaymentsOfDepositPricesOnly() = runBlocking {
        add(400.0, 5_000, paid = false)
        // An unpaid payment on a second, FULL price; the count stays 1, so only payments of the
        // DEPOSIT_BALANCE price are counted.
        db.priceDao().insertPrice(Price(itemId = itemId, priceType = PriceType.FULL, basePrice = 30.0)).let { full ->
            dao.insertPayment(Payment(amount = 30.0, dueDate = 1, isPaid = false, priceId = full))
        }
        assertEquals(1, dao.countUnpaidBalancePaymentsForItem(itemId))
    }

    @Test
    fun payingTheLastBalanceMakesTheItemOwned() = runBlocking {
        add(100.0, 1_000, paid = true)
        val first = add(200.0, 5_000, paid = false)
        val last = add(200.0, 6_000, paid = false)
        val repository = PaymentRepository(db)
        repository.payPayment(first, paidDate = 5_500)
        // After paying first, last is still unpaid, so the item stays PENDING_BALANCE.
        assertEquals(ItemStatus.PENDING_BALANCE, db.itemDao().getItemById(itemId)!!.status)
        repository.payPayment(last, paidDate = 6_500)
        // Paying last leaves no unpaid payment and the item turns OWNED; the given paid date is
        // stored.
        assertEquals(ItemStatus.OWNED, db.itemDao().getItemById(itemId)!!.status)
        assertEquals(6_500L, dao.getPaymentById(last)!!.paidDate)
    }
}
