/*
 * Outfit-log data contract. It covers logs and their links to items through OutfitItemCrossRef,
 * range and single-day lookups, per-log item counts, co-occurring item ids, and clear-alls. It
 * carries no Room annotations, so every query lives in the implementing class that AppDatabase
 * creates.
 */
package com.galnetor.app.data.local.dao

import com.galnetor.app.data.local.entity.OutfitItemCrossRef
import com.galnetor.app.data.local.entity.OutfitLog
import kotlinx.coroutines.flow.Flow

/** Implemented by OutfitLogDao_Impl (no @Dao: Room must not generate a second one). */
interface OutfitLogDao {
    suspend fun insertOutfitLog(outfitLog: OutfitLog): Long
    suspend fun insertOutfitItemCrossRef(crossRef: OutfitItemCrossRef)
    suspend fun deleteOutfitLog(outfitLog: OutfitLog)
    suspend fun deleteOutfitItemCrossRef(crossRef: OutfitItemCrossRef)
    suspend fun updateOutfitLog(outfitLog: OutfitLog)
    fun getAllOutfitLogs(): Flow<List<OutfitLog>>
    suspend fun getOutfitLogById(id: Long): OutfitLog?
    fun getOutfitLogsByDateRange(startDate: Long, endDate: Long): Flow<List<OutfitLog>>
    fun getOutfitLogWithItems(id: Long): Flow<OutfitLogWithItems?>
    suspend fun getAllOutfitLogsList(): List<OutfitLog>
    suspend fun getAllOutfitItemCrossRefsList(): List<OutfitItemCrossRef>
    suspend fun getOutfitItemCrossRefsByLogId(logId: Long): List<OutfitItemCrossRef>
    fun getItemCountsByOutfitLog(): Flow<List<OutfitLogItemCount>>
    suspend fun getCoOccurringItemIds(itemId: Long): List<Long>
    /**
     * Takes a day's start and end bounds and returns one log with its items, or null when that day
     * has none.
     */
    suspend fun getOutfitLogByDay(dayStart: Long, dayEnd: Long): OutfitLogWithItems?
    suspend fun deleteOutfitLogById(id: Long)
    suspend fun deleteAllOutfitLogs()
    /**
     * clearAllTables calls this before deleteAllOutfitLogs, so cross references are removed before
     * the logs they point to.
     */
    suspend fun deleteAllOutfitItemCrossRefs()
}
