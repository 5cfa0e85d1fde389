/*
 * Drives the settings screens (brand, category, season, theme, backup and restore) through Compose
 * UI tests and checks the results in both the rendered text and the database. Each test seeds data
 * with shared helpers, shows one screen through `rule.show`, or the whole app through
 * `setContent`, and performs clicks and text input. It then waits for dialogs to close with
 * `awaitGone` before it asserts on text or on DAO queries run with `runBlocking`. Skin tests read
 * the skin back through `AppPreferences` or `LolitaSkin.current`. The overlay test freezes the
 * main clock so it can step through the transition by hand.
 */
package com.galnetor.app.ui.screen.settings

import androidx.activity.ComponentActivity
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.galnetor.app.data.AppPreferences
import com.galnetor.app.data.local.entity.CategoryGroup
import com.galnetor.app.ui.answerPicker
import com.galnetor.app.ui.app
import com.galnetor.app.ui.awaitGone
import com.galnetor.app.ui.awaitText
import com.galnetor.app.ui.db
import com.galnetor.app.ui.screen.item.ItemEditScreen
import com.galnetor.app.ui.screenRule
import com.galnetor.app.ui.seedBrandAndCategory
import com.galnetor.app.ui.seedItem
import com.galnetor.app.ui.theme.LolitaSkin
import com.galnetor.app.ui.theme.LolitaTheme
import com.galnetor.app.ui.theme.SkinType
import com.galnetor.app.ui.show
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import androidx.navigation.NavHostController
import androidx.compose.ui.test.onNodeWithTag
import com.galnetor.app.LolitaApp
import com.galnetor.app.ui.navigation.Screen
import com.galnetor.app.ui.theme.skinConfigFor

@RunWith(AndroidJUnit4::class)
class SettingsScreensTest {
    val rule = createAndroidComposeRule<ComponentActivity>()

    @get:Rule
    val chain = screenRule(rule)

    /**
     * Reads the stored brand names straight from the DAO, so the assertions check what was saved
     * and not only what the list shows.
     */
    private fun brandNames() = runBlocking { db.brandDao().getAllBrandsList().map { it.name } }

    @Test
    fun brandIsAddedRenamedAndDeleted() {
        rule.show { BrandManageScreen(onBack = {}) }
        rule.onNodeWithContentDescription("添加").performClick()
        rule.onNodeWithText("品牌名称").performTextInput("Metamorphose")
        rule.onNodeWithText("保存").performClick()
        // Waiting for the dialog title to vanish confirms the save went through before the list is
        // checked.
        rule.awaitGone("添加品牌")
        rule.awaitText("Metamorphose")
        rule.onNodeWithContentDescription("编辑").performClick()
        rule.onNodeWithText("品牌名称").performTextClearance()
        rule.onNodeWithText("品牌名称").performTextInput("Meta")
        rule.onNodeWithText("保存").performClick()
        rule.awaitGone("编辑品牌")
        rule.awaitText("Meta")
        // After the rename exactly one brand remains, so the edit replaced the name instead of
        // adding a second brand.
        assertEquals(listOf("Meta"), brandNames())
        rule.onNodeWithContentDescription("删除").performClick()
        rule.onNodeWithText("确认").performClick()
        rule.awaitGone("Meta")
        assertEquals(emptyList<String>(), brandNames())
    }

    @Test
    fun duplicateBrandNameIsRefusedWithAMessage() {
        seedBrandAndCategory()
        rule.show { BrandManageScreen(onBack = {}) }
        rule.awaitText("Angelic")
        rule.onNodeWithContentDescription("添加").performClick()
        rule.onNodeWithText("品牌名称").performTextInput("Angelic")
        rule.onNodeWithText("保存").performClick()
        // The duplicate is refused with a message and nothing is inserted, so the table still
        // holds only the seeded brand.
        rule.awaitText("品牌「Angelic」已存在")
        assertEquals(listOf("Angelic"), brandNames())
    }

    @Test
    fun categoryAddedUnderAccessoryShowsInThatGroup() {
        rule.show { CategoryManageScreen(onBack = {}) }
        rule.onNodeWithContentDescription("添加").performClick()
        rule.onNodeWithText("类型名称").performTextInput("发夹")
        // The group label may match more than one node while the dialog is open, so the last match
        // is clicked instead of using a single-node finder.
        rule.onAllNodesWithText("配饰").onLast().performClick()
        rule.onNodeWithText("保存").performClick()
        rule.awaitGone("添加类型")
        rule.awaitText("发夹")
        // Returns the top edge of a node's bounds in the root, so the order of two texts on screen
        // can be compared.
        val top = { text: String -> rule.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top }
        // The group header must sit above the new category, which shows the entry was listed under
        // that group.
        assertEquals(true, top("配饰") < top("发夹"))
        assertEquals(CategoryGroup.ACCESSORY, runBlocking { db.categoryDao().getAllCategoriesList().single().group })
    }

    @Test
    fun seasonAddedHereIsOfferedInTheItemEditor() {
        seedBrandAndCategory()
        // One composition switches between the two screens through this state, so the season saved
        // on the first screen is read by the editor without any restart.
        var editor by mutableIntStateOf(0)
        rule.show {
            if (editor == 0) SeasonManageScreen(onBack = {})
            else ItemEditScreen(itemId = null, defaultStatus = null, onBack = {})
        }
        rule.onNodeWithContentDescription("添加").performClick()
        rule.onNodeWithText("季节名称").performTextInput("初夏")
        rule.onNodeWithText("保存").performClick()
        rule.awaitText("初夏")
        // The state write is done on the UI thread so the composition picks it up and swaps to the
        // editor.
        rule.runOnUiThread { editor = 1 }
        rule.awaitText("添加服饰")
        // The season added a moment ago must appear among the editor's options.
        rule.awaitText("初夏")
    }

    @Test
    fun choosingGothicRestylesTheAppAndSurvivesARestart() {
        var skinSeen: SkinType? = null
        rule.setContent {
            // The skin comes from the app-wide preference flow, so clicking a theme restyles this
            // tree only through the stored preference.
            val skin by app.preferences.skinType.collectAsStateCompat()
            LolitaTheme(skin) {
                // Records the skin the theme actually provides on each recomposition, so the wait
                // below can see when the restyle has taken effect.
                skinSeen = LolitaSkin.current.skinType
                ThemeSelectScreen(onBack = {})
            }
        }
        rule.onNodeWithText("哥特").performClick()
        // Waits up to 5,000 ms for a recomposition under the gothic skin.
        rule.waitUntil(5_000) { skinSeen == SkinType.GOTHIC }
        // A fresh `AppPreferences` instance reads the stored value as it would after a restart.
        assertEquals(SkinType.GOTHIC, AppPreferences(app).skinType.value)
    }

    @Test
    fun pickingAnotherSkinShowsItsTransitionOverlayForItsDurationOnly() {
        lateinit var navController: NavHostController
        // Runs the full app and captures its nav controller so the test can navigate directly to
        // the theme screen.
        rule.setContent { LolitaApp { navController = it } }
        rule.awaitText("我的衣橱")
        rule.runOnUiThread { navController.navigate(Screen.ThemeSelect.route) }
        rule.awaitText("哥特")
        rule.onNodeWithTag("skinTransition").assertDoesNotExist()
        // Stops the clock from advancing by itself, so the overlay can be checked at chosen
        // moments.
        rule.mainClock.autoAdvance = false
        rule.onNodeWithText("哥特").performClick()
        // A single frame is enough for the overlay to be in the tree.
        rule.mainClock.advanceTimeByFrame()
        rule.onNodeWithTag("skinTransition").assertExists()
        // Advances by the gothic skin's configured transition length plus a 50 ms margin, after
        // which the overlay must be gone.
        rule.mainClock.advanceTimeBy(skinConfigFor(SkinType.GOTHIC).animations.skinTransition.durationMs + 50L)
        rule.onNodeWithTag("skinTransition").assertDoesNotExist()
    }

    @Test
    fun backupThenRestoreAfterDeletingItemsBringsThemBack() {
        val ids = seedBrandAndCategory()
        seedItem("Kept OP", ids)
        rule.show { BackupRestoreScreen(onBack = {}) }
        rule.onNodeWithText("备份数据").performClick()
        // Answers the save picker with a file URI and empty starting content; the same URI is fed
        // back to restore below.
        val file = rule.answerPicker("backup.json", ByteArray(0))
        rule.awaitText("备份完成：3 条记录")
        // All items are removed behind the UI's back, so only a working restore can bring "Kept
        // OP" back.
        runBlocking { db.itemDao().deleteAllItems() }

        rule.onNodeWithText("恢复数据").performClick()
        // The restore picker is answered by hand: the shadow activity hands over the last started
        // activity-for-result request, and it is answered on the UI thread with RESULT_OK and the
        // backup file's URI.
        val shadow = org.robolectric.Shadows.shadowOf(rule.activity)
        val request = shadow.nextStartedActivityForResult
        rule.runOnUiThread { shadow.receiveResult(request.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(file)) }
        // Restoring replaces all data, so a confirmation dialog must be accepted first.
        rule.awaitText("恢复会替换当前的全部数据，确定继续吗？")
        rule.onNodeWithText("确认").performClick()
        rule.awaitText("恢复完成：3 条记录")
        assertEquals(listOf("Kept OP"), runBlocking { db.itemDao().getAllItemsList().map { it.name } })
    }
}

/**
 * Thin composable wrapper that exposes a `StateFlow` as Compose state through `collectAsState`.
 */
@androidx.compose.runtime.Composable
private fun <T> kotlinx.coroutines.flow.StateFlow<T>.collectAsStateCompat() = collectAsState()
