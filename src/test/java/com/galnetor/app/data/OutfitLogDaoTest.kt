/*
 * Tests the outfit log DAO on a fresh in-memory database each test. setUp adds one brand, one
 * category and three items named A, B and C, and log writes a log plus one link per item id. The
 * tests cover a log with its items, item counts per log, items worn together, lookup by day, and
 * link removal on delete.
 */
package com.galnetor.app.data

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.galnetor.app.data.local.entity.Brand
import com.galnetor.app.data.local.entity.Category
import com.galnetor.app.data.local.entity.Item
import com.galnetor.app.data.local.entity.OutfitItemCrossRef
import com.galnetor.app.data.local.entity.OutfitLog
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class OutfitLogDaoTest {
    private lateinit var db: AppDatabase
    /**
     * A getter, so it reads whichever db setUp built for the current test.
     */
    private val dao get() = db.outfitLogDao()
    private lateinit var items: List<Long>

    @Before
    fun setUp() = runBlocking {
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java).build()
        val brandId = db.brandDao().insertBrand(Brand(name = "BABY"))
        val categoryId = db.categoryDao().insertCategory(Category(name = "OP"))
        items = listOf("A", "B", "C").map { db.itemDao().insertItem(Item(brandId = brandId, categoryId = categoryId, name = it)) }
    }

    @After
    fun tearDown() = db.close()

    private suspend fun log(date: Long, vararg itemIds: Long): Long {
        // Note and photo path come from the date: date 1000 gives n1000 and images/1000.jpg.
        val id = dao.insertOutfitLog(OutfitLog(date = date, note = "n$date", imageUrls = listOf("images/$date.jpg")))
        itemIds.forEach { dao.insertOutfitItemCrossRef(OutfitItemCrossRef(itemId = it, outfitLogId = id)) }
        return id
    }

    @Test
    fun logComesWithItsItemsAndPhotos() = runBlocking {
        val id = log(1_000, items[0], items[2])
        val withItems = dao.getOutfitLogWithItems(id).first()!!
        // Sorted so the check does not depend on the order the items come back in.
        assertEquals(listOf("A", "C"), withItems.items.map { it.name }.sorted())
        assertEquals(listOf("images/1000.jpg"), withItems.outfitLog.imageUrls)
    }

    @Test
    fun itemCountsPerLog() = runBlocking {
        val one = log(1_000, items[0])
        val two = log(2_000, items[0], items[1])
        log(3_000)
        // The log at 3000 has no links and has no entry in the map, not a count of 0.
        assertEquals(mapOf(one to 1, two to 2), dao.getItemCountsByOutfitLog().first().associate { it.outfitLogId to it.itemCount })
    }

    @Test
    fun coOccurringItemsComeFromSharedLogs() = runBlocking {
        log(1_000, items[0], items[1])
        log(2_000, items[0], items[1])
        log(3_000, items[2])
        // A shares two logs with B and none with C; B appears once, and A is not listed as its own
        // partner.
        assertEquals(listOf(items[1]), dao.getCoOccurringItemIds(items[0]))
    }

    @Test
    fun logByDayFindsOnlyThatDay() = runBlocking {
        log(10_000, items[1])
        // 5000 to 15000 takes in the log at 10000; 20000 to 30000 takes in none and gives null.
        assertEquals(listOf("B"), dao.getOutfitLogByDay(5_000, 15_000)!!.items.map { it.name })
        assertNull(dao.getOutfitLogByDay(20_000, 30_000))
    }

    @Test
    fun deletingALogRemovesItsLinks() = runBlocking {
        val id = log(1_000, items[0])
        dao.deleteOutfitLogById(id)
        assertEquals(emptyList<OutfitItemCrossRef>(), dao.getAllOutfitItemCrossRefsList())
    }
}
