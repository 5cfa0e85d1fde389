package com.galnetor.app.data.file

import android.content.Context
import android.net.Uri
import androidx.room.withTransaction
import com.galnetor.app.data.AppDatabase
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Backs up every table to a JSON file the user picked, and restores one in place of all data. */
class BackupManager(private val context: Context, val database: AppDatabase) {
    private val gson = Gson()

    /** Writes all rows to [uri] and returns how many were written. */
    suspend fun exportToUri(uri: Uri): Int = withContext(Dispatchers.IO) {
        val data = backupData()
        val out = context.contentResolver.openOutputStream(uri, "wt") ?: error("无法写入文件")
        out.bufferedWriter().use { gson.toJson(data, it) }
        with(data) {
            listOf(brands, categories, coordinates, items, prices, payments, outfitLogs,
                outfitItemCrossRefs, styles, seasons, locations, sources).sumOf { it.size }
        }
    }

    /** Replaces all data with the backup in [uri], in one transaction; returns the rows restored. */
    suspend fun importFromUri(uri: Uri): Int = withContext(Dispatchers.IO) {
        val input = context.contentResolver.openInputStream(uri) ?: error("无法读取文件")
        val backupData = input.bufferedReader().use { gson.fromJson(it, BackupData::class.java) }
            ?: error("备份文件为空")
        database.withTransaction { ImportBackupData(this@BackupManager, backupData)() }
    }

    /** Deletes every row, children before parents. */
    suspend fun clearAllTables() {
        database.outfitLogDao().deleteAllOutfitItemCrossRefs()
        database.outfitLogDao().deleteAllOutfitLogs()
        database.paymentDao().deleteAllPayments()
        database.priceDao().deleteAllPrices()
        database.itemDao().deleteAllItems()
        database.coordinateDao().deleteAllCoordinates()
        database.sourceDao().deleteAllSources()
        database.locationDao().deleteAllLocations()
        database.seasonDao().deleteAllSeasons()
        database.styleDao().deleteAllStyles()
        database.categoryDao().deleteAllCategories()
        database.brandDao().deleteAllBrands()
    }
}
