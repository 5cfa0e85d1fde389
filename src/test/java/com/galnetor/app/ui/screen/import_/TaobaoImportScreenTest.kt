/*
 * Feeds hand-built order files through the Taobao import screen's picker and checks the brands,
 * items, prices and payments the import writes. Each test composes the screen, answers the file
 * picker with a JSON array of order lines, ticks every order, gets past the missing-data step and
 * waits for the numbered review entries before running the import. Deposit and balance lines are
 * marked by an optional paymentType field, which is how the tests cover a merged pair and a lone
 * deposit.
 */
package com.galnetor.app.ui.screen.import_

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.galnetor.app.data.local.entity.Category
import com.galnetor.app.data.local.entity.PriceType
import com.galnetor.app.ui.answerPicker
import com.galnetor.app.ui.awaitText
import com.galnetor.app.ui.db
import com.galnetor.app.ui.screenRule
import com.galnetor.app.ui.seedBrandAndCategory
import com.galnetor.app.ui.show
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import java.text.SimpleDateFormat
import java.util.Locale

@RunWith(AndroidJUnit4::class)
class TaobaoImportScreenTest {
    val rule = createAndroidComposeRule<ComponentActivity>()

    @get:Rule
    val chain = screenRule(rule)

    /**
     * Builds one order object with fixed shop, spec, date and category; a non-null role appends a
     * paymentType field, so line("B1", "Castle OP", 100, "DEPOSIT") ends in
     * ,"paymentType":"DEPOSIT"}.
     */
    private fun line(order: String, title: String, price: Int, role: String? = null) =
        """{"orderId":"$order","shopName":"Angelic","title":"$title","spec":"粉色 M","price":$price,"purchaseDate":"2024-03-01","category":"JSK","categoryGroup":"CLOTHING"${role?.let { ",\"paymentType\":\"$it\"" } ?: ""}}"""

    private fun openFile(vararg lines: String) {
        rule.show { TaobaoImportScreen(onBack = {}, onImport = {}) }
        rule.onNodeWithText("选择订单文件").performClick()
        // Joins the lines with commas inside brackets, so the file holds one JSON array.
        rule.answerPicker("orders.json", "[${lines.joinToString(",")}]".toByteArray())
    }

    private fun selectAllAndReview() {
        rule.awaitText("全选")
        rule.onNodeWithText("全选").performClick()
        rule.onNodeWithText("下一步").performClick()
        // The skip prompt is matched as a substring; after skipping, the "#1 " wait confirms the
        // first review entry is on screen.
        rule.awaitText("跳过", substring = true)
        rule.onNodeWithText("跳过").performClick()
        rule.awaitText("#1 ", substring = true)
    }

    private fun runImport() {
        // The import button may lie below the review entries, so the scrollable container is
        // scrolled to it before the click.
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("导入"))
        rule.onNodeWithText("导入").performClick()
        rule.awaitText("已导入", substring = true)
    }

    @Test
    fun fullPriceOrderAndDepositBalancePairImportAsTwoItems() {
        seedBrandAndCategory()
        // One FULL order of 300 plus a DEPOSIT of 100 and a BALANCE of 400 for the same title,
        // expected to end up as two items.
        openFile(line("A1", "Rose JSK", 300), line("B1", "Castle OP", 100, "DEPOSIT"), line("B2", "Castle OP", 400, "BALANCE"))
        selectAllAndReview()
        runImport()
        rule.onNodeWithText("已导入 2 件服饰，其中 1 件由定金和尾款合并").assertExists()
        runBlocking {
            assertEquals(listOf("Castle OP", "Rose JSK"), db.itemDao().getAllItemsList().map { it.name }.sorted())
            val prices = db.priceDao().getAllPricesList().associateBy { it.priceType }
            assertEquals(300.0, prices.getValue(PriceType.FULL).basePrice, 0.0)
            // The merged price holds the sum 100 + 400 = 500 as its base, with both parts kept.
            with(prices.getValue(PriceType.DEPOSIT_BALANCE)) { assertEquals(Triple(500.0, 100.0, 400.0), Triple(basePrice, depositAmount, balanceAmount)) }
        }
    }

    @Test
    fun missingBrandIsCreatedWhenTicked() {
        // Only the category exists, so the shop name Angelic is reported as one missing brand and
        // created when confirmed.
        runBlocking { db.categoryDao().insertCategory(Category(name = "JSK")) }
        openFile(line("A1", "Rose JSK", 300))
        rule.awaitText("全选")
        rule.onNodeWithText("全选").performClick()
        rule.onNodeWithText("下一步").performClick()
        rule.awaitText("品牌 (1)")
        rule.onNodeWithText("创建并继续").performClick()
        rule.awaitText("#1 ", substring = true)
        assertEquals(listOf("Angelic"), runBlocking { db.brandDao().getAllBrandsList().map { it.name } })
    }

    @Test
    fun depositWithAnEnteredBalanceAndADueDateTypedKeyByKeyCreatesAPaidDepositAndAnUnpaidBalance() {
        seedBrandAndCategory()
        openFile(line("B1", "Castle OP", 100, "DEPOSIT"))
        selectAllAndReview()
        // The balance of 400 is typed whole, while the due date goes in one character at a time,
        // so the field must accept each partial value on the way.
        rule.onNodeWithText("尾款金额").performTextInput("400")
        "2024-06-30".forEach { rule.onNodeWithText("尾款到期日 (yyyy-MM-dd)").performTextInput(it.toString()) }
        runImport()
        // Parsed with SimpleDateFormat in the default time zone, giving local midnight, which must
        // equal the due date the screen stored.
        val due = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse("2024-06-30")!!.time
        runBlocking {
            val payments = db.paymentDao().getAllPaymentsList().sortedBy { it.amount }
            // Sorted by amount, the imported deposit of 100 is paid and the entered balance of 400
            // is not.
            assertEquals(listOf(100.0 to true, 400.0 to false), payments.map { it.amount to it.isPaid })
            assertEquals(due, payments[1].dueDate)
        }
    }

    @Test
    fun malformedFileShowsAnError() {
        rule.show { TaobaoImportScreen(onBack = {}, onImport = {}) }
        rule.onNodeWithText("选择订单文件").performClick()
        rule.answerPicker("orders.json", "not json".toByteArray())
        // A body that is not JSON yields the error text instead of an order list.
        rule.awaitText("文件格式不正确，无法读取订单")
    }
}
