/*
 * Checks a full backup round trip. One linked row goes into each of twelve tables of an in-memory
 * database. BackupManager then exports them to a JSON file, clears every table and imports the
 * file, after which a snapshot of all tables must equal the one taken before export. Rows are
 * inserted parents first so every foreign id comes from an earlier insert.
 */
package com.galnetor.app.data

import android.content.Context
import android.net.Uri
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.galnetor.app.data.file.BackupManager
import com.galnetor.app.data.local.entity.Brand
import com.galnetor.app.data.local.entity.Category
import com.galnetor.app.data.local.entity.CategoryGroup
import com.galnetor.app.data.local.entity.Coordinate
import com.galnetor.app.data.local.entity.Item
import com.galnetor.app.data.local.entity.Location
import com.galnetor.app.data.local.entity.OutfitItemCrossRef
import com.galnetor.app.data.local.entity.OutfitLog
import com.galnetor.app.data.local.entity.Payment
import com.galnetor.app.data.local.entity.Price
import com.galnetor.app.data.local.entity.PriceType
import com.galnetor.app.data.local.entity.Season
import com.galnetor.app.data.local.entity.Source
import com.galnetor.app.data.local.entity.Style
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.io.File

@RunWith(AndroidJUnit4::class)
class BackupManagerTest {
    @Test
    fun backupThenRestoreIntoAnEmptiedDatabaseGivesBackEveryRow() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // In memory, so the test starts from empty tables and nothing outlives db.close at the
        // end.
        val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
        val brand = db.brandDao().insertBrand(Brand(name = "Innocent World", logoUrl = "images/l.jpg"))
        val category = db.categoryDao().insertCategory(Category(name = "发饰", group = CategoryGroup.ACCESSORY))
        db.styleDao().insertStyle(Style(name = "古典"))
        db.seasonDao().insertSeason(Season(name = "春"))
        val location = db.locationDao().insertLocation(Location(name = "衣柜"))
        db.sourceDao().insertSource(Source(name = "官网"))
        val coordinate = db.coordinateDao().insertCoordinate(Coordinate(name = "茶会", description = "d"))
        // Points at four earlier rows by their returned ids; colors is JSON array text.
        val item = db.itemDao().insertItem(Item(brandId = brand, categoryId = category, name = "KC", coordinateId = coordinate, locationId = location, colors = "[\"红\"]"))
        val price = db.priceDao().insertPrice(Price(itemId = item, priceType = PriceType.FULL, basePrice = 80.0))
        // Every optional payment field is set, so the round trip covers them too.
        db.paymentDao().insertPayment(Payment(amount = 80.0, dueDate = 7, isPaid = true, paidDate = 7, priceId = price, reminderSet = true, customReminderDays = 2))
        val log = db.outfitLogDao().insertOutfitLog(OutfitLog(date = 9, imageUrls = listOf("a", "b"), note = "晴"))
        db.outfitLogDao().insertOutfitItemCrossRef(OutfitItemCrossRef(itemId = item, outfitLogId = log))

        val manager = BackupManager(context, db)
        val before = snapshot(db)
        val file = File(context.cacheDir, "backup.json")
        val written = manager.exportToUri(Uri.fromFile(file))
        // Twelve inserts were made, one per table, so 12 matches both the row count and the table
        // count.
        assertEquals(12, written)
        assertTrue(file.length() > 0)

        // Every one of the twelve lists must be empty, so the import cannot be merging into
        // leftover rows.
        manager.clearAllTables()
        assertEquals(0, snapshot(db).sumOf { it.size })

        assertEquals(written, manager.importFromUri(Uri.fromFile(file)))
        // Snapshots compare list by list in the fixed order snapshot reads them.
        assertEquals(before, snapshot(db))
        db.close()
    }

    /**
     * Reads all twelve tables in a fixed order; summing the list sizes gives the total row count
     * used after clearing.
     */
    private suspend fun snapshot(db: AppDatabase): List<List<Any>> = listOf(
        db.brandDao().getAllBrandsList(), db.categoryDao().getAllCategoriesList(),
        db.coordinateDao().getAllCoordinatesList(), db.itemDao().getAllItemsList(),
        db.priceDao().getAllPricesList(), db.paymentDao().getAllPaymentsList(),
        db.outfitLogDao().getAllOutfitLogsList(), db.outfitLogDao().getAllOutfitItemCrossRefsList(),
        db.styleDao().getAllStylesList(), db.seasonDao().getAllSeasonsList(),
        db.locationDao().getAllLocationsList(), db.sourceDao().getAllSourcesList()
    )
}
