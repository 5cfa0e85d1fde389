/*
 * Drives the coordinate edit, list and detail screens under Robolectric against the app's real
 * database, seeding rows through the shared helpers and checking both what the screens show and
 * what the DAOs hold afterwards. Each test composes one screen, or swaps between two through a
 * state flag flipped by the screen's callback, then waits on text with awaitText because database
 * work resumes on the main looper. Items join a coordinate through their coordinateId, so most
 * tests end by reading items back to see which ones are linked.
 */
package com.galnetor.app.ui.screen.coordinate

import androidx.activity.ComponentActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.galnetor.app.data.local.entity.Coordinate
import com.galnetor.app.ui.await
import com.galnetor.app.ui.awaitText
import com.galnetor.app.ui.db
import com.galnetor.app.ui.saveIconButton
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galnetor.app.ui.screenRule
import com.galnetor.app.ui.seedBrandAndCategory
import com.galnetor.app.ui.seedItem
import com.galnetor.app.ui.seedPaidPrice
import com.galnetor.app.ui.show
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class CoordinateScreensTest {
    val rule = createAndroidComposeRule<ComponentActivity>()

    /**
     * Only the chain is registered as a JUnit rule; it runs the compose rule inside the view-model
     * factory reset and the final looper idle, so the compose rule is not registered a second time
     * on its own.
     */
    @get:Rule
    val chain = screenRule(rule)

    /**
     * Creates a coordinate with a fixed name "茶会" and description, then links each given item by
     * copying it with the new id in coordinateId; with no ids the coordinate is left empty.
     */
    private fun seedCoordinate(vararg itemIds: Long): Long = runBlocking {
        val id = db.coordinateDao().insertCoordinate(Coordinate(name = "茶会", description = "下午茶"))
        db.itemDao().getItemsByIds(itemIds.toList()).forEach { db.itemDao().updateItem(it.copy(coordinateId = id)) }
        id
    }

    @Test
    fun coordinateCreatedWithTwoItemsShowsOnTheListWithCountAndPrice() {
        val ids = seedBrandAndCategory()
        seedPaidPrice(seedItem("Blouse", ids), 120.0, 1)
        seedPaidPrice(seedItem("Skirt", ids), 80.0, 1)
        // Hat is left unselected, so the final check that only Blouse and Skirt carry a
        // coordinateId also shows it stayed out.
        seedItem("Hat", ids)
        // Flipped by onSaved so the same composition moves from the editor to the list, letting
        // the test see the saved row without any navigation.
        var listShown by mutableStateOf(false)
        rule.show {
            // viewModel() goes through the factory that screenRule resets, so the list's view
            // model reads this test's database.
            if (listShown) CoordinateListContent({}, {}, viewModel())
            else CoordinateEditScreen(coordinateId = null, onNavigateBack = {}, onSaved = { listShown = true })
        }
        rule.onNodeWithText("套装名称").performTextInput("春日")
        rule.awaitText("Blouse")
        rule.onNodeWithText("Blouse").performClick()
        rule.onNodeWithText("Skirt").performClick()
        rule.saveIconButton().performClick()
        rule.awaitText("春日")
        rule.awaitText("2 件")
        // The shown total is the two paid prices added: 120 + 80 = 200, formatted as ¥200.00.
        rule.onNodeWithText("¥200.00").assertExists()
        assertEquals(setOf("Blouse", "Skirt"), runBlocking { db.itemDao().getAllItemsList().filter { it.coordinateId != null }.map { it.name }.toSet() })
    }

    @Test
    fun pickerAddsAnItemAndRemovingAsksFirst() {
        val ids = seedBrandAndCategory()
        val coordinate = seedCoordinate(seedItem("Blouse", ids), seedItem("Skirt", ids))
        seedItem("Bonnet", ids)
        rule.show { CoordinateDetailScreen(coordinate, {}, {}, {}, {}) }
        rule.awaitText("服饰: 2 件")
        rule.onNodeWithText("添加服饰").performClick()
        rule.awaitText("Bonnet")
        // The picker row is taken as the last node with this text, in case the name shows more
        // than once on screen.
        rule.onAllNodesWithText("Bonnet").onLast().performClick()
        // The confirm button carries the number of picked items, here one.
        rule.onNodeWithText("添加 (1)").performClick()
        rule.awaitText("服饰: 3 件")

        rule.onAllNodesWithText("Skirt").onLast().assertIsDisplayed()
        // Taps the first remove icon; the item is only unlinked after the confirmation dialog
        // below is accepted.
        rule.onAllNodes(androidx.compose.ui.test.hasContentDescription("移出套装"))[0].performClick()
        rule.onNodeWithText("移出套装").assertIsDisplayed()
        rule.onNodeWithText("确认").performClick()
        rule.awaitText("服饰: 2 件")
        // Two of the three items remain linked to the coordinate after one is removed.
        assertEquals(2, runBlocking { db.itemDao().getAllItemsList().count { it.coordinateId == coordinate } })
    }

    @Test
    fun deletingACoordinateAsksAndLeavesItsItemsUnlinked() {
        val ids = seedBrandAndCategory()
        val coordinate = seedCoordinate(seedItem("Blouse", ids))
        var deleted = false
        rule.show { CoordinateDetailScreen(coordinate, {}, {}, onDeleted = { deleted = true }, {}) }
        rule.awaitText("茶会", substring = false)
        rule.onNodeWithContentDescription("删除").performClick()
        rule.onNodeWithText("删除套装").assertIsDisplayed()
        rule.onNodeWithText("确认").performClick()
        rule.await { deleted }
        runBlocking {
            assertEquals(0, db.coordinateDao().getAllCoordinatesList().size)
            // Deleting the coordinate keeps its only item and clears that item's link to null.
            assertEquals(listOf<Long?>(null), db.itemDao().getAllItemsList().map { it.coordinateId })
        }
    }

    @Test
    fun saveStaysDisabledWithAnEmptyName() {
        rule.show { CoordinateEditScreen(coordinateId = null, onNavigateBack = {}, onSaved = {}) }
        // With an empty name the save icon is disabled; typing a single character is enough to
        // enable it.
        rule.saveIconButton().assertIsNotEnabled()
        rule.onNodeWithText("套装名称").performTextInput("夏")
        rule.saveIconButton().assertIsEnabled()
    }
}
