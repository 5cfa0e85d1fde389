/*
 * Room access to the source table: a name-sorted Flow, an unsorted one-shot list, and single-row
 * insert, update and delete plus a clear of the whole table.
 */
package com.galnetor.app.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.galnetor.app.data.local.entity.Source
import kotlinx.coroutines.flow.Flow

@Dao
interface SourceDao {
    @Query("SELECT * FROM source ORDER BY name")
    fun getAllSources(): Flow<List<Source>>

    @Query("SELECT * FROM source")
    suspend fun getAllSourcesList(): List<Source>

    @Insert
    suspend fun insertSource(source: Source): Long

    @Update
    suspend fun updateSource(source: Source)

    @Delete
    suspend fun deleteSource(source: Source)

    /**
     * Removes every source row in one statement.
     */
    @Query("DELETE FROM source")
    suspend fun deleteAllSources()
}
