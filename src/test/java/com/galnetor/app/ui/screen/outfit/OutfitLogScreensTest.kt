/*
 * Exercises the outfit log editor, list, detail and quick-log screens, checking the shown text and
 * the logs and item links stored through outfitLogDao. Screens switch inside one composition by an
 * int state changed from their callbacks, so a test can save in one screen and read the result in
 * the next. Items join a log through OutfitItemCrossRef rows, and the tests check those links are
 * replaced or removed together with their log.
 */
package com.galnetor.app.ui.screen.outfit

import androidx.activity.ComponentActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.galnetor.app.data.local.entity.OutfitItemCrossRef
import com.galnetor.app.data.local.entity.OutfitLog
import com.galnetor.app.ui.answerPicker
import com.galnetor.app.ui.await
import com.galnetor.app.ui.awaitGone
import com.galnetor.app.ui.awaitText
import com.galnetor.app.ui.db
import com.galnetor.app.ui.saveIconButton
import com.galnetor.app.ui.screenRule
import com.galnetor.app.ui.seedBrandAndCategory
import com.galnetor.app.ui.seedItem
import com.galnetor.app.ui.show
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class OutfitLogScreensTest {
    val rule = createAndroidComposeRule<ComponentActivity>()

    @get:Rule
    val chain = screenRule(rule)

    @Test
    fun loggedOutfitShowsInTheListAndTheDetail() {
        val ids = seedBrandAndCategory()
        seedItem("Rose JSK", ids)
        seedItem("Pearl KC", ids)
        // 0 is the editor, 1 the list and 2 the detail; logId is set from the list's callback
        // before screen moves to 2, so the detail opens the tapped log.
        var screen by mutableIntStateOf(0)
        var logId = 0L
        rule.show {
            when (screen) {
                0 -> OutfitLogEditScreen(logId = null, onNavigateBack = {}, onSaved = { screen = 1 })
                1 -> OutfitLogListScreen(onNavigateToDetail = { logId = it; screen = 2 }, onNavigateToEdit = {})
                else -> OutfitLogDetailScreen(logId, {}, {}, {})
            }
        }
        // Opens the date picker and confirms it without changing anything, which is enough for the
        // form to have a date.
        rule.onNodeWithText("选择日期").performClick()
        rule.onNodeWithText("确认").performClick()
        rule.onNodeWithText("备注").performTextInput("茶会穿搭")
        rule.onNodeWithText("添加照片").performClick()
        // Answers the photo picker with a three-byte file; the remove-photo icon appearing shows
        // the photo was attached before saving.
        rule.answerPicker("photo.jpg", byteArrayOf(1, 2, 3))
        rule.await { rule.onAllNodes(androidx.compose.ui.test.hasContentDescription("删除照片")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Rose JSK").performClick()
        rule.onNodeWithText("Pearl KC").performClick()
        rule.saveIconButton().performClick()

        // The list row counts the two selected items.
        rule.awaitText("2 件服饰")
        // Tapping the note opens the detail through onNavigateToDetail.
        rule.onNodeWithText("茶会穿搭").performClick()
        rule.awaitText("照片 (1)")
        rule.onNodeWithText("茶会穿搭").assertIsDisplayed()
        // The photo above the items may still change its height after a scroll, so scroll again until it settles.
        listOf("Rose JSK", "Pearl KC").forEach { name ->
            rule.await {
                rule.onNode(hasScrollAction()).performScrollToNode(hasText(name))
                // runCatching turns a failed display check into false, so await scrolls and checks
                // again instead of failing at once.
                runCatching { rule.onNodeWithText(name).assertIsDisplayed() }.isSuccess
            }
        }
    }

    @Test
    fun quickLogTwiceOnOneDayKeepsOneLogWithTheLaterItems() {
        val ids = seedBrandAndCategory()
        val first = seedItem("Morning OP", ids)
        val second = seedItem("Evening SK", ids)
        var round by mutableIntStateOf(0)
        // Even rounds show the quick log screen and its onBack bumps round to odd, which shows the
        // "done" text, so "done 1" and "done 3" mark the end of each save.
        rule.show { if (round % 2 == 0) QuickOutfitLogScreen(onBack = { round++ }) else androidx.compose.material3.Text("done $round") }
        rule.awaitText("Morning OP")
        rule.onNodeWithText("Morning OP").performClick()
        rule.onNodeWithText("保存").performClick()
        rule.awaitText("done 1")
        // Written on the UI thread to reopen the quick log screen for a second save on the same
        // day.
        rule.runOnUiThread { round = 2 }
        rule.awaitText("Evening SK")
        rule.onNodeWithText("Evening SK").performClick()
        rule.onNodeWithText("保存").performClick()
        rule.awaitText("done 3")
        runBlocking {
            val logs = db.outfitLogDao().getAllOutfitLogsList()
            assertEquals(1, logs.size)
            // After two quick logs on one day there is still one log, linked only to the second
            // item.
            assertEquals(listOf(second), db.outfitLogDao().getOutfitItemCrossRefsByLogId(logs.single().id).map { it.itemId })
        }
        // The two ids differ, so the link check above cannot pass with the first item's id.
        assertEquals(true, first != second)
    }

    @Test
    fun deletingAsksAndRemovesTheLogAndItsLinks() {
        val item = seedItem("Rose JSK", seedBrandAndCategory())
        runBlocking {
            val log = db.outfitLogDao().insertOutfitLog(OutfitLog(date = System.currentTimeMillis(), note = "旧记录"))
            // One log with a note and one item link, both expected gone after deletion.
            db.outfitLogDao().insertOutfitItemCrossRef(OutfitItemCrossRef(item, log))
        }
        rule.show { OutfitLogListScreen({}, {}) }
        rule.awaitText("旧记录")
        rule.onNodeWithContentDescription("更多").performClick()
        rule.onNodeWithText("删除").performClick()
        rule.onNodeWithText("删除穿搭记录").assertIsDisplayed()
        rule.onNodeWithText("确认").performClick()
        rule.awaitGone("旧记录")
        runBlocking {
            assertEquals(0, db.outfitLogDao().getAllOutfitLogsList().size)
            // The item link rows are removed along with their log.
            assertEquals(0, db.outfitLogDao().getAllOutfitItemCrossRefsList().size)
        }
    }

    @Test
    fun saveStaysDisabledWithoutADate() {
        rule.show { OutfitLogEditScreen(logId = null, onNavigateBack = {}, onSaved = {}) }
        // Waits for the date prompt so the disabled check runs on the composed form.
        rule.awaitText("选择日期")
        rule.saveIconButton().assertIsNotEnabled()
        rule.onNodeWithText("选择日期").performClick()
        rule.onNodeWithText("确认").performClick()
        rule.saveIconButton().assertIsEnabled()
    }
}
