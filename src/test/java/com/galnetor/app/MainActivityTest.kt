/*
 * Runs MainActivity under Robolectric and drives it through Compose test APIs. The tests switch
 * bottom tabs, open an item and go back, navigate straight to routes, walk the settings attribute
 * lists and open detail routes for seeded rows. Every step waits on awaitText or await before the
 * next action, and routes are pushed on the activity's navController on the UI thread.
 */
package com.galnetor.app

import android.Manifest
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.galnetor.app.data.local.entity.Location
import com.galnetor.app.data.local.entity.OutfitLog
import com.galnetor.app.ui.await
import com.galnetor.app.ui.awaitText
import com.galnetor.app.ui.count
import com.galnetor.app.ui.db
import com.galnetor.app.ui.navigation.Screen
import com.galnetor.app.ui.screenRule
import com.galnetor.app.ui.seedBrandAndCategory
import com.galnetor.app.ui.seedItem
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
class MainActivityTest {
    val rule = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val chain = screenRule(rule)

    @Test
    fun startsOnTheItemListAndEachTabOpensItsScreen() {
        rule.awaitText("我的衣橱")
        // Each pair is a tab label and a text that its screen shows; the last pair returns to the
        // first tab, so the loop ends on the list it began on.
        listOf("穿搭" to "穿搭记录", "愿望单" to "愿望单是空的", "统计" to "消费趋势", "设置" to "属性管理", "服饰" to "我的衣橱").forEach { (tab, shown) ->
            rule.onNodeWithText(tab, useUnmergedTree = true).performClick()
            rule.awaitText(shown)
        }
    }

    @Test
    fun startingWithoutTheNotificationPermissionRequestsIt() {
        rule.awaitText("我的衣橱")
        // Only the POST_NOTIFICATIONS request is expected, read from the last request Robolectric
        // recorded for the activity.
        assertArrayEquals(arrayOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(rule.activity).lastRequestedPermission.requestedPermissions)
    }

    @Test
    fun openingAnItemReachesItsDetailAndBackReturnsToTheList() {
        seedItem("Rose JSK", seedBrandAndCategory())
        rule.awaitText("Rose JSK")
        rule.onNodeWithText("Rose JSK").performClick()
        rule.awaitText("价格与付款")
        // Back goes through the activity's dispatcher on the UI thread, the path a system back
        // press takes.
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.awaitText("我的衣橱")
    }

    @Test
    fun routesWithDefaultedArgumentsOpenWithoutThemAndKeepNonAsciiText() {
        rule.awaitText("我的衣橱")
        rule.runOnUiThread { rule.activity.navController.navigate("coordinate_edit") }
        rule.awaitText("新建套装")
        // The title mixes CJK text with an ampersand; seeing it back verbatim shows the route
        // keeps both instead of splitting at & or garbling them.
        rule.runOnUiThread { rule.activity.navController.navigate(Screen.FilteredItemList.createRoute("month", "2024-03", "2024年3月 春装&裙")) }
        rule.awaitText("2024年3月 春装&裙")
    }

    /**
     * Its Config sets the screen size for this test alone.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun settingsOpensEachAttributeListAndBackReturnsToTheHub() {
        rule.awaitText("我的衣橱")
        rule.onNodeWithText("设置", useUnmergedTree = true).performClick()
        rule.awaitText("属性管理")
        rule.onNodeWithText("属性管理").performClick()
        val lists = listOf(
            "品牌管理" to Screen.BrandManage, "类型管理" to Screen.CategoryManage, "风格管理" to Screen.StyleManage,
            "季节管理" to Screen.SeasonManage, "位置管理" to Screen.LocationManage, "来源管理" to Screen.SourceManage
        )
        lists.forEach { (row, screen) ->
            rule.await { rule.activity.navController.currentDestination?.route == Screen.AttributeManage.route }
            rule.awaitText(row)
            rule.onNodeWithText(row).performClick()
            // Besides the route, exactly one of the six labels may remain, the tapped one. For
            // example, after tapping 品牌管理 the six counts must add up to 1, so the hub's list is
            // gone.
            rule.await { rule.activity.navController.currentDestination?.route == screen.route && rule.count(row) == 1 && lists.sumOf { rule.count(it.first) } == 1 }
            rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        }
    }

    @Test
    fun detailRoutesOpenTheRecordTheirIdNames() {
        // The routes use the ids the inserts return, so each names a row that exists.
        val locationId = runBlocking { db.locationDao().insertLocation(Location(name = "衣柜A")) }
        val logId = runBlocking { db.outfitLogDao().insertOutfitLog(OutfitLog(date = System.currentTimeMillis(), note = "春日茶会")) }
        rule.awaitText("我的衣橱")
        rule.runOnUiThread { rule.activity.navController.navigate(Screen.LocationDetail.createRoute(locationId)) }
        rule.awaitText("衣柜A")
        rule.runOnUiThread { rule.activity.navController.navigate(Screen.OutfitLogDetail.createRoute(logId)) }
        rule.awaitText("春日茶会")
    }
}
