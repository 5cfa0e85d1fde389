/*
 * Checks the statistics screens (monthly spending trend, payment calendar and per-brand breakdown)
 * against prices and payments seeded straight into the database. Paid prices get fixed dates in
 * the current and previous year, so the expected month and year totals can be worked out by hand.
 * Each test shows one content composable, waits for a formatted amount and then clicks. Clicks are
 * checked either through the callback arguments the composable passes on or through totals that
 * change on screen.
 */
package com.galnetor.app.ui.screen.stats

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.galnetor.app.data.local.entity.Brand
import com.galnetor.app.data.local.entity.ItemStatus
import com.galnetor.app.data.local.entity.Payment
import com.galnetor.app.data.local.entity.Price
import com.galnetor.app.data.local.entity.PriceType
import com.galnetor.app.ui.app
import com.galnetor.app.ui.awaitGone
import com.galnetor.app.ui.awaitText
import com.galnetor.app.ui.db
import com.galnetor.app.ui.screen.calendar.PaymentCalendarContent
import com.galnetor.app.ui.screenRule
import com.galnetor.app.ui.seedBrandAndCategory
import com.galnetor.app.ui.seedItem
import com.galnetor.app.ui.seedPaidPrice
import com.galnetor.app.ui.show
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import java.util.Calendar

@RunWith(AndroidJUnit4::class)
class StatsScreensTest {
    val rule = createAndroidComposeRule<ComponentActivity>()

    @get:Rule
    val chain = screenRule(rule)

    private val year = Calendar.getInstance().get(Calendar.YEAR)
    /**
     * Builds epoch millis for a given day at 12:00: `clear()` resets every field first, and the
     * month is passed 1-based and stored as `Calendar`'s 0-based value.
     */
    private fun date(y: Int, month: Int, day: Int) = Calendar.getInstance().apply { clear(); set(y, month - 1, day, 12, 0) }.timeInMillis

    /** This year: 100 paid in January, 250 + 50 in February; last year: 70 in June. */
    private fun seedTwoMonths(): Pair<Long, Long> {
        // The returned pair holds the brand id first and the category id second, as the breakdown
        // test uses them.
        val ids = seedBrandAndCategory()
        seedPaidPrice(seedItem("Jan OP", ids), 100.0, date(year, 1, 15))
        seedPaidPrice(seedItem("Feb JSK", ids), 250.0, date(year, 2, 10))
        seedPaidPrice(seedItem("Feb KC", ids), 50.0, date(year, 2, 20))
        seedPaidPrice(seedItem("Old SK", ids), 70.0, date(year - 1, 6, 1))
        return ids
    }

    @Test
    fun trendShowsEachMonthAndTheYearTotalAndPreviousYearChangesThem() {
        // January shows ¥100.00, February ¥300.00 (250 + 50), and the year total is ¥400.00 (100 +
        // 300).
        seedTwoMonths()
        rule.show { SpendingTrendContent() }
        rule.awaitText("¥400.00")
        rule.onNodeWithText("¥100.00").assertExists()
        rule.onNodeWithText("¥300.00").assertExists()
        rule.onNodeWithText("<").performClick()
        rule.awaitText("${year - 1}年")
        rule.awaitGone("¥400.00")
        // Last year has only the June ¥70.00, so that amount appears twice: once for the month and
        // once as the year total.
        assertEquals(2, rule.onAllNodes(androidx.compose.ui.test.hasText("¥70.00")).fetchSemanticsNodes().size)
    }

    @Test
    fun tappingAMonthWithAnAmountOpensItsItems() {
        seedTwoMonths()
        var opened: Triple<String, String, String>? = null
        rule.show { SpendingTrendContent(onMonthClick = { t, v, title -> opened = Triple(t, v, title) }) }
        rule.awaitText("¥300.00")
        rule.onNodeWithText("3月").performClick()
        // March has no spending, so tapping it must not call the callback.
        assertEquals(null, opened)
        rule.onNodeWithText("2月").performClick()
        // The callback gets the type "month", the year-month key with a zero-padded month, and the
        // display title.
        assertEquals(Triple("month", "$year-02", "${year}年2月"), opened)
    }

    @Test
    fun calendarListsTheMonthsPaymentsAndPayingUpdatesTheYearTotals() {
        val now = Calendar.getInstance()
        val itemId = seedItem("Castle JSK", seedBrandAndCategory(), status = ItemStatus.PENDING_BALANCE)
        runBlocking {
            // A 500 price split into a 100 deposit and a 400 balance; the payments below belong to
            // this price.
            val priceId = db.priceDao().insertPrice(Price(itemId = itemId, priceType = PriceType.DEPOSIT_BALANCE, basePrice = 500.0, depositAmount = 100.0, balanceAmount = 400.0))
            db.paymentDao().insertPayment(Payment(amount = 100.0, dueDate = now.timeInMillis, isPaid = true, paidDate = now.timeInMillis, priceId = priceId))
            // The balance falls due on the last day of the current month at 23:00, so both
            // payments land in the month shown.
            val monthEnd = (now.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, getActualMaximum(Calendar.DAY_OF_MONTH)); set(Calendar.HOUR_OF_DAY, 23) }
            db.paymentDao().insertPayment(Payment(amount = 400.0, dueDate = monthEnd.timeInMillis, isPaid = false, priceId = priceId))
        }
        rule.show { PaymentCalendarContent(onItemClick = {}) }
        rule.awaitText("已付 ¥100.00（1 笔）")
        // The list is scrolled to each row so the row is composed before it is used; scrolling
        // back to index 0 then brings the summary into view.
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("已付清"))
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("待付款"))
        rule.onNodeWithText("标记已付").performClick()
        rule.onNode(hasScrollAction()).performScrollToIndex(0)
        // After paying the balance, paid becomes ¥500.00 over 2 payments (100 + 400) and nothing
        // is left pending.
        rule.awaitText("已付 ¥500.00（2 笔）")
        rule.onNodeWithText("待付 ¥0.00（0 笔）").assertExists()
    }

    @Test
    fun brandBreakdownSumsPerBrand() {
        val ids = seedTwoMonths()
        val other = runBlocking { db.brandDao().insertBrand(Brand(name = "BABY")) }
        seedPaidPrice(seedItem("Baby OP", other to ids.second), 30.0, date(year, 3, 1))
        var opened: Triple<String, String, String>? = null
        rule.show { BreakdownContent({ t, v, title -> opened = Triple(t, v, title) }) }
        // The first brand sums all four seeded items across both years (100 + 250 + 50 + 70 =
        // 470), and the new brand shows its ¥30.00.
        rule.awaitText("¥470.00")
        rule.onNodeWithText("¥30.00").assertExists()
        rule.onNodeWithText("4 件").performClick()
        // Tapping the item count calls the callback with the type "brand", the brand id as a
        // string and its name.
        assertEquals(Triple("brand", ids.first.toString(), "Angelic"), opened)
    }

    @Test
    fun withPricesHiddenTheTrendShowsOnlyTheHint() {
        seedTwoMonths()
        app.preferences.setShowTotalPrice(false)
        rule.show { SpendingTrendContent() }
        rule.awaitText("开启价格显示以查看消费趋势")
        // No text containing "¥" may be shown anywhere once prices are hidden.
        assertEquals(0, rule.onAllNodes(androidx.compose.ui.test.hasText("¥", substring = true)).fetchSemanticsNodes().size)
    }
}
