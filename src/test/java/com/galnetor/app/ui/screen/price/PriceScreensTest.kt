/*
 * Tests the price editor, payment list and payment editor against seeded prices and payments, plus
 * the reminder check that posts notifications. A deposit-and-balance price holds a total with two
 * payments, one per part, and the item stays PENDING_BALANCE until the unpaid part is marked paid.
 * Most tests start from seedPendingBalance, so the database already holds two payments and a
 * refused save must leave that count at two. The reminder test saves through the screen, then
 * calls PaymentReminders.checkAndNotify directly with chosen clock times and reads posted
 * notifications from Robolectric's NotificationManager shadow.
 */
package com.galnetor.app.ui.screen.price

import android.app.NotificationManager
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.galnetor.app.data.PaymentReminders
import com.galnetor.app.data.local.entity.ItemStatus
import com.galnetor.app.data.local.entity.Payment
import com.galnetor.app.data.local.entity.Price
import com.galnetor.app.data.local.entity.PriceType
import com.galnetor.app.ui.app
import com.galnetor.app.ui.await
import com.galnetor.app.ui.awaitText
import com.galnetor.app.ui.db
import com.galnetor.app.ui.screenRule
import com.galnetor.app.ui.seedBrandAndCategory
import com.galnetor.app.ui.seedItem
import com.galnetor.app.ui.show
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Locale

@RunWith(AndroidJUnit4::class)
class PriceScreensTest {
    val rule = createAndroidComposeRule<ComponentActivity>()

    @get:Rule
    val chain = screenRule(rule)

    /**
     * Switches the form to the deposit-and-balance type, then fills total, deposit and balance,
     * each found by its "(¥JPY)" label.
     */
    private fun enterDepositBalance(total: String, deposit: String, balance: String) {
        rule.onNodeWithText("定金+尾款").performClick()
        rule.onNodeWithText("总价 (¥JPY)").performTextInput(total)
        rule.onNodeWithText("定金 (¥JPY)").performTextInput(deposit)
        rule.onNodeWithText("尾款 (¥JPY)").performTextInput(balance)
    }

    /** An item waiting for its balance: a paid deposit of 100 and an unpaid balance of 400. */
    private fun seedPendingBalance(dueDate: Long = 5_000): Triple<Long, Long, Long> = runBlocking {
        val itemId = seedItem("Castle JSK", seedBrandAndCategory(), status = ItemStatus.PENDING_BALANCE)
        val priceId = db.priceDao().insertPrice(Price(itemId = itemId, priceType = PriceType.DEPOSIT_BALANCE, basePrice = 500.0, depositAmount = 100.0, balanceAmount = 400.0))
        db.paymentDao().insertPayment(Payment(amount = 100.0, dueDate = 1_000, isPaid = true, paidDate = 1_000, priceId = priceId))
        val balanceId = db.paymentDao().insertPayment(Payment(amount = 400.0, dueDate = dueDate, isPaid = false, priceId = priceId))
        // Returns ids in the order item, price, balance payment, and each test destructures only
        // the ones it needs.
        Triple(itemId, priceId, balanceId)
    }

    @Test
    fun depositBalancePriceCreatesTwoPaymentsAndLeavesTheItemPending() {
        val itemId = seedItem("Castle JSK", seedBrandAndCategory())
        var saved = false
        rule.show { PriceEditScreen(itemId, null, {}, { saved = true }) }
        enterDepositBalance("500", "100", "400")
        rule.onNodeWithContentDescription("保存").performClick()
        rule.await { saved }
        runBlocking {
            val payments = db.paymentDao().getAllPaymentsList()
            // Sorted by amount, the deposit of 100 is recorded as paid and the balance of 400
            // stays unpaid.
            assertEquals(listOf(100.0 to true, 400.0 to false), payments.map { it.amount to it.isPaid }.sortedBy { it.first })
            assertEquals(ItemStatus.PENDING_BALANCE, db.itemDao().getItemById(itemId)!!.status)
        }
    }

    @Test
    fun payingTheBalanceMakesTheItemOwnedAndUpdatesTheTotals() {
        val (itemId, priceId, _) = seedPendingBalance()
        rule.show { PaymentManageScreen(priceId, {}, {}) }
        rule.awaitText("未付款 ¥400.00")
        // onNodeWithText needs exactly one match, so only the unpaid balance may show this button;
        // the deposit was seeded as paid.
        rule.onNodeWithText("标记已付").performClick()
        rule.awaitText("未付款 ¥0.00")
        // The paid total becomes 100 + 400 = 500 and the unpaid total drops from 400 to 0.
        rule.onNodeWithText("已付款 ¥500.00").assertExists()
        // Paying the last open part moves the item from PENDING_BALANCE to OWNED.
        assertEquals(ItemStatus.OWNED, runBlocking { db.itemDao().getItemById(itemId)!!.status })
    }

    @Test
    fun paymentsOfAMissingPriceShowTheErrorInsteadOfTheList() {
        // No price with id 404 exists in the fresh database, so the screen has nothing to list.
        rule.show { PaymentManageScreen(404, {}, {}) }
        rule.awaitText("价格不存在")
        assertEquals(0, rule.onAllNodes(androidx.compose.ui.test.hasText("未付款", substring = true)).fetchSemanticsNodes().size)
    }

    @Test
    fun mismatchWarningShowsWhenDepositAndBalanceDifferFromTheTotal() {
        val itemId = seedItem("Castle JSK", seedBrandAndCategory())
        rule.show { PriceEditScreen(itemId, null, {}, {}) }
        enterDepositBalance("500", "100", "300")
        // 100 + 300 = 400 does not match the total of 500, so the warning quotes both sums.
        rule.awaitText("定金 + 尾款 = ¥400.00，与总价 ¥500.00 不一致")
        rule.onNodeWithText("尾款 (¥JPY)").performTextClearance()
        rule.onNodeWithText("尾款 (¥JPY)").performTextInput("400")
        // With the balance at 400 the parts add up to 500 and the warning is gone.
        assertEquals(0, rule.onAllNodes(androidx.compose.ui.test.hasText("不一致", substring = true)).fetchSemanticsNodes().size)
    }

    @Test
    fun reminderSetThreeDaysAheadIsNotifiedOnThatDayOnly() {
        val day = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
        val (_, priceId, balanceId) = seedPendingBalance(dueDate = day.parse("2030-05-10 12:00")!!.time)
        var saved = false
        rule.show { PaymentEditScreen(priceId, balanceId, {}, { saved = true }) }
        // Waits for the loaded payment's amount before touching the toggles.
        rule.awaitText("¥")
        // Turns on the second toggleable control, after which the days-ahead field is awaited and
        // filled.
        rule.onAllNodes(isToggleable())[1].performClick()
        rule.awaitText("提前天数（空为到期当天）")
        rule.onNodeWithText("提前天数（空为到期当天）").performTextInput("3")
        rule.onNodeWithContentDescription("保存").performClick()
        rule.await { saved }

        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // The balance is due 2030-05-10 12:00 with a three-day lead; checked on 05-06,
        // checkAndNotify reports 0 and posts nothing.
        assertEquals(0, runBlocking { PaymentReminders.checkAndNotify(app, day.parse("2030-05-06 09:00")!!.time) })
        assertEquals(0, notifications.allNotifications.size)
        // On 05-07, three days before the due date, one reminder is posted and counted.
        assertEquals(1, runBlocking { PaymentReminders.checkAndNotify(app, day.parse("2030-05-07 09:00")!!.time) })
        val posted = notifications.allNotifications.single()
        // "android.text" is the key of Notification.EXTRA_TEXT; the text names the item, the
        // amount and the three days.
        assertEquals("「Castle JSK」的 ¥400.00 将在 3 天后到期", posted.extras.getCharSequence("android.text").toString())
    }

    @Test
    fun dueDateTypedKeyByKeyIsSavedAndAnImpossibleOneSavesNothing() {
        val (_, priceId, _) = seedPendingBalance()
        var saved = false
        rule.show { PaymentEditScreen(priceId, null, {}, { saved = true }) }
        rule.onNodeWithText("金额").performTextInput("50")
        val dueField = rule.onNodeWithText("到期日 (yyyy-MM-dd)")
        // Clears the field and types one character per input, so the field sees every partial
        // date.
        fun typeDue(text: String) {
            dueField.performTextClearance()
            text.forEach { dueField.performTextInput(it.toString()) }
        }
        // 2030-02-30 is not a calendar date, so save shows the error and the payment count stays
        // at the seeded two.
        typeDue("2030-02-30")
        rule.onNodeWithContentDescription("保存").performClick()
        rule.awaitText("请输入有效的到期日 (yyyy-MM-dd)")
        assertEquals(2, runBlocking { db.paymentDao().getAllPaymentsList().size })
        typeDue("2030-01-15")
        rule.onNodeWithContentDescription("保存").performClick()
        rule.await { saved }
        val due = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse("2030-01-15")!!.time
        // The new payment is found by its amount of 50 and carries the typed due date at local
        // midnight.
        assertEquals(due, runBlocking { db.paymentDao().getAllPaymentsList().single { it.amount == 50.0 }.dueDate })
    }

    @Test
    fun nonNumericAmountIsRefused() {
        val (_, priceId, _) = seedPendingBalance()
        rule.show { PaymentEditScreen(priceId, null, {}, {}) }
        rule.onNodeWithText("金额").performTextInput("abc")
        rule.onNodeWithContentDescription("保存").performClick()
        rule.awaitText("请输入有效的金额")
        // A non-numeric amount is refused with a message and adds no payment to the seeded two.
        assertEquals(2, runBlocking { db.paymentDao().getAllPaymentsList().size })
    }
}
