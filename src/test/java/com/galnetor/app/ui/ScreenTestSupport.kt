package com.galnetor.app.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteractionsProvider
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.galnetor.app.LolitaApplication
import com.galnetor.app.data.local.entity.Brand
import com.galnetor.app.data.local.entity.Category
import com.galnetor.app.data.local.entity.Item
import com.galnetor.app.data.local.entity.ItemStatus
import com.galnetor.app.data.local.entity.Payment
import com.galnetor.app.data.local.entity.Price
import com.galnetor.app.data.local.entity.PriceType
import com.galnetor.app.ui.theme.LolitaTheme
import com.galnetor.app.ui.theme.SkinType
import kotlinx.coroutines.runBlocking
import java.io.File
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.robolectric.Shadows.shadowOf

typealias ScreenRule = AndroidComposeTestRule<*, out ComponentActivity>

/**
 * The compose rule, wrapped: before it, the view-model factory's cached Application (the first
 * test's, kept in a static) is dropped, so view models reach this test's database; after it, the
 * main looper is idled so no queued frame is left to a later test.
 */
fun screenRule(rule: ScreenRule): RuleChain = RuleChain.outerRule(object : ExternalResource() {
    override fun before() {
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
    }

    override fun after() = shadowOf(Looper.getMainLooper()).idle()
}).around(rule)

val app: LolitaApplication get() = ApplicationProvider.getApplicationContext()
val db get() = app.database

fun ScreenRule.show(content: @Composable () -> Unit) = setContent { LolitaTheme(SkinType.DEFAULT, content) }

/**
 * Waits (up to 5 s) for [condition], running the main looper between checks: the compose rule's
 * own waiting does not always run what a database call resumes on Dispatchers.Main.
 */
fun ScreenRule.await(condition: () -> Boolean) = waitUntil(5_000) {
    shadowOf(Looper.getMainLooper()).idle()
    condition()
}

/** Waits until [text] is on screen; [substring] matches part of a node's text. */
fun ScreenRule.awaitText(text: String, substring: Boolean = false) =
    await { onAllNodesWithText(text, substring = substring).fetchSemanticsNodes().isNotEmpty() }

fun ScreenRule.awaitGone(text: String) = await { onAllNodesWithText(text).fetchSemanticsNodes().isEmpty() }

/** The one button with neither text nor description: the committed top bars' save icon. */
fun ScreenRule.saveIconButton() = onNode(
    SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and
        SemanticsMatcher("has no label") { SemanticsProperties.ContentDescription !in it.config && SemanticsProperties.Text !in it.config }
)

/** Answers the photo or document picker the screen just launched with a file holding [bytes]. */
fun ScreenRule.answerPicker(name: String, bytes: ByteArray): Uri {
    val file = File(app.cacheDir, name).apply { writeBytes(bytes) }
    val uri = Uri.fromFile(file)
    val shadow = shadowOf(activity)
    val request = shadow.nextStartedActivityForResult
    runOnUiThread { shadow.receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri)) }
    return uri
}

fun SemanticsNodeInteractionsProvider.count(text: String) = onAllNodesWithText(text).fetchSemanticsNodes().size

/** A brand "Angelic" and a category "JSK" (ids of both). */
fun seedBrandAndCategory(): Pair<Long, Long> = runBlocking {
    db.brandDao().insertBrand(Brand(name = "Angelic")) to db.categoryDao().insertCategory(Category(name = "JSK"))
}

fun seedItem(
    name: String,
    ids: Pair<Long, Long>,
    status: ItemStatus = ItemStatus.OWNED,
    locationId: Long? = null,
    updatedAt: Long = System.currentTimeMillis()
): Long = runBlocking {
    db.itemDao().insertItem(Item(brandId = ids.first, categoryId = ids.second, name = name, status = status, locationId = locationId, updatedAt = updatedAt))
}

/** A FULL price of [amount] for [itemId], paid on [paidDate]; returns the price id. */
fun seedPaidPrice(itemId: Long, amount: Double, paidDate: Long): Long = runBlocking {
    val priceId = db.priceDao().insertPrice(Price(itemId = itemId, priceType = PriceType.FULL, basePrice = amount))
    db.paymentDao().insertPayment(Payment(amount = amount, dueDate = paidDate, isPaid = true, paidDate = paidDate, priceId = priceId))
    priceId
}
