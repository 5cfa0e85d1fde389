/*
 * Room access to the season table: a Flow of all seasons sorted by name, an unsorted one-shot
 * list, and insert, update, delete and delete-all.
 */
package com.galnetor.app.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.galnetor.app.data.local.entity.Season
import kotlinx.coroutines.flow.Flow

@Dao
interface SeasonDao {
    @Query("SELECT * FROM season ORDER BY name")
    fun getAllSeasons(): Flow<List<Season>>

    @Query("SELECT * FROM season")
    suspend fun getAllSeasonsList(): List<Season>

    /**
     * Returns the row id Room generated for the new season.
     */
    @Insert
    suspend fun insertSeason(season: Season): Long

    @Update
    suspend fun updateSeason(season: Season)

    @Delete
    suspend fun deleteSeason(season: Season)

    @Query("DELETE FROM season")
    suspend fun deleteAllSeasons()
}
