/*
 * Runs the item list, editor, wishlist, filtered list, recommendation and location screens against
 * seeded rows and checks on-screen text, layout positions and database contents. Seeding goes
 * through seedBrandAndCategory, seedItem and seedPaidPrice, so most rows share brand Angelic and
 * category JSK. Ordering is checked by comparing node top edges in root coordinates, so those
 * checks wait until the list is laid out. The editor tests swap to the list or wishlist when
 * onSaved fires, through a state flag inside one composition.
 */
package com.galnetor.app.ui.screen.item

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.activity.ComponentActivity
import com.galnetor.app.data.local.entity.Brand
import com.galnetor.app.data.local.entity.Category
import com.galnetor.app.data.local.entity.ItemStatus
import com.galnetor.app.data.local.entity.Location
import com.galnetor.app.data.local.entity.OutfitItemCrossRef
import com.galnetor.app.data.local.entity.OutfitLog
import com.galnetor.app.ui.awaitGone
import com.galnetor.app.ui.awaitText
import com.galnetor.app.ui.count
import com.galnetor.app.ui.db
import com.galnetor.app.ui.seedBrandAndCategory
import com.galnetor.app.ui.seedItem
import com.galnetor.app.ui.screenRule
import com.galnetor.app.ui.seedPaidPrice
import com.galnetor.app.ui.show
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import androidx.compose.ui.test.performTouchInput
import com.galnetor.app.ui.theme.SkinType
import com.galnetor.app.ui.theme.skinConfigFor
import java.text.SimpleDateFormat
import java.util.Locale

@RunWith(AndroidJUnit4::class)
class ItemScreensTest {
    val rule = createAndroidComposeRule<ComponentActivity>()

    @get:Rule
    val chain = screenRule(rule)

    /**
     * Types the name, then opens the brand and type menus and picks the seeded entries; the
     * category entry is matched by its displayed text "JSK（服装）".
     */
    private fun fillRequired(name: String) {
        rule.onNodeWithText("名称").performTextInput(name)
        rule.onNodeWithText("品牌").performClick()
        rule.onNodeWithText("Angelic").performClick()
        rule.onNodeWithText("类型").performClick()
        rule.onNodeWithText("JSK（服装）").performClick()
    }

    /**
     * Reads a node's top edge in root coordinates; a smaller value means the node sits higher in
     * the list.
     */
    private fun top(text: String) = rule.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top

    @Test
    fun pressedItemCardShrinksToTheSkinsPressScaleAndComesBackOnRelease() {
        seedItem("Rose JSK", seedBrandAndCategory())
        rule.show { ItemListScreen({}, {}, {}, {}, {}, {}, {}, { _, _, _ -> }) }
        rule.awaitText("Rose JSK")
        val card = rule.onNodeWithText("Rose JSK")
        // Measures the card afresh on each call, so the same node can be read pressed and
        // released.
        fun width() = card.fetchSemanticsNode().boundsInRoot.width
        val released = width()
        // The expected pressed size comes from the default skin's click feedback; e.g. a released
        // width of 400 with a press scale of 0.95 must read 380, within 1.
        val pressScale = skinConfigFor(SkinType.DEFAULT).animations.clickFeedback.pressScale
        // With auto advance off, animations move only when advanceTimeBy runs, so each width is
        // sampled after a full second of press or release.
        rule.mainClock.autoAdvance = false
        card.performTouchInput { down(center) }
        rule.mainClock.advanceTimeBy(1_000)
        assertEquals(released * pressScale, width(), 1f)
        card.performTouchInput { up() }
        rule.mainClock.advanceTimeBy(1_000)
        assertEquals(released, width(), 1f)
    }

    @Test
    fun itemAddedInTheEditorShowsInTheList() {
        seedBrandAndCategory()
        var listShown by mutableStateOf(false)
        rule.show {
            if (listShown) ItemListScreen({}, {}, {}, {}, {}, {}, {}, { _, _, _ -> })
            else ItemEditScreen(itemId = null, defaultStatus = null, onBack = {}, onSaved = { listShown = true })
        }
        fillRequired("Alice JSK")
        rule.onNodeWithContentDescription("保存").performClick()
        rule.awaitText("我的衣橱")
        rule.awaitText("Alice JSK")
        // The card subtitle joins brand and category names with a middle dot.
        rule.onNodeWithText("Angelic · JSK").assertIsDisplayed()
        assertEquals(listOf("Alice JSK"), runBlocking { db.itemDao().getAllItemsList().map { it.name } })
    }

    @Test
    fun searchFilterAndPriceSortChangeTheList() {
        val ids = seedBrandAndCategory()
        // Prices of 300, 100 and 200, with only Lily JSK wished, so search, filter and sort each
        // leave a different set or order.
        seedPaidPrice(seedItem("Rose OP", ids), 300.0, 1_000)
        seedPaidPrice(seedItem("Lily JSK", ids, status = ItemStatus.WISHED), 100.0, 1_000)
        seedPaidPrice(seedItem("Rose SK", ids), 200.0, 1_000)
        rule.show { ItemListScreen({}, {}, {}, {}, {}, {}, {}, { _, _, _ -> }) }
        rule.awaitText("Lily JSK")

        rule.onNodeWithContentDescription("搜索").performClick()
        rule.onNodeWithTag("search").performTextInput("Rose")
        // Searching "Rose" hides the only item without that word, and both Rose items stay.
        rule.awaitGone("Lily JSK")
        assertEquals(2, rule.count("Rose OP") + rule.count("Rose SK"))
        // Pressing search again closes it and brings Lily JSK back.
        rule.onNodeWithContentDescription("搜索").performClick()
        rule.awaitText("Lily JSK")

        rule.onNodeWithContentDescription("筛选").performClick()
        // The wish-list option is taken as the last node with that text, in case the label also
        // appears outside the filter sheet.
        rule.onAllNodesWithText("愿望单").onLast().performClick()
        rule.onNodeWithText("完成").performClick()
        // Filtering to the wished status removes both owned Rose items, leaving Lily JSK alone.
        rule.awaitGone("Rose OP")
        assertEquals(1, rule.count("Lily JSK"))
        rule.onNodeWithContentDescription("筛选").performClick()
        // Clearing the filter before closing the sheet restores all three items.
        rule.onNodeWithText("清除").performClick()
        rule.onNodeWithText("完成").performClick()
        rule.awaitText("Rose OP")

        rule.onNodeWithContentDescription("排序").performClick()
        rule.onNodeWithText("价格从低到高").performClick()
        rule.waitForIdle()
        // Ascending price puts 100 above 200 above 300.
        assertTrue(top("Lily JSK") < top("Rose SK") && top("Rose SK") < top("Rose OP"))
        // The footer counts all three items and sums their paid prices, the wished one included:
        // 300 + 100 + 200 = 600.
        rule.onNodeWithText("共 3 件 · 合计 ¥600.00").assertIsDisplayed()
    }

    @Test
    fun itemCardShowsItsBrandsLogo() {
        val ids = runBlocking {
            // The brand carries a logoUrl, and the card is expected to expose the logo with the
            // brand name as its description.
            db.brandDao().insertBrand(Brand(name = "Metamorphose", logoUrl = "images/logo.png")) to db.categoryDao().insertCategory(Category(name = "OP"))
        }
        seedItem("Logo OP", ids)
        rule.show { ItemListScreen({}, {}, {}, {}, {}, {}, {}, { _, _, _ -> }) }
        rule.awaitText("Logo OP")
        rule.onNodeWithContentDescription("Metamorphose").assertExists()
    }

    @Test
    fun deletingAsksThenRemoves() {
        seedItem("Old Dress", seedBrandAndCategory())
        rule.show { ItemListScreen({}, {}, {}, {}, {}, {}, {}, { _, _, _ -> }) }
        rule.awaitText("Old Dress")
        rule.onNodeWithContentDescription("更多").performClick()
        rule.onNodeWithText("删除").performClick()
        rule.onNodeWithText("删除服饰").assertIsDisplayed()
        // The confirmation dialog is open but nothing is deleted until it is confirmed.
        assertEquals(1, runBlocking { db.itemDao().getAllItemsList().size })
        rule.onNodeWithText("确认").performClick()
        rule.awaitGone("Old Dress")
        assertEquals(0, runBlocking { db.itemDao().getAllItemsList().size })
    }

    @Test
    fun newItemWithDefaultStatusWishedLandsInTheWishlist() {
        seedBrandAndCategory()
        var wishlistShown by mutableStateOf(false)
        rule.show {
            if (wishlistShown) WishlistScreen(onItemClick = {}, onMarkAsBought = {})
            else ItemEditScreen(itemId = null, defaultStatus = "WISHED", onBack = {}, onSaved = { wishlistShown = true })
        }
        fillRequired("Dream OP")
        rule.onNodeWithContentDescription("保存").performClick()
        // Waiting on "已购买" confirms the wishlist has replaced the editor before the item is
        // checked.
        rule.awaitText("已购买")
        rule.onNodeWithText("Dream OP").assertIsDisplayed()
        // The default status passed as the string "WISHED" is stored as ItemStatus.WISHED.
        assertEquals(ItemStatus.WISHED, runBlocking { db.itemDao().getAllItemsList().single().status })
    }

    @Test
    fun monthFilterListsOnlyThatMonthsItems() {
        val ids = seedBrandAndCategory()
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        // The two items differ only in their payment's paid date, so the month filter has to go by
        // it: 2024-03-10 falls in March, 2024-04-01 does not.
        seedPaidPrice(seedItem("March Dress", ids), 100.0, day.parse("2024-03-10")!!.time)
        seedPaidPrice(seedItem("April Dress", ids), 100.0, day.parse("2024-04-01")!!.time)
        // Passes the filter kind, the month key "2024-03" and the title shown at the top of the
        // screen.
        rule.show { FilteredItemListScreen("month", "2024-03", "2024年3月", {}, {}) }
        rule.awaitText("March Dress")
        rule.onNodeWithText("2024年3月").assertIsDisplayed()
        assertEquals(0, rule.count("April Dress"))
    }

    @Test
    fun recommendationsComeFromSharedOutfitLogs() {
        val ids = seedBrandAndCategory()
        val (a, b, c, d) = listOf("Base", "Often", "Once", "Never").map { seedItem(it, ids) }
        runBlocking {
            // Three logs dated 1, 2 and 3: {Base, Often, Once}, {Base, Often} and {Once, Never};
            // counting logs shared with Base gives Often 2, Once 1 and Never 0.
            listOf(listOf(a, b, c), listOf(a, b), listOf(c, d)).forEachIndexed { i, members ->
                val log = db.outfitLogDao().insertOutfitLog(OutfitLog(date = i + 1L))
                members.forEach { db.outfitLogDao().insertOutfitItemCrossRef(OutfitItemCrossRef(it, log)) }
            }
        }
        rule.show { RecommendationScreen(itemId = a, onBack = {}, onItemClick = {}) }
        rule.awaitText("Often")
        rule.onNodeWithText("Angelic · 一起穿过 2 次").assertIsDisplayed()
        // The item worn with Base more often is listed higher, and Never, sharing no log with
        // Base, is absent.
        assertTrue(top("Often") < top("Once"))
        assertEquals(0, rule.count("Never"))
    }

    @Test
    fun locationListsOnlyItsItems() {
        val ids = seedBrandAndCategory()
        // Two locations holding one item each, so the closet view must leave out the box's item.
        val (closet, box) = runBlocking { listOf("衣柜", "收纳箱").map { db.locationDao().insertLocation(Location(name = it)) } }
        seedItem("In Closet", ids, locationId = closet)
        seedItem("In Box", ids, locationId = box)
        rule.show { LocationDetailScreen(locationId = closet, onBack = {}, onItemClick = {}) }
        rule.awaitText("In Closet")
        rule.onNodeWithText("衣柜").assertIsDisplayed()
        assertEquals(0, rule.count("In Box"))
    }

    @Test
    fun savingWithoutANameShowsTheMessageAndSavesNothing() {
        seedBrandAndCategory()
        rule.show { ItemEditScreen(itemId = null, defaultStatus = null, onBack = {}, onSaved = {}) }
        // With nothing filled in, saving shows the required-fields message and writes no row.
        rule.onNodeWithContentDescription("保存").performClick()
        rule.awaitText("请填写名称、品牌和类型")
        assertEquals(0, runBlocking { db.itemDao().getAllItemsList().size })
    }
}
